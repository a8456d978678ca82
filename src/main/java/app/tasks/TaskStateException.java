/*
 * IllegalStateException subclass that carries a message and the exception that caused it.
 */
package app.tasks;

public final class TaskStateException
	extends IllegalStateException
{

	public TaskStateException(String msg, Exception ex){
		super(msg, ex);
	}

	public static final int SERIAL_CODE = 0;

}
