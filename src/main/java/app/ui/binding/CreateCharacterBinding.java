package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

import app.ui.ViewProvider;

/**
 * One class serves two layouts; variant records which: 0 is the unlock button shown over a locked
 * image (button_unlock_image), 1 the settings row with a switch (item_settings_switcher). The
 * fields of the other layout stay null.
 */
public final class CreateCharacterBinding implements ViewProvider {
    public final int variant;
    public final LinearLayout root;
    public final TextView priceLabel;
    public final LinearLayout priceContainer;
    public final TextView priceText;
    public final ImageView icon;
    public final Switch switcher;
    public final View switchView;
    public final TextView title;

    public CreateCharacterBinding(LinearLayout root, TextView priceLabel, LinearLayout priceContainer, TextView priceText) {
        this.variant = 0;
        this.root = root;
        this.priceLabel = priceLabel;
        this.priceContainer = priceContainer;
        this.priceText = priceText;
        this.icon = null;
        this.switcher = null;
        this.switchView = null;
        this.title = null;
    }

    public CreateCharacterBinding(LinearLayout root, ImageView icon, Switch switcher, TextView title) {
        this.variant = 1;
        this.root = root;
        this.priceLabel = null;
        this.priceContainer = null;
        this.priceText = null;
        this.icon = icon;
        this.switcher = switcher;
        this.switchView = switcher;
        this.title = title;
    }

    @Override
    public View getView() {
        return this.root;
    }

    public LinearLayout linearRoot() {
        return this.root;
    }

    /**
     * Binds the unlock button, the root of button_unlock_image (included in item_message_image).
     */
    public static CreateCharacterBinding bind(View root) {
        int id = R.id.priceLabel;
        TextView priceLabel = ViewBindings.findChildViewById(root, id);
        if (priceLabel != null) {
            id = R.id.priceContainer;
            LinearLayout priceContainer = ViewBindings.findChildViewById(root, id);
            if (priceContainer != null) {
                id = R.id.priceText;
                TextView priceText = ViewBindings.findChildViewById(root, id);
                if (priceText != null) {
                    return new CreateCharacterBinding((LinearLayout) root, priceLabel, priceContainer, priceText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
