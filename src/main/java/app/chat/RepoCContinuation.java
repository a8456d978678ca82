/*
 * Carries ChatViewModel.sendStartPrompt across suspensions. Fields such as girl, flag, block and
 * repository hold that method's working values, so the call in invokeSuspend can continue from
 * label.
 */
package app.chat;

import com.lordetix.zenvato.domain.entities.NewGirlEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoCContinuation extends ContinuationImpl {
    public qe.l_2 block;
    public boolean flag;
    public NewGirlEntity girl;
    public Object result;
    public ChatViewModel repository;
    public final ChatViewModel viewModel;
    public int label;

    public RepoCContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        // The sign bit marks this as a resumption, and the low bits keep the step number.
        this.label = Integer.MIN_VALUE | i;
        return ChatViewModel.sendStartPrompt(this.viewModel, null, false, null, this);
    }
}
