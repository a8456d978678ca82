/*
 * Gives uniform access to several small dialog and list-row layouts through four generic view
 * slots and a root, with kind recording which layout filled them. Three factory methods resolve
 * children by id in a fixed order and throw naming the first missing id: bindPanel builds kind 5,
 * bindButtons kind 6 and inflate kind 7. The named getters return slots by position, so what they
 * contain depends on the kind, and getView picks a LinearLayout or ConstraintLayout root by kind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lordetix.zenvato.R;
import com.warkiz.widget.IndicatorSeekBar;

import app.ui.ViewProvider;
import androidx.viewbinding.ViewBindings;

public final class TipDialogBinding implements ViewProvider {
    // Selects which layout this binding holds
    public final int kind;
    public final View firstView;
    public final View fourthView;
    public final View secondView;
    public final View thirdView;
    /**
     * A ViewGroup so one field can hold either a ConstraintLayout or, through the generic
     * constructor, a LinearLayout that getLinearLayout casts to.
     */
    public final ViewGroup root;

    public TipDialogBinding(ViewGroup root, View firstView, View secondView, View thirdView, View fourthView, int n) {
        this.kind = n;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    /**
     * Kind 2 keeps a LinearLayout in firstView apart from the ConstraintLayout root, and getView
     * returns that LinearLayout rather than root.
     */
    public TipDialogBinding(LinearLayout firstView, ConstraintLayout root, Guideline secondView, ImageView thirdView, TextView fourthView) {
        this.kind = 2;
        this.firstView = firstView;
        this.root = root;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    /**
     * Parameters are not in slot order: the third argument goes to thirdView and the fourth to
     * secondView, so for bindPanel the seek bar is secondView and the LinearLayoutCompat is
     * thirdView.
     */
    public TipDialogBinding(ConstraintLayout root, AppCompatTextView firstView, LinearLayoutCompat thirdView, IndicatorSeekBar secondView, AppCompatTextView fourthView) {
        this.kind = 5;
        this.root = root;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.secondView = secondView;
        this.fourthView = fourthView;
    }

    /**
     * Checks desc, linearLayoutCompat, seekbar and title in that order; if seekbar is missing, n
     * is R.id.seekbar and title is never searched for.
     */
    public static TipDialogBinding bindPanel(View view) {
        // Id of the view looked up last, reported when it is missing
        int n = R.id.desc;
        AppCompatTextView desc = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.desc);
        if (desc != null) {
            n = R.id.linearLayoutCompat;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.linearLayoutCompat);
            if (linearLayoutCompat != null) {
                n = R.id.seekbar;
                IndicatorSeekBar seekBar = (IndicatorSeekBar) ViewBindings.findChildViewById(view, R.id.seekbar);
                if (seekBar != null) {
                    n = R.id.title;
                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        // view must itself be a ConstraintLayout for this cast; the resulting kind
                        // 5 returns it from getView.
                        return new TipDialogBinding((ConstraintLayout) view, desc, linearLayoutCompat, seekBar, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    public static TipDialogBinding bindButtons(View view) {
        // Id of the view looked up last, reported when it is missing
        int n = R.id.btn_generate_more;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_generate_more);
        if (appCompatButton != null) {
            n = R.id.image_close;
            ImageView imageClose = (ImageView) ViewBindings.findChildViewById(view, R.id.image_close);
            if (imageClose != null) {
                n = R.id.image_lamp;
                ImageView imageLamp = (ImageView) ViewBindings.findChildViewById(view, R.id.image_lamp);
                if (imageLamp != null) {
                    n = R.id.tv_tip;
                    AppCompatTextView tip = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                    if (tip != null) {
                        // Slots are filled in lookup order: button in firstView, close image in
                        // secondView, lamp in thirdView and tip text in fourthView; kind 6 is not
                        // listed in getView and takes its default branch.
                        return new TipDialogBinding((ConstraintLayout) view, appCompatButton, imageClose, imageLamp, tip, 6);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    /**
     * Kind 7, a row of the chooser list (item_chooser): firstView is the row, secondView its text,
     * thirdView its radio button and fourthView the divider under it.
     */
    public static TipDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout parameters, then adds
        // the view by hand when asked; parent must then be non-null.
        View view = inflater.inflate(R.layout.item_chooser, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Id of the view looked up last, reported when it is missing
        int n = R.id.container;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (container != null) {
            n = R.id.chooserItemText;
            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.chooserItemText);
            if (text != null) {
                n = R.id.chooserItemRadioButton;
                View radioButton = ViewBindings.findChildViewById(view, R.id.chooserItemRadioButton);
                if (radioButton != null) {
                    n = R.id.itemDivider;
                    View divider = ViewBindings.findChildViewById(view, R.id.itemDivider);
                    if (divider != null) {
                        // The cast requires the top view of item_chooser to be a ConstraintLayout;
                        // kind 7 reaches getRootLayout through getView's default branch.
                        return new TipDialogBinding((ConstraintLayout) view, container, text, radioButton, divider, 7);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    public final View getContainer() {
        return this.firstView;
    }

    /**
     * The cast assumes secondView is a TextView, as in kind 7; kind 5 keeps the seek bar there and
     * kind 6 an image.
     */
    public final TextView getChooserItemText() {
        return (TextView) this.secondView;
    }

    public final View getChooserItemRadioButton() {
        return this.thirdView;
    }

    /**
     * Returns the same thirdView as getChooserItemRadioButton, so the two getters are
     * interchangeable.
     */
    public final View getRadioButton() {
        return this.thirdView;
    }

    public final View getItemDivider() {
        return this.fourthView;
    }

    /**
     * Kind 2 returns its separate firstView; every other kind, including 3 via getView, returns
     * root cast to LinearLayout, so root must be a LinearLayout for those callers.
     */
    public final LinearLayout getLinearLayout() {
        int n = this.kind;
        switch (n) {
            default: {
                break;
            }
            case 2: {
                return (LinearLayout)this.firstView;
            }
        }
        return (LinearLayout)this.root;
    }

    /**
     * The same cast for listed and unlisted kinds, so this holds only where root is a
     * ConstraintLayout, as with the typed constructors and all three factories.
     */
    public final ConstraintLayout getRootLayout() {
        int n = this.kind;
        switch (n) {
            default: {
                break;
            }
            case 5: 
            case 4: 
            case 1: 
            case 0: {
                return (ConstraintLayout)this.root;
            }
        }
        return (ConstraintLayout)this.root;
    }

    @Override
    public final View getView() {
        int n = this.kind;
        // Kinds 2 and 3 take the LinearLayout path; kinds 0, 1, 4 and 5 and unlisted ones such as
        // 6 and 7 use the ConstraintLayout root.
        switch (n) {
            default: {
                break;
            }
            case 5: 
            case 4: 
            case 1: 
            case 0: {
                return this.getRootLayout();
            }
            case 3: 
            case 2: {
                return this.getLinearLayout();
            }
        }
        return this.getRootLayout();
    }
}
