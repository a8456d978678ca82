package app.tasks;

/**
 * Listener for getting notifications when a Task has been canceled.
 */
public interface CancelListener
{
	/**
	 * Called if the Task has been canceled.
	 */
	void onCanceled();
}
