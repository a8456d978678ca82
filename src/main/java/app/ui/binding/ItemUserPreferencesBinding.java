/*
 * Inflates or binds the preferences row, whose only required child is its title text, and exposes
 * the FrameLayout root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/** Binding of item_user_preferences: one selectable preference row with its title. */
public final class ItemUserPreferencesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView itemTitle;

    /**
     * Private, so every instance comes through bind with a title already found.
     */
    private ItemUserPreferencesBinding(@NonNull FrameLayout rootView, @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserPreferencesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attaching is left to the next step.
        View root = inflater.inflate(R.layout.item_user_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserPreferencesBinding bind(@NonNull View rootView) {
        // Searched among rootView's children and their descendants; a layout without itemTitle
        // makes bind throw NullPointerException with the ID's full resource name.
        TextView itemTitle = ViewBindings.findChildViewById(rootView, R.id.itemTitle);
        if (itemTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.itemTitle));
        }
        // rootView must be a FrameLayout, or this cast fails.
        return new ItemUserPreferencesBinding((FrameLayout) rootView, itemTitle);
    }
}
