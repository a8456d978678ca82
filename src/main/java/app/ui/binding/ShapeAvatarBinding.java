/*
 * Inflates the image-message layout and binds its open button, avatar, image, loading animation
 * and label, wrapping the button view in a CreateCharacterBinding. inflate either returns a
 * complete binding or throws an exception naming the first missing view. getView returns the root,
 * and three getters expose fields under names that follow the layout IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lordetix.zenvato.R;

import app.ui.ViewProvider;

public final class ShapeAvatarBinding implements ViewProvider {
    public final ConstraintLayout root;
    public final ShapeableImageView avatarFrame;
    public final TextView nameText;
    public final CreateCharacterBinding holder;
    public final ShapeableImageView avatarImage;
    public final LottieAnimationView animation;

    public ShapeAvatarBinding(ConstraintLayout root, CreateCharacterBinding holder, ShapeableImageView avatarImage, ShapeableImageView avatarFrame, LottieAnimationView animation, TextView nameText) {
        this.root = root;
        this.holder = holder;
        this.avatarImage = avatarImage;
        this.avatarFrame = avatarFrame;
        this.animation = animation;
        this.nameText = nameText;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /**
     * getIvAvatarCharacterImageMessage returns avatarImage, getBtnOpenImageMessage returns the
     * holder built from btnOpenImageMessage, and getTvPremium returns nameText, the view found by
     * R.id.tvPremium.
     */
    public ShapeableImageView getIvAvatarCharacterImageMessage() { return avatarImage; }
    public CreateCharacterBinding getBtnOpenImageMessage() { return holder; }
    public TextView getTvPremium() { return nameText; }

    /**
     * Binds item_message_image: avatarFrame shows the sent image, avatarImage the character's
     * avatar, holder the unlock button and nameText the premium badge.
     */
    public static ShapeAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_image, parent, false);
        // The root is added to parent before any lookup. If a required view is missing, the
        // exception is therefore thrown after the root is already in parent.
        if (attachToParent) parent.addView(root);
        int id = R.id.btnOpenImageMessage;
        View button = ViewBindings.findChildViewById(root, id);
        if (button != null) {
            // The button view is wrapped before the remaining lookups, so its nested binding is
            // built even if a later view turns out to be missing.
            CreateCharacterBinding holder = CreateCharacterBinding.bind(button);
            id = R.id.ivAvatarCharacterImageMessage;
            // findChildViewById is generic, so the result is assigned without a cast; the view
            // found under that ID must be a ShapeableImageView, or the assignment throws
            // ClassCastException.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage != null) {
                id = R.id.ivMessageCharacterImageMessage;
                ShapeableImageView avatarFrame = ViewBindings.findChildViewById(root, id);
                if (avatarFrame != null) {
                    id = R.id.pbLottieImageMessage;
                    LottieAnimationView animation = ViewBindings.findChildViewById(root, id);
                    if (animation != null) {
                        id = R.id.tvPremium;
                        TextView nameText = ViewBindings.findChildViewById(root, id);
                        if (nameText != null) {
                            return new ShapeAvatarBinding((ConstraintLayout) root, holder, avatarImage, avatarFrame, animation, nameText);
                        }
                    }
                }
            }
        }
        // id still names the last lookup attempted, which is the one that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
