/*
 * Saved suspension state for ChatFragment.handleChatEvent. The fields hold that method's working
 * values across a suspension, and resuming re-enters the method with this object so it continues
 * from the step recorded in label.
 */
package app.chat;

import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatFragmentGContinuation extends ContinuationImpl {
    public ChatState block;
    public ChatFragment fragment;
    public Object result;
    public final ChatFragment fragment2;
    public int label;

    public ChatFragmentGContinuation(ChatFragment chatFragment, Continuation continuation) {
        super(continuation);
        this.fragment2 = chatFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        // Setting the sign bit marks the call as a resumption while the low bits keep the step
        // number.
        this.label = Integer.MIN_VALUE | i;
        return ChatFragment.handleChatEvent(this.fragment2, null, null, this);
    }
}
