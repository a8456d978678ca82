/*
 * Holds the views of one of two layout shapes behind a single type. The constructor chosen sets
 * variant to 0 or 1, and several fields change their concrete type with it. Only root is the same
 * kind of view in both, and getView and getRoot return it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewProvider;

import com.google.android.material.card.MaterialCardView;

public final class ChatMessageBinding implements ViewProvider {
    /**
     * Set to 0 by the first constructor and 1 by the second; read it before casting any of the
     * Object or View fields.
     */
    public final int variant;

    public final ConstraintLayout root;
    /**
     * The Object fields hold a view in one variant and a nested binding in the other. cardView is
     * a MaterialCardView in variant 0 and a BalanceBinding in variant 1. listHolder is a
     * ShopHeaderBinding, then a RecyclerView. extraHolderA is an ImageView, then a
     * CreateCharacterBinding. extraHolderB is a GiftItemBinding, then an AppCompatImageView.
     */
    public final Object cardView;
    public final Object listHolder;
    public final ImageView avatarImage;
    public final Object extraHolderA;
    public final Object extraHolderB;
    public final View firstView;
    public final TextView titleText;
    /**
     * A TextView in variant 0 and a Switch in variant 1, which the field type still admits because
     * Switch is a TextView subclass.
     */
    public final TextView captionText;
    public final View secondView;
    public final View thirdView;

    public ChatMessageBinding(ConstraintLayout root, LinearLayout firstView, LinearLayout secondView, LinearLayout thirdView, ImageView avatarImage, GiftItemBinding extraHolderB, MaterialCardView cardView, ImageView extraHolderA, ShopHeaderBinding listHolder, TextView titleText, TextView captionText) {
        this.variant = 0;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.avatarImage = avatarImage;
        this.extraHolderB = extraHolderB;
        this.cardView = cardView;
        this.extraHolderA = extraHolderA;
        this.listHolder = listHolder;
        this.titleText = titleText;
        this.captionText = captionText;
    }

    public ChatMessageBinding(ConstraintLayout root, AppCompatImageView firstView, AppCompatButton secondView, Guideline thirdView, AppCompatImageView avatarImage, CreateCharacterBinding extraHolderA, AppCompatImageView extraHolderB, BalanceBinding cardView, RecyclerView listHolder, Switch captionText, TextView titleText) {
        this.variant = 1;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.avatarImage = avatarImage;
        this.extraHolderA = extraHolderA;
        this.extraHolderB = extraHolderB;
        this.cardView = cardView;
        this.listHolder = listHolder;
        this.captionText = captionText;
        this.titleText = titleText;
    }

    @Override
    public View getView() {
        // every layout variant shares the same root view
        switch (this.variant) {
            default: break;
        }
        return this.root;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
