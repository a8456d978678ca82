package app.tasks;

import org.json.JSONException;

/**
 * Code to run with the result of another task.
 */
public interface Continuation
{
	/**
	 * Called with the previous task's result; returns the task whose outcome is passed on.
	 */
	ReviewResultTask then(Object p0) throws JSONException;
}
