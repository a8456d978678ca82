/*
 * Keeps two function values of ChatViewModel.sendLevelUpMessage in block1 and block2 across a
 * suspension. Resuming stores the awaited value in result and calls the method again with this
 * object, which continues at the step saved in label.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class RepoOContinuation extends ContinuationImpl {
    public qe.l_2 block1;
    public Function0 block2;
    public Object result;
    public ChatViewModel repository;
    public final ChatViewModel viewModel;
    public int label;

    public RepoOContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        this.label = Integer.MIN_VALUE | i;
        return this.viewModel.sendLevelUpMessage(null, null, this);
    }
}
