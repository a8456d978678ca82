/*
 * Suspension state for ChatViewModel.countImageMessages, which takes only this object. On resume,
 * the awaited value goes into result and the method is called again to continue at the step stored
 * in label.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoFContinuation extends ContinuationImpl {
    public Object result;
    public final ChatViewModel repository;
    public int label;

    public RepoFContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.repository = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        this.label = Integer.MIN_VALUE | i;
        return this.repository.countImageMessages(this);
    }
}
