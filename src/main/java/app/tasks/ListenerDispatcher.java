/*
 * Passes a completed task to one user listener, chosen by the constructor: a complete, failure,
 * success or cancel listener, or a function-and-task mode. onComplete filters on the task's
 * outcome and checks under the callback monitor that a listener is present. It then posts a
 * runnable to the executor, so the listener runs there and not on the thread that completed the
 * task.
 */
package app.tasks;

import java.util.concurrent.Executor;

import runners.DispatchTask;

public final class ListenerDispatcher implements TaskEventHandler{

    public final int kind;
    public final Executor executor;
    /**
     * Monitor that guards listener access; each listener constructor creates a fresh Object here,
     * while the kind 0 constructor stores its ApiCallable here.
     */
    public final Object callback;
    public final Object listener;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onComplete(ReviewResultTask result){
        switch(kind){
            case 0:{
                executor.execute(new androidx.appcompat.widget.j_2(this, 28, result));
                break;
            }case 1:
                if (result.isCanceled()) {
                    synchronized (callback) {
                        if (((CancelListener)listener) == null) {
                            return;
                        }
                    }
                    // Delivery happens later on the executor; the check above only avoids posting
                    // when no listener is set.
                    executor.execute(new DispatchTask(18, this));
                }
                break;
            // Kind 2 reacts to every completion, whatever the outcome.
            case 2:
                synchronized (callback){
                    if(((CompleteListener)listener) == null){
                        return;
                    }
                }
                // DispatchRunnable kind 0 checks the listener again under the same monitor before
                // calling it.
                executor.execute(new DispatchRunnable(this, 0, result));
                break;
            case 3:
                // Kind 3 reacts only to failures: a task that is neither successful nor canceled,
                // so a cancellation is not reported as a failure.
                if (!result.isSuccessful() && !result.isCanceled()) {
                    synchronized (callback) {
                        if (((FailureListener)listener) == null) {
                            return;
                        }
                    }
                    executor.execute(new DispatchRunnable(this, 1, result));
                }
                break;
            default:{
                // The default branch, used by kind 4, reacts only to successful tasks.
                if(result.isSuccessful()){
                    synchronized(callback){
                        if(((SuccessListener)this.listener) == null){
                            return;
                        }
                    }
                    executor.execute(new DispatchRunnable(this, 2, result));
                }
                break;
            }
        }
    }

    /**
     * Kind 0 stores the ApiCallable in callback and the ReviewTask in listener, the reverse of
     * what the parameter names suggest.
     */
    public ListenerDispatcher(Executor executor, ApiCallable listener, ReviewTask callback){
        this.kind = 0;
        this.executor = executor;
        this.callback = listener;
        this.listener = callback;
    }

    public ListenerDispatcher(Executor executor, CancelListener listener){
        this.kind = 1;
        this.callback = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, CompleteListener listener){
        this.kind = 2;
        this.callback = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, FailureListener listener){
        this.kind = 3;
        this.callback = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, SuccessListener listener){
        this.kind = 4;
        this.callback = new Object();
        this.executor = executor;
        this.listener = listener;
    }

}
