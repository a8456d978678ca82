/*
 * Resumption state for ChatViewModel.sendMessage. Unlike the sibling classes, the awaited value
 * goes into result2, which leaves result free as one of the saved working values alongside
 * message, flow, conversationId and messageEntity. invokeSuspend then re-enters sendMessage with
 * this object at the step in label.
 */
package app.chat;

import com.lordetix.zenvato.domain.entities.MessageEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoNContinuation extends ContinuationImpl {
    public Object message;
    public ChatViewModel repository;
    public Object result;
    public Object result2;
    public final ChatViewModel viewModel;
    public int label;
    public de.d_2 flow;
    public Object conversationId;
    public MessageEntity messageEntity;

    public RepoNContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result2 = result;
        int i = this.label;
        this.label = Integer.MIN_VALUE | i;
        return this.viewModel.sendMessage(null, null, null, null, this);
    }
}
