package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import app.ui.ViewProvider;

/**
 * One class serves several layouts; variant records which: 0 is the unlock button shown over a
 * locked image (button_unlock_image), 1 the settings row with a switch (item_settings_switcher),
 * 2 the first create-character screen (fragment_create_character), 3 a customization slider row
 * (item_customization). The fields of the other layouts stay null.
 */
public final class CreateCharacterBinding implements ViewProvider {
    public final int variant;
    public final View root;
    public final TextView priceLabel;
    public final LinearLayout priceContainer;
    public final TextView priceText;
    public final ImageView icon;
    public final Switch switcher;
    public final View switchView;
    public final TextView title;
    public final LinearLayout btnCancel;
    public final FragmentContainerView fragmentContainer;
    public final ShopHeaderBinding toolbar;
    public final SeekBar seekBar;
    public final TextView lowLabel;
    public final TextView highLabel;

    private CreateCharacterBinding(int variant, View root, TextView priceLabel, LinearLayout priceContainer, TextView priceText, ImageView icon, Switch switcher, TextView title, LinearLayout btnCancel, FragmentContainerView fragmentContainer, ShopHeaderBinding toolbar, SeekBar seekBar, TextView lowLabel, TextView highLabel) {
        this.variant = variant;
        this.root = root;
        this.priceLabel = priceLabel;
        this.priceContainer = priceContainer;
        this.priceText = priceText;
        this.icon = icon;
        this.switcher = switcher;
        this.switchView = switcher;
        this.title = title;
        this.btnCancel = btnCancel;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.seekBar = seekBar;
        this.lowLabel = lowLabel;
        this.highLabel = highLabel;
    }

    public CreateCharacterBinding(LinearLayout root, TextView priceLabel, LinearLayout priceContainer, TextView priceText) {
        this(0, root, priceLabel, priceContainer, priceText, null, null, null, null, null, null, null, null, null);
    }

    public CreateCharacterBinding(LinearLayout root, ImageView icon, Switch switcher, TextView title) {
        this(1, root, null, null, null, icon, switcher, title, null, null, null, null, null, null);
    }

    /**
     * The create-character screen; the variant number is given by the caller (2).
     */
    public CreateCharacterBinding(ConstraintLayout root, LinearLayout btnCancel, FragmentContainerView fragmentContainer, ShopHeaderBinding toolbar, int variant) {
        this(variant, root, null, null, null, null, null, null, btnCancel, fragmentContainer, toolbar, null, null, null);
    }

    public CreateCharacterBinding(ConstraintLayout root, SeekBar seekBar, TextView lowLabel, TextView highLabel) {
        this(3, root, null, null, null, null, null, null, null, null, null, seekBar, lowLabel, highLabel);
    }

    @Override
    public View getView() {
        return this.root;
    }

    public LinearLayout linearRoot() {
        return (LinearLayout) this.root;
    }

    public ConstraintLayout constraintRoot() {
        return (ConstraintLayout) this.root;
    }
}
