/*
 * Suspension frame for ChatViewModel.sendMessages: its public fields hold values kept across a
 * suspension, and invokeSuspend records the resumed result, marks the frame as resumed and
 * re-enters sendMessages with itself as the continuation.
 */
package app.chat;

import java.util.List;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import functions.EntityCallback;

public final class LoadContinuation extends ContinuationImpl {
    public ChatViewModel currentRepo;
    public List items;
    public EntityCallback transform;
    public final ChatViewModel repository;
    public Object result;
    public int stateBits;

    public LoadContinuation(final ChatViewModel repository, final Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Flag the continuation as resumed before re-entering the suspended call.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.sendMessages(null, null, this);
    }
}
