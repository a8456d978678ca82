/*
 * Lets ChatViewModel.isFreeLimitExceeded suspend and resume. invokeSuspend records the awaited
 * value and calls the static method again with the view model and this object, continuing at the
 * step in label.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoBContinuation extends ContinuationImpl {
    public Object result;
    public final ChatViewModel repository;
    public int label;

    public RepoBContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.repository = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        this.label = Integer.MIN_VALUE | i;
        return ChatViewModel.isFreeLimitExceeded(this.repository, this);
    }
}
