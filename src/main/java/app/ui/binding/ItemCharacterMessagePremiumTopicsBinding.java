/*
 * Inflates the premium-topics message row and gathers its button, avatar and two text views into
 * one holder, which hands the row out through getView. There is no separate bind step: inflate
 * runs every lookup itself and reports the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lordetix.zenvato.R;

import app.ui.ViewProvider;

/**
 * Binding for item_character_message_premium_topics, a masked character message with an upgrade
 * button.
 */
public final class ItemCharacterMessagePremiumTopicsBinding implements ViewProvider {
    public final LinearLayout root;
    public final AppCompatButton btnUpgradePremiumTopics;
    public final ShapeableImageView ivAvatarCharacterPremiumTopics;
    public final TextView tvMessageCharacterPremiumTopics;
    public final TextView textAdditional;

    /**
     * The constructor is public, so a caller can also build the holder from views it found itself,
     * and nothing here checks them.
     */
    public ItemCharacterMessagePremiumTopicsBinding(LinearLayout root, AppCompatButton btnUpgradePremiumTopics, ShapeableImageView ivAvatarCharacterPremiumTopics, TextView tvMessageCharacterPremiumTopics, TextView textAdditional) {
        this.root = root;
        this.btnUpgradePremiumTopics = btnUpgradePremiumTopics;
        this.ivAvatarCharacterPremiumTopics = ivAvatarCharacterPremiumTopics;
        this.tvMessageCharacterPremiumTopics = tvMessageCharacterPremiumTopics;
        this.textAdditional = textAdditional;
    }

    @Override
    public View getView() {
        return this.root;
    }

    public static ItemCharacterMessagePremiumTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout parameters from parent without
        // attaching the row; attaching is then done by hand.
        View root = inflater.inflate(R.layout.item_character_message_premium_topics, parent, false);
        // The row is added to parent before the lookups, so when a child is missing the exception
        // comes after the row is already attached.
        if (attachToParent) parent.addView(root);
        // id always holds the ID being tried, so the exception names the first missing child: with
        // no avatar, id is still ivAvatarCharacterPremiumTopics when the chain falls through.
        int id = R.id.btnUpgradePremiumTopics;
        AppCompatButton button = ViewBindings.findChildViewById(root, id);
        if (button != null) {
            id = R.id.ivAvatarCharacterPremiumTopics;
            ShapeableImageView avatar = ViewBindings.findChildViewById(root, id);
            if (avatar != null) {
                id = R.id.tvMessageCharacterPremiumTopics;
                TextView message = ViewBindings.findChildViewById(root, id);
                if (message != null) {
                    id = R.id.textAdditional;
                    TextView additional = ViewBindings.findChildViewById(root, id);
                    if (additional != null) {
                        return new ItemCharacterMessagePremiumTopicsBinding((LinearLayout) root, button, avatar, message, additional);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
