/*
 * Resumption state for ChatViewModel.sendFirstImageMessage. messageEntity, text and repository
 * keep that method's working values across a suspension, and invokeSuspend re-enters it with this
 * object to continue at the step in label.
 */
package app.chat;

import com.lordetix.zenvato.domain.entities.MessageEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoKContinuation extends ContinuationImpl {
    public MessageEntity messageEntity;
    public Object result;
    public String text;
    public ChatViewModel repository;
    public final ChatViewModel viewModel;
    public int label;

    public RepoKContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        // The sign bit marks a resumption, and the step stays in the low bits.
        this.label = Integer.MIN_VALUE | i;
        return this.viewModel.sendFirstImageMessage(null, this);
    }
}
