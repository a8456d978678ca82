/*
 * Inflates or binds the gender row, finding its icon and title children and keeping them with the
 * LinearLayout root. inflate only adds the optional attach step and then hands over to bind, which
 * runs the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

import app.ui.ViewProvider;

/**
 * Binds the item_gender row: the gender's icon (thirdView) and title (fourthView) in a LinearLayout.
 */
public final class ItemGenderBinding implements ViewProvider {
    public final LinearLayout root;
    public final LinearLayout linearLayout;
    public final ImageView thirdView;
    public final TextView fourthView;

    private ItemGenderBinding(LinearLayout root, ImageView thirdView, TextView fourthView) {
        this.root = root;
        // linearLayout and root are set to the same object, so either field reaches the row.
        this.linearLayout = root;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    public static ItemGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because the lookups live in bind, an already inflated row can be wrapped directly
        // without going through inflate.
        return bind(root);
    }

    public static ItemGenderBinding bind(View rootView) {
        // id tracks the ID being looked up; if icon is missing the title lookup never runs and the
        // exception names icon.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new ItemGenderBinding((LinearLayout) rootView, icon, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getView() {
        return root;
    }
}
