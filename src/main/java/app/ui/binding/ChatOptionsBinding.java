/*
 * Collects the views of three different layouts under one type, with variant 0, 1 or 2 set by
 * whichever constructor runs. Each constructor assigns every field, but the concrete class behind
 * most fields changes with the variant. Callers must therefore branch on variant before casting.
 * getView returns root in all three cases.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewProvider;

import com.airbnb.lottie.LottieAnimationView;

public final class ChatOptionsBinding implements ViewProvider {
    /**
     * Set to 0, 1 or 2 by the first, second or third constructor respectively.
     */
    public final int variant;

    public final ConstraintLayout root;
    public final View holderC;
    public final View holderD;
    /**
     * photoView is an ImageView in variants 0 and 1 but an AppCompatButton in variant 2.
     */
    public final View photoView;
    public final ImageView avatarImage;
    public final ConstraintLayout panelLayout;
    /**
     * holderA is a TipDialogBinding, a RecyclerView or a plain View for variants 0, 1 and 2;
     * holderB likewise is a GiftItemBinding, a ShopHeaderBinding or a View.
     */
    public final Object holderA;
    public final Object holderB;
    public final TextView labelText;
    public final View rowViewB;
    /**
     * headerView ranges over LinearLayout, LottieAnimationView and SeekBar across the three
     * variants, and rowViewB over LinearLayout, LottieAnimationView and AppCompatTextView.
     */
    public final View headerView;
    /**
     * footerView is a LinearLayout, a ButtonUnlockBinding or an AppCompatTextView for variants 0
     * to 2, and playView is a LinearLayout, a CreateCharacterBinding or an AppCompatTextView,
     * which is why both are typed Object.
     */
    public final Object footerView;
    public final Object playView;
    public final View rowViewA;

    public ChatOptionsBinding(ConstraintLayout root, LinearLayout headerView, LinearLayout footerView, LinearLayout playView, ImageView avatarImage, ImageView photoView, TipDialogBinding holderA, GiftItemBinding holderB, ImageView rowViewA, LinearLayout rowViewB, LinearLayout holderC, ConstraintLayout panelLayout, TextView labelText, TextView holderD) {
        this.variant = 0;
        this.root = root;
        this.headerView = headerView;
        this.footerView = footerView;
        this.playView = playView;
        this.avatarImage = avatarImage;
        this.photoView = photoView;
        this.holderA = holderA;
        this.holderB = holderB;
        this.rowViewA = rowViewA;
        this.rowViewB = rowViewB;
        this.holderC = holderC;
        this.panelLayout = panelLayout;
        this.labelText = labelText;
        this.holderD = holderD;
    }

    /**
     * In this shape holderC and holderA are both RecyclerViews, and holderD is a RelativeLayout
     * rather than a TextView.
     */
    public ChatOptionsBinding(ConstraintLayout root, LottieAnimationView headerView, ImageView avatarImage, ButtonUnlockBinding footerView, ConstraintLayout panelLayout, CreateCharacterBinding playView, ImageView photoView, ImageView rowViewA, LottieAnimationView rowViewB, RecyclerView holderC, RecyclerView holderA, ShopHeaderBinding holderB, TextView labelText, RelativeLayout holderD) {
        this.variant = 1;
        this.root = root;
        this.headerView = headerView;
        this.avatarImage = avatarImage;
        this.footerView = footerView;
        this.panelLayout = panelLayout;
        this.playView = playView;
        this.photoView = photoView;
        this.rowViewA = rowViewA;
        this.rowViewB = rowViewB;
        this.holderC = holderC;
        this.holderA = holderA;
        this.holderB = holderB;
        this.labelText = labelText;
        this.holderD = holderD;
    }

    /**
     * The third shape passes plain Views for rowViewA, holderA and holderB, and most of its text
     * slots are AppCompatTextViews.
     */
    public ChatOptionsBinding(ConstraintLayout root, SeekBar headerView, AppCompatTextView footerView, AppCompatTextView playView, AppCompatTextView rowViewB, AppCompatTextView holderC, AppCompatButton photoView, ImageView avatarImage, ConstraintLayout panelLayout, TextView labelText, TextView holderD, View rowViewA, View holderA, View holderB) {
        this.variant = 2;
        this.root = root;
        this.headerView = headerView;
        this.footerView = footerView;
        this.playView = playView;
        this.rowViewB = rowViewB;
        this.holderC = holderC;
        this.photoView = photoView;
        this.avatarImage = avatarImage;
        this.panelLayout = panelLayout;
        this.labelText = labelText;
        this.holderD = holderD;
        this.rowViewA = rowViewA;
        this.holderA = holderA;
        this.holderB = holderB;
    }

    @Override
    public View getView() {
        // every layout variant shares the same root view
        switch (this.variant) {
            default: break;
        }
        return this.root;
    }
}
