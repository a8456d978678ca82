package app.tasks;

/**
 * Listener for getting notifications when a Task has completed successfully.
 */
public interface SuccessListener
{
	/**
	 * Called if the Task has completed successfully.
	 */
	void onSuccess(Object result);
}
