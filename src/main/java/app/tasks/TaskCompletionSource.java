/*
 * The producer side of a ReviewTask: its owner completes the exposed task with a result or an
 * exception. The try variants return false and change nothing if the task is already complete, and
 * they notify listeners only after releasing the task lock.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

public final class TaskCompletionSource{

    public final ReviewTask task = new ReviewTask();

    public final void setException(Exception ex){
        this.task.setException(ex);
    }

    public final void setResult(Object result){
        this.task.setResult(result);
    }

    public final boolean trySetException(Exception ex){
        ReviewTask task = this.task;
        // Null is rejected before locking, so a null exception never marks the task complete.
        Preconditions.checkNotNull(ex, "Exception must not be null");
        synchronized (task.lock) {
            // The check and the set happen under the task lock, so only one of several concurrent
            // completers succeeds.
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = ex;
        }
        // Listeners are flushed after the lock is released, so listener code never runs while the
        // lock is held.
        task.listeners.flush(task);
        return true;
    }

    public final boolean trySetResult(Object result){
        ReviewTask task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.result = result;
        }
        task.listeners.flush(task);
        return true;
    }
}
