/*
 * Holds an already found icon and title with their LinearLayout root and a variant number; nothing
 * here inflates or looks up views, so the caller builds it from views it has. getRoot and getView
 * return the same root.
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
 * A row with an icon and a text: the simple settings item (variant 1) and the paywall benefit
 * (variant 0) share it.
 */
public final class SimpleItemBinding implements ViewBinding, ViewProvider {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    /**
     * Stored as given; nothing here checks its range.
     */
    public final int variant;

    public SimpleItemBinding(LinearLayout root, ImageView icon, TextView title, int variant) {
        this.rootView = root;
        this.icon = icon;
        this.title = title;
        this.variant = variant;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @Override
    public View getView() {
        return this.rootView;
    }
}
