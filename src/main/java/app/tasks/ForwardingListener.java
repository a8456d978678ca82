/*
 * Links one task to another. As a success, failure and cancel listener, it copies an outcome into
 * its ReviewTask taskSource. As a TaskEventHandler, it submits a runnable to its executor when the
 * watched task completes, so the stored function runs there. Both kinds complete taskSource in the
 * same way and differ only in the runnable that onComplete submits.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ForwardingListener implements SuccessListener, FailureListener, CancelListener, TaskEventHandler{

    public final int kind;
    public final Executor executor;
    /**
     * For kinds other than 0, DispatchRunnable kind 3 casts this to Continuation and calls then
     * with the completed task's result.
     */
    public final Object function;
    /**
     * The task this listener completes; each listener callback sets its result, exception or
     * cancellation.
     */
    public final ReviewTask taskSource;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCanceled(){
        switch (this.kind) {
            case 0:
                this.taskSource.setCanceled();
                break;
            default:
                this.taskSource.setCanceled();
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onComplete(ReviewResultTask result){
        switch (kind) {
            case 0:
                executor.execute(new androidx.appcompat.widget.j_2(this, 29, result));
                break;
            default:{
                // The task returned by the continuation is later observed by this same listener,
                // so its outcome flows into taskSource.
                executor.execute(new DispatchRunnable(this, 3, result));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFailure(Exception ex){
        switch(this.kind) {
            case 0:
                this.taskSource.setException(ex);
                break;
            default:{
                this.taskSource.setException(ex);
            }
        }
    }

    /**
     * The third argument becomes taskSource, the task that this listener completes.
     */
    public ForwardingListener(Executor executor, Object continuation, ReviewTask directExecutor, int kind){
        this.kind = kind;
        this.executor = executor;
        this.function = continuation;
        this.taskSource = directExecutor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                this.taskSource.setResult(result);
                break;
            default:{
                this.taskSource.setResult(result);
            }
        }
    }
}
