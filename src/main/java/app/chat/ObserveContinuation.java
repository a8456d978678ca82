/*
 * Suspension frame for ChatObserver.process: it keeps the observer across a suspension, and on
 * resume stores the result, marks the frame resumed and calls process again with a null first
 * argument and itself.
 */
package app.chat;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class ObserveContinuation extends ContinuationImpl {

    public ChatObserver owner;
    public final ChatObserver processor;
    public Object result;
    public int stateBits;

    public ObserveContinuation(final ChatObserver processor, final Continuation completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Flag the continuation as resumed before re-entering the suspended call.
        this.stateBits |= Integer.MIN_VALUE;
        return this.processor.process(null, this);
    }
}
