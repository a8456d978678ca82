package app.tasks;

import executors.DirectExecutor;

import helpers.CallbackExecutor;

/**
 * Executors used to run Task callbacks.
 *
 */
public abstract class TaskExecutors
{

	/**
	 * Shared executors for task callbacks; the numeric arguments choose each executor's behaviour.
	 */
	public static final DirectExecutor DIRECT = new DirectExecutor(1);

	public static final CallbackExecutor MAIN_THREAD = new CallbackExecutor(4);

}
