/*
 * Resumption state for ChatViewModel.getDefaultPaywall. The awaited value is stored in result, and
 * getDefaultPaywall is called again with this object so it resumes from the step recorded in
 * label.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoHContinuation extends ContinuationImpl {
    public Object result;
    public ChatViewModel repository;
    public final ChatViewModel viewModel;
    public int label;

    public RepoHContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        this.label = Integer.MIN_VALUE | i;
        return this.viewModel.getDefaultPaywall(this);
    }
}
