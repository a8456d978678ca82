/*
 * Suspension state for ChatViewModel.sendMessageToApi. The text, two Function0 actions and two
 * callbacks are saved here so they survive while the method is suspended, and invokeSuspend calls
 * the method again with this object to continue at the step in label.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class RepoMContinuation extends ContinuationImpl {
    public ChatViewModel repository;
    public String text;
    public Function0 action;
    public Function0 secondAction;
    public qe.l_2 callback;
    public qe.l_2 secondCallback;
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public RepoMContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        this.label = Integer.MIN_VALUE | i;
        return this.viewModel.sendMessageToApi(null, null, null, null, null, this);
    }
}
