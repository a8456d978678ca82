/*
 * Keeps an icon, a title and a value view of a row together with its LinearLayout root, which
 * getRoot returns for ViewBinding and getView returns for ViewProvider. variant is only stored for
 * callers, and no method here depends on it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.ViewProvider;

/**
 * A row with an icon, a title and the current value: the chooser settings item (variant 1), the
 * text-editor item (variant 2) and the paywall's chooser row share it.
 */
public final class ChooserItemBinding implements ViewBinding, ViewProvider {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView value;
    public final int variant;

    /**
     * Stores the views as given; nothing is looked up or checked for null.
     */
    public ChooserItemBinding(LinearLayout root, ImageView icon, TextView title, TextView value, int variant) {
        this.rootView = root;
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.variant = variant;
    }

    /** The paywall's gems row (variant 0): the amount as title, the image as icon, the text as value. */
    public ChooserItemBinding(LinearLayout root, TextView title, ImageView icon, TextView value) {
        this(root, icon, title, value, 0);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /** The value view under the name the settings actions use. */
    public TextView getValueText() {
        return this.value;
    }

    @Override
    public View getView() {
        return this.rootView;
    }
}
