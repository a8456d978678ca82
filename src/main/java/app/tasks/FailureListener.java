package app.tasks;

/**
 * Listener for getting notifications when a Task has failed.
 *
 *
 */
public interface FailureListener
{
	/**
	 * Called if the Task failed with the given exception.  The provided exception will never be
	 * null.
	 */
	void onFailure(Exception exception);
}
