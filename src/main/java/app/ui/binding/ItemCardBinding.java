/*
 * Keeps the views of four card-like layouts in one set of shared fields, with each constructor
 * fixing kind to 0, 1, 2 or 3 and storing its views under the same field names. Because one field
 * holds a different widget type per kind, most fields are declared as View or Object and callers
 * must cast according to kind. The root is a ConstraintLayout for every constructor, so getView
 * returns it whatever the kind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import app.ui.ViewProvider;

public final class ItemCardBinding implements ViewProvider {
    // Selects which layout this binding holds
    public final int kind;
    public final View actionButton;
    public final View arrowView;
    public final View badgeView;
    /**
     * Holds a CardView for kind 1, a TextView for kind 0, an AppCompatTextView for kind 2 and an
     * AppCompatImageView for kind 3.
     */
    public final View card;
    public final View contentRow;
    /**
     * Object rather than View because kind 1 stores a ShopHeaderBinding here, which is a binding
     * and not a view; kinds 0, 2 and 3 store a Guideline.
     */
    public final Object footerSection;
    public final View fragmentHost;
    /**
     * Object for the same reason: kind 1 stores a ShopHeaderBinding, while kinds 0, 2 and 3 store
     * an edit text, an image view and a text view.
     */
    public final Object headerSection;
    public final View iconView;
    public final ConstraintLayout root;
    /**
     * A TextView in every kind, since the AppCompatTextView used by kind 3 is itself a TextView,
     * so it needs no cast.
     */
    public final TextView titleText;

    /**
     * Kind 1 takes two nested ShopHeaderBinding sections for header and footer alongside its own
     * views.
     */
    public ItemCardBinding(ConstraintLayout root, LinearLayout contentRow, AppCompatButton actionButton, FragmentContainerView fragmentHost, ImageView iconView, CardView card, TextView titleText, ImageView badgeView, ImageView arrowView, ShopHeaderBinding headerSection, ShopHeaderBinding footerSection) {
        this.kind = 1;
        this.root = root;
        this.contentRow = contentRow;
        this.actionButton = actionButton;
        this.fragmentHost = fragmentHost;
        this.iconView = iconView;
        this.card = card;
        this.titleText = titleText;
        this.badgeView = badgeView;
        this.arrowView = arrowView;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
    }

    public ItemCardBinding(ConstraintLayout root, TextView titleText, ImageButton arrowView, AppCompatButton actionButton, TextView card, AppCompatEditText headerSection, ImageView iconView, TextView badgeView, Guideline footerSection, LinearLayout contentRow, ConstraintLayout fragmentHost) {
        this.kind = 0;
        this.root = root;
        this.titleText = titleText;
        this.arrowView = arrowView;
        this.actionButton = actionButton;
        this.card = card;
        this.headerSection = headerSection;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.footerSection = footerSection;
        this.contentRow = contentRow;
        this.fragmentHost = fragmentHost;
    }

    public ItemCardBinding(ConstraintLayout root, AppCompatImageView fragmentHost, AppCompatTextView card, AppCompatTextView badgeView, AppCompatImageView arrowView, Guideline footerSection, AppCompatTextView actionButton, AppCompatImageView headerSection, AppCompatTextView iconView, CardView contentRow, TextView titleText) {
        this.kind = 2;
        this.root = root;
        this.fragmentHost = fragmentHost;
        this.card = card;
        this.badgeView = badgeView;
        this.arrowView = arrowView;
        this.footerSection = footerSection;
        this.actionButton = actionButton;
        this.headerSection = headerSection;
        this.iconView = iconView;
        this.contentRow = contentRow;
        this.titleText = titleText;
    }

    public ItemCardBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatImageView card, ConstraintLayout fragmentHost, AppCompatTextView badgeView, Guideline footerSection, Guideline arrowView, CardView actionButton, AppCompatTextView headerSection, AppCompatTextView iconView, AppCompatTextView contentRow) {
        this.kind = 3;
        this.root = root;
        this.titleText = titleText;
        this.card = card;
        this.fragmentHost = fragmentHost;
        this.badgeView = badgeView;
        this.footerSection = footerSection;
        this.arrowView = arrowView;
        this.actionButton = actionButton;
        this.headerSection = headerSection;
        this.iconView = iconView;
        this.contentRow = contentRow;
    }

    public final ConstraintLayout getLayout() {
        return this.root;
    }

    @Override
    public final View getView() {
        int n = this.kind;
        // All kinds, listed or not, reach the same getLayout call, so a new kind needs no change
        // here as long as its root is a ConstraintLayout.
        switch (n) {
            default: {
                break;
            }
            case 0: 
            case 1: 
            case 2: 
            case 3: {
                return this.getLayout();
            }
        }
        return this.getLayout();
    }
}
