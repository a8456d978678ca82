/*
 * Resumption state for ChatFragment.updateLevelProgress. When the awaited work finishes,
 * invokeSuspend stores the outcome in result and calls that method again with this object, so it
 * picks up at the step held in label.
 */
package app.chat;

import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatFragmentLoadContinuation extends ContinuationImpl {
    public ChatFragment fragment;
    public int level;
    public Object result;
    public final ChatFragment fragment2;
    public int label;

    public ChatFragmentLoadContinuation(ChatFragment chatFragment, Continuation continuation) {
        super(continuation);
        this.fragment2 = chatFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label;
        // The sign bit flags a resumption, and the lower bits still carry the saved step.
        this.label = Integer.MIN_VALUE | i;
        // read only; the value is not used
        int marker = ChatFragment.classMarker;
        return this.fragment2.updateLevelProgress(0, this);
    }
}
