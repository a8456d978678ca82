/*
 * Keeps the local values of MessageCollector.collectResult across a suspension. Resuming stores
 * the awaited value in result and calls collectResult again with this object, which continues from
 * the step in label.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerAContinuation extends ContinuationImpl {
    public MessageCollector owner;
    public Object result;
    public final MessageCollector collector;
    public int label;

    public OwnerAContinuation(MessageCollector messageCollector, Continuation continuation) {
        super(continuation);
        this.collector = messageCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        // The sign bit marks a resumption without losing the step number.
        this.label = Integer.MIN_VALUE | i;
        return this.collector.collectResult(null, this);
    }
}
