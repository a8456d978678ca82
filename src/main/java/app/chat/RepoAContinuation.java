/*
 * Resumption state for ChatMessageCollector.handleEvent. The awaited value lands in result, and
 * handleEvent is re-entered with this object so it resumes at the step saved in label; the girl
 * field keeps a collector reference across the suspension.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoAContinuation extends ContinuationImpl {
    public ChatMessageCollector girl;
    public Object result;
    public final ChatMessageCollector owner;
    public int label;

    public RepoAContinuation(ChatMessageCollector chatMessageCollector, Continuation continuation) {
        super(continuation);
        this.owner = chatMessageCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        this.label = Integer.MIN_VALUE | i;
        return this.owner.handleEvent(null, this);
    }
}
