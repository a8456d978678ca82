/*
 * Keeps the progress of ChatViewModel.sendApiErrorMessage across a suspension. Resuming records
 * the awaited value and calls that method again with this object, which carries the view model and
 * the step number in label.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoGContinuation extends ContinuationImpl {
    public Object result;
    public ChatViewModel repository;
    public final ChatViewModel viewModel;
    public int label;

    public RepoGContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        this.label = Integer.MIN_VALUE | i;
        return this.viewModel.sendApiErrorMessage(null, this);
    }
}
