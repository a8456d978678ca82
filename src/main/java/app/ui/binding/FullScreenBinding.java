/*
 * Plain holder for every view of one full-screen layout, filled once through the constructor and
 * never changed; getView hands back the root ConstraintLayout. Two of the fields are nested
 * bindings whose own views are reached through them rather than copied here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.ViewProvider;

public final class FullScreenBinding implements ViewProvider {
    public final ImageView avatar;
    public final LinearLayout bottomBar;
    public final LinearLayout bottomRow;
    /**
     * Nested balance section; what its getView returns depends on the kind it was built with.
     */
    public final BalanceBinding bindingSection;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final LottieAnimationView lottieOne;
    public final LottieAnimationView lottieTwo;
    public final EditText input;
    public final RecyclerView recycler;
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView shapeImage;
    public final ButtonUnlockBinding section2;
    public final SeekBar seekBar;
    public final LinearLayout topRow;

    /**
     * Assigns each argument to its field with no lookup or null check, so the caller must have
     * resolved the views already; the argument order differs from the field declaration order, so
     * positional calls need care.
     */
    public FullScreenBinding(ConstraintLayout rootLayout, LottieAnimationView lottieOne, LottieAnimationView lottieTwo, LinearLayout topRow, ImageView avatar, EditText input, ShapeableImageView shapeImage, LinearLayout bottomRow, SeekBar seekBar, LinearLayout bottomBar, RecyclerView recycler, BalanceBinding bindingSection, ButtonUnlockBinding section2, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5) {
        this.rootLayout = rootLayout;
        this.lottieOne = lottieOne;
        this.lottieTwo = lottieTwo;
        this.topRow = topRow;
        this.avatar = avatar;
        this.input = input;
        this.shapeImage = shapeImage;
        this.bottomRow = bottomRow;
        this.seekBar = seekBar;
        this.bottomBar = bottomBar;
        this.recycler = recycler;
        this.bindingSection = bindingSection;
        this.section2 = section2;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    @Override
    public final View getView() {
        // Returns the stored root as is; unlike the kind-based bindings there is only one layout
        // here.
        return this.rootLayout;
    }
}
