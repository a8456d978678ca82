/*
 * One-shot layout listener for a ChatFragment. On the first layout change it detaches itself from
 * the view and notifies the fragment through ChatFragment.onChatLayoutChanged, so each
 * registration delivers exactly one notification.
 */
package app.chat;

import android.view.View;

import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment;

public final class ChatLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Selects a switch branch, but every branch runs the same two steps, so the value does not
     * change behaviour.
     */
    public final int classId;
    public final ChatFragment fragment;

    public ChatLayoutListener(ChatFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.classId) {
            case 0:
                // Removing the listener before the callback means a relayout caused by the
                // fragment will not call this listener again.
                view.removeOnLayoutChangeListener(this);
                ChatFragment.onChatLayoutChanged(this.fragment);
                return;
            case 1:
                view.removeOnLayoutChangeListener(this);
                ChatFragment.onChatLayoutChanged(this.fragment);
                return;
            case 2:
                view.removeOnLayoutChangeListener(this);
                ChatFragment.onChatLayoutChanged(this.fragment);
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                ChatFragment.onChatLayoutChanged(this.fragment);
                return;
        }
    }
}
