/*
 * One binding type for several unrelated layouts: each constructor sets kind and the views of its
 * own layout and leaves every other field null. Callers choose fields by kind, and constraintRoot
 * and linearRoot only succeed when the root was built as that layout type. Only bind looks views
 * up; it builds the price-button binding from an inflated view and fails on the first missing
 * child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.lordetix.zenvato.R;

import app.ui.ViewProvider;

/**
 * Binding shared by four layouts; kind tells which fields are set: 0 a settings switch row (icon,
 * switcher, title), 1 a customization row (seekBar, tvLeft, tvRight), 2 the first create-character
 * screen (btnCancel, fragmentContainer, toolbar), 3 the hobbies step (chips, containerSelected,
 * tvSelected), 4 the unlock button over a locked chat picture (priceLabel, priceContainer,
 * priceText; button_unlock_image, read by bind).
 */
public final class CreateCharacterBinding implements ViewProvider {
    public final int kind;
    public final View root;
    public ImageView icon;
    public Switch switcher;
    /**
     * For kind 0 this holds the same Switch as switcher, so either name reads it.
     */
    public Switch switchView;
    public TextView title;
    public SeekBar seekBar;
    public TextView tvLeft;
    public TextView tvRight;
    public LinearLayout btnCancel;
    public FragmentContainerView fragmentContainer;
    public ShopHeaderBinding toolbar;
    public ChipGroup chips;
    public LinearLayout containerSelected;
    public TextView tvSelected;
    public TextView priceLabel;
    public LinearLayout priceContainer;
    public TextView priceText;

    /**
     * Fixes kind at 0 and fills both switch fields with one view.
     */
    public CreateCharacterBinding(LinearLayout root, ImageView icon, Switch switcher, TextView title) {
        this.kind = 0;
        this.root = root;
        this.icon = icon;
        this.switcher = switcher;
        this.switchView = switcher;
        this.title = title;
    }

    /**
     * Fixes kind at 1 for the row whose two labels getLowLabel and getHighLabel return.
     */
    public CreateCharacterBinding(ConstraintLayout root, SeekBar seekBar, TextView tvLeft, TextView tvRight) {
        this.kind = 1;
        this.root = root;
        this.seekBar = seekBar;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    /**
     * Unlike the other constructors, this one and the chip-group one store the kind the caller
     * passes instead of fixing it.
     */
    public CreateCharacterBinding(ConstraintLayout root, LinearLayout btnCancel, FragmentContainerView fragmentContainer, ShopHeaderBinding toolbar, int kind) {
        this.kind = kind;
        this.root = root;
        this.btnCancel = btnCancel;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    public CreateCharacterBinding(ConstraintLayout root, ChipGroup chips, LinearLayout containerSelected, TextView tvSelected, int kind) {
        this.kind = kind;
        this.root = root;
        this.chips = chips;
        this.containerSelected = containerSelected;
        this.tvSelected = tvSelected;
    }

    /**
     * Fixes kind at 4; this is the constructor that bind uses.
     */
    public CreateCharacterBinding(LinearLayout root, TextView priceLabel, LinearLayout priceContainer, TextView priceText) {
        this.kind = 4;
        this.root = root;
        this.priceLabel = priceLabel;
        this.priceContainer = priceContainer;
        this.priceText = priceText;
    }

    public static CreateCharacterBinding bind(View root) {
        // id is set before each lookup, so when priceLabel and priceContainer are found but
        // priceText is not, the message names priceText.
        int id = R.id.priceLabel;
        TextView priceLabel = ViewBindings.findChildViewById(root, id);
        if (priceLabel != null) {
            id = R.id.priceContainer;
            LinearLayout priceContainer = ViewBindings.findChildViewById(root, id);
            if (priceContainer != null) {
                id = R.id.priceText;
                TextView priceText = ViewBindings.findChildViewById(root, id);
                if (priceText != null) {
                    // The root is cast only after all three children are found, so a root that is
                    // not a LinearLayout fails here with a ClassCastException.
                    return new CreateCharacterBinding((LinearLayout) root, priceLabel, priceContainer, priceText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Only the seek-bar, cancel-button and chip-group constructors take a ConstraintLayout root,
     * so on a binding from the others this cast throws a ClassCastException.
     */
    public ConstraintLayout constraintRoot() {
        return (ConstraintLayout) root;
    }

    /** The customization row's labels under the names its adapter reads. */
    public TextView getLowLabel() {
        // Both labels are null unless the binding came from the seek-bar constructor.
        return tvLeft;
    }

    public TextView getHighLabel() {
        return tvRight;
    }

    /**
     * Only the switch-row and price constructors take a LinearLayout root, so this cast throws for
     * the others.
     */
    public LinearLayout linearRoot() {
        return (LinearLayout) root;
    }

    @Override
    public View getView() {
        return root;
    }
}
