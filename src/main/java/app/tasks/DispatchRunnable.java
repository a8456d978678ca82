/*
 * A single Runnable that carries out many unrelated jobs, chosen by an integer kind fixed at
 * construction. Kinds 0 to 2 deliver a finished task to a ListenerDispatcher's complete, failure
 * or success listener. Kind 3 runs a Continuation and chains the task it returns, kind 4 runs a
 * Callable into a ReviewTask, and kind 5 finishes a measurement trigger registration. Kinds 6 to
 * 11 forward to receivers, monitors, limits and event sinks, kind 12 drains a LimitedWorker's
 * queue, and any other kind resumes a coroutine with a failure. The meaning of owner and payload
 * depends on the kind, so callers must pass the types each case casts to.
 */
package app.tasks;

import app.storage.ValueHolder;

import builders.CoroutineBuilders;

import callbacks.NetworkListener;

import com.google.android.gms.common.internal.Preconditions;

import coroutines.ExceptionHandlers;
import coroutines.UpdateReceiver;

import dispatch.LimitedWorker;

import events.Event;
import events.EventSink;

import flow.EmptyContext;
import flow.Resumable;

import futures.FutureUtils;

import helpers.CallbackExecutor;
import helpers.UnlockImageUseCase;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import limits.AdjustableLimit;
import limits.LimitIncrease;

import measurement.MeasurementService;
import measurement.TriggerUri;

import network.ConnectivityMonitor;

import receivers.ConnectivityReceiver;

import results.ResultUtils;

import signals.Signal;

import support.CommonUtils;

import widgets.ChipGroupController;

import work.UpdatePayload;

public final class DispatchRunnable implements Runnable{

    /**
     * Its type depends on the kind, such as a ListenerDispatcher, ForwardingListener, Callable,
     * ValueHolder, monitor, sink or exception; any other type makes the cast in run or toString
     * throw ClassCastException.
     */
    public final Object owner;
    /**
     * Picks the branch in run and toString; any value outside 0 to 12 takes the default
     * coroutine-failure branch in run.
     */
    public final int kind;
    /**
     * Not final, because kind 12 overwrites it with each task polled from the worker, so one
     * instance is reused for a whole drain.
     */
    public Object payload;

    @Override
    public final String toString(){
        // Only kind 5 gets its own text: the owning ValueHolder is appended as a new tail node of
        // a tag built for this object, and other kinds use Object.toString.
        switch(this.kind){
            case 5:{
                ChipGroupController createTagForObject = CommonUtils.createTagForObject(this);
                ValueHolder c2 = (ValueHolder)this.owner;
                UnlockImageUseCase permission = new UnlockImageUseCase();
                ((UnlockImageUseCase)createTagForObject.tail).next = permission;
                // The new node is linked after the current tail and then becomes the tail, so the
                // controller's toString includes it.
                createTagForObject.tail = permission;
                permission.value = c2;

                return createTagForObject.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public final void run(){
        switch(this.kind){
            // Kind 0: the null check and the call happen while holding the dispatcher's callback
            // monitor, so deliveries through the same dispatcher run one at a time.
            case 0:{
                synchronized(((ListenerDispatcher)this.owner).callback){
                    if(((CompleteListener)((ListenerDispatcher)this.owner).listener) == null){
                        return;
                    }
                    ((CompleteListener)((ListenerDispatcher)this.owner).listener).onTaskComplete((ReviewResultTask)this.payload);
                    return;
                }
            }
            // Kind 1: getException goes through checkNotNull, so a failed task without an
            // exception throws NullPointerException instead of passing null to onFailure.
            case 1:{
                synchronized(((ListenerDispatcher)this.owner).callback){
                    if(((FailureListener)((ListenerDispatcher)this.owner).listener) == null){
                        return;
                    }
                    ((FailureListener)((ListenerDispatcher)this.owner).listener).onFailure(Preconditions.checkNotNull(((ReviewResultTask)this.payload).getException()));
                }
                break;
            }
            // Kind 2: hands the task's result, which may be null, to the SuccessListener.
            case 2:{
                synchronized(((ListenerDispatcher)this.owner).callback){
                    if(((SuccessListener)((ListenerDispatcher)this.owner).listener) == null){
                        return;
                    }
                    ((SuccessListener)((ListenerDispatcher)this.owner).listener).onSuccess(((ReviewResultTask)this.payload).getResult());
                }
                break;
            }
            // Kind 3: the task returned by the Continuation is watched by the same
            // ForwardingListener, so that task's success, failure or cancellation completes the
            // listener's own task source.
            case 3:{
                ForwardingListener continuationResultListener =
                        (ForwardingListener)this.owner;
                ReviewResultTask pTask;
                try{
                    pTask =
                            ((Continuation)((ForwardingListener)owner).function).then(((ReviewResultTask)payload).getResult());
                }catch(WrappedExecutionException ex){
                    Exception failure = ex;
                    if(ex.getCause() instanceof Exception){
                        failure = (Exception)ex.getCause();
                    }
                    ((ForwardingListener)owner).onFailure(failure);
                    return;
                }
                catch (CancellationException ex) {
                    // Cancellation thrown by the continuation cancels the downstream task instead
                    // of failing it.
                    continuationResultListener.onCanceled();
                    return;
                }
                catch (Exception ex) {
                    continuationResultListener.onFailure(ex);
                    return;
                }
                if(pTask != null){
                    // All three callbacks run on the main-thread executor, and each one completes
                    // the forwarded task source.
                    CallbackExecutor executor = TaskExecutors.MAIN_THREAD;
                    pTask.addOnSuccessListener(executor, continuationResultListener);
                    pTask.addOnFailureListener(executor, continuationResultListener);
                    pTask.addOnCanceledListener(executor, continuationResultListener);
                    return;
                }
                // A null task from the continuation is turned into a failure, so the downstream
                // task still completes.
                NullPointerException ex = new NullPointerException("Continuation returned null");
                ((ForwardingListener)owner).onFailure(ex);
                return;
            }
            // Kind 4: checked and runtime exceptions from the Callable are stored as they are,
            // while other Throwables such as Errors are wrapped in RuntimeException, because
            // setException takes an Exception.
            case 4:{
                try{
                    ((ReviewTask)payload).setResult(((Callable)owner).call());
                }catch(Exception ex){
                    ((ReviewTask)payload).setException(ex);
                }catch(Throwable ex){
                    ((ReviewTask)payload).setException(new RuntimeException(ex));
                }
                break;
            }
            // Kind 5: getDone either returns the finished future's value or throws. Every outcome
            // first calls checkOnWorker, then clears registeringTrigger and calls
            // registerNextTrigger; only the logged throwable, the level and the message differ.
            case 5:{
                try{
                    FutureUtils.getDone((Future)this.payload);
                }catch(RuntimeException ex){
                    Throwable ex2 = ex;
                    ((MeasurementService)((ValueHolder)this.owner).second).checkOnWorker();
                    MeasurementService servicesMap = ((MeasurementService)((ValueHolder)this.owner).second);
                    servicesMap.registeringTrigger = false;
                    servicesMap.registerNextTrigger();
                    ((MeasurementService)((ValueHolder)this.owner).second).getLogger().error.log(ex2, "registerTriggerAsync failed with throwable");
                    return;
                }catch(ExecutionException ex){
                    // For an ExecutionException the cause is logged, not the wrapper.
                    Throwable ex3 = ex.getCause();
                    ((MeasurementService)((ValueHolder)this.owner).second).checkOnWorker();
                    MeasurementService servicesMap = ((MeasurementService)((ValueHolder)this.owner).second);
                    servicesMap.registeringTrigger = false;
                    servicesMap.registerNextTrigger();
                    ((MeasurementService)((ValueHolder)this.owner).second).getLogger().error.log(ex3, "registerTriggerAsync failed with throwable");
                    return;
                }catch (Error ex4) {
                    Throwable ex2 = ex4;
                    ((MeasurementService)((ValueHolder)this.owner).second).checkOnWorker();
                    MeasurementService servicesMap = ((MeasurementService)((ValueHolder)this.owner).second);
                    servicesMap.registeringTrigger = false;
                    servicesMap.registerNextTrigger();
                    ((MeasurementService)((ValueHolder)this.owner).second).getLogger().error.log(ex2, "registerTriggerAsync failed with throwable");
                    return;
                }
                // On success the owner's first field holds the TriggerUri, and its uri is logged
                // at verbose level.
                ValueHolder c2 = (ValueHolder)this.owner;
                ((MeasurementService)c2.second).checkOnWorker();
                MeasurementService servicesMap = (MeasurementService)c2.second;
                servicesMap.registeringTrigger = false;
                servicesMap.registerNextTrigger();
                ((MeasurementService)c2.second).getLogger().verbose.log(((TriggerUri)c2.first).uri, "registerTriggerAsync ran. uri");
                return;
            }
            case 6:
                // Kind 6: passes the receiver and the payload to the static receive helper.
                UpdateReceiver.receive((UpdateReceiver)this.owner, (UpdatePayload)this.payload);
                return;
            case 7:
                ((ConnectivityMonitor)this.owner).connectivityManager.unregisterNetworkCallback((NetworkListener)this.payload);
                break;
            case 8:
                ((ConnectivityMonitor)this.owner).context.unregisterReceiver((ConnectivityReceiver)this.payload);
                break;
            // Kind 9: tries to double a limit. For current 8, max is 16; if doubling overflows to
            // a negative number, Math.max keeps current, so the value stays the same.
            // compareAndSet only raises the limit, and only logs, if the value still equals
            // current.
            case 9: {
                LimitIncrease request = (LimitIncrease)this.payload;
                long current = request.current;
                long max = Math.max(2L * current, current);
                AdjustableLimit limit = request.limit;
                if (limit.value.compareAndSet(current, max)) {
                    AdjustableLimit.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{limit.name, Long.valueOf(max)});
                }
                return;
            }
            case 10: {
                ((EventSink)this.owner).handleEvent((Event)this.payload);
                return;
            }
            case 11: {
                ((EventSink)this.payload).handleSignal((Signal)this.owner);
                return;
            }
            // Kind 12: runs the payload, then keeps polling the worker and running tasks on this
            // thread. A Throwable from any task goes to the coroutine exception handler, so one
            // failing task does not end the drain.
            case 12:
                int n = 0;
                LimitedWorker worker;
                do {
                    try {
                        ((Runnable)this.payload).run();
                    }
                    catch (Throwable t) {
                        ExceptionHandlers.handle(EmptyContext.INSTANCE, t);
                    }
                    worker = (LimitedWorker)this.owner;
                    Runnable next = worker.pollTask();
                    // An empty queue ends the drain, and this runnable finishes.
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                } while (++n < 16 || !worker.dispatcher.isDispatchNeeded(worker));
                // Submits this same runnable again; its payload already holds the polled task, so
                // that task is not dropped when the loop yields.
                worker.dispatcher.dispatch(worker, this);
                return;
            default:{
                // Any other kind: the owner is the exception and the payload is the continuation,
                // which is resumed through its intercepted wrapper with a failure result.
                CoroutineBuilders.intercepted((Resumable)this.payload).resumeWith(ResultUtils.createFailure((Exception)this.owner));
            }
        }
    }

    public DispatchRunnable(Object owner, int kind, Object payload){
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Holds the same three fields as the other constructor, with payload first and kind last;
     * callers choose a constructor by argument order.
     */
    public DispatchRunnable(Object payload, Object owner, int kind){
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

}
