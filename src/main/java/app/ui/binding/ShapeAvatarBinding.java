package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.ViewProvider;

/**
 * Single-layout binding; holder is a nested CreateCharacterBinding, and avatarFrame and
 * avatarImage share a type, so their constructor order matters.
 */
public final class ShapeAvatarBinding implements ViewProvider {
    public final ConstraintLayout root;
    public final ShapeableImageView avatarFrame;
    public final TextView nameText;
    public final CreateCharacterBinding holder;
    public final ShapeableImageView avatarImage;
    public final LottieAnimationView animation;

    /**
     * The parameter order differs from the field order; avatarImage comes before avatarFrame, and
     * swapping them compiles silently.
     */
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
}
