/*
 * Suspension frame for the view model's image-message send: its fields keep the message, chat id
 * and view model across a suspension, and invokeSuspend stores the result, marks the frame resumed
 * and re-enters through ChatViewModel.access$sendImageMessage with false and this frame.
 */
package app.chat;

import com.lordetix.zenvato.domain.entities.MessageEntity;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class MessageContinuation extends ContinuationImpl {
    public MessageEntity lastMessage;
    public ChatViewModel repo;
    public final ChatViewModel owner;
    public MessageEntity message;
    public String chatId;
    public Object result;
    public int stateBits;

    public MessageContinuation(final ChatViewModel owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Flag the continuation as resumed before re-entering the suspended call.
        this.stateBits |= Integer.MIN_VALUE;
        return ChatViewModel.access$sendImageMessage(this.owner, false, this);
    }
}
