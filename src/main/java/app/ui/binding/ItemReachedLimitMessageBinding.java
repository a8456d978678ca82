/*
 * Inflates the reached-limit message row, finds its two buttons, avatar and message text, and
 * keeps them with the ConstraintLayout root that getView returns. inflate both creates the row and
 * runs every lookup, so there is no separate bind step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lordetix.zenvato.R;

import app.ui.ViewProvider;

/**
 * Binding for item_reached_limit_message, the row shown when the free messages are used up.
 */
public final class ItemReachedLimitMessageBinding implements ViewProvider {
    public final ConstraintLayout root;
    public final AppCompatButton btnChooseLimitMessage;
    public final AppCompatButton btnUpgradeLimitMessage;
    public final ShapeableImageView ivAvatarLimitMessage;
    public final TextView tvMessageLimit;

    /**
     * Public constructor: callers can build the holder from views they already have, and nothing
     * here checks them.
     */
    public ItemReachedLimitMessageBinding(ConstraintLayout root, AppCompatButton btnChooseLimitMessage, AppCompatButton btnUpgradeLimitMessage, ShapeableImageView ivAvatarLimitMessage, TextView tvMessageLimit) {
        this.root = root;
        this.btnChooseLimitMessage = btnChooseLimitMessage;
        this.btnUpgradeLimitMessage = btnUpgradeLimitMessage;
        this.ivAvatarLimitMessage = ivAvatarLimitMessage;
        this.tvMessageLimit = tvMessageLimit;
    }

    @Override
    public View getView() {
        return this.root;
    }

    public static ItemReachedLimitMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false gives the row parent's layout parameters without
        // attaching it; attachment is the optional next step.
        View root = inflater.inflate(R.layout.item_reached_limit_message, parent, false);
        if (attachToParent) parent.addView(root);
        // The lookups run choose, upgrade, avatar, message; id keeps the current one, so if both
        // buttons exist but the avatar does not, the exception names ivAvatarLimitMessage.
        int id = R.id.btnChooseLimitMessage;
        AppCompatButton choose = ViewBindings.findChildViewById(root, id);
        if (choose != null) {
            id = R.id.btnUpgradeLimitMessage;
            AppCompatButton upgrade = ViewBindings.findChildViewById(root, id);
            if (upgrade != null) {
                id = R.id.ivAvatarLimitMessage;
                ShapeableImageView avatar = ViewBindings.findChildViewById(root, id);
                if (avatar != null) {
                    id = R.id.tvMessageLimit;
                    TextView message = ViewBindings.findChildViewById(root, id);
                    if (message != null) {
                        return new ItemReachedLimitMessageBinding((ConstraintLayout) root, choose, upgrade, avatar, message);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; with attachToParent true the row is already in
        // parent at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
