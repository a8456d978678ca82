/*
 * Inflates the user message row, finds its text view and keeps both in one holder that hands out
 * the FrameLayout root through getView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

import app.ui.ViewProvider;

/**
 * Binding for item_user_message, the bubble of a message the user sent.
 */
public final class TextMessageBinding implements ViewProvider {
    public final FrameLayout root;
    public final TextView messageText;

    public TextMessageBinding(FrameLayout root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @Override
    public View getView() {
        return this.root;
    }

    public static TextMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives layout parameters only; the next step attaches when asked, before the text
        // view is looked up.
        View root = inflater.inflate(R.layout.item_user_message, parent, false);
        if (attachToParent) parent.addView(root);
        // The view has ID tvUserMessage in the layout but is kept as messageText; when it is
        // missing, NullPointerException names it.
        TextView messageText = ViewBindings.findChildViewById(root, R.id.tvUserMessage);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvUserMessage)));
        }
        return new TextMessageBinding((FrameLayout) root, messageText);
    }
}
