/*
 * Holds the loop state of ChatViewModel.getPreparedHistory across suspensions. The messages
 * collection, the iterator and the current message keep its place in a pass over a collection, so
 * resuming through invokeSuspend can carry on where it stopped instead of starting over.
 */
package app.chat;

import com.lordetix.zenvato.domain.entities.MessageEntity;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoIContinuation extends ContinuationImpl {
    public Collection messages;
    public MessageEntity message;
    public Object result;
    public Iterator iterator;
    public Object state;
    public ChatViewModel repository;
    public final ChatViewModel viewModel;
    public int label;

    public RepoIContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        // The sign bit flags a resumption while keeping the step number.
        this.label = Integer.MIN_VALUE | i;
        return this.viewModel.getPreparedHistory(this);
    }
}
