package app.tasks;

import com.google.android.gms.common.api.ApiException;

import org.json.JSONException;

/**
 * Produces a value from a task.
 */
public interface ApiCallable
{
	/**
	 * Produces a result from the given task, or throws an exception.
	 */
	Object convert(ReviewResultTask p0) throws ApiException, JSONException;
}
