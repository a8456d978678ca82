/*
 * Callback invoked with a task once that task has completed.
 */
package app.tasks;

public interface TaskEventHandler{

    void onComplete(ReviewResultTask result);

}
