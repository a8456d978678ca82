/*
 * Gives several small layouts one binding type whose getView returns the root. Each constructor
 * fills only its kind's fields and leaves the others null, so a caller reads fields by kind or by
 * which factory built the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

import app.ui.ViewProvider;

/**
 * Binding shared by several small layouts; kind tells which fields are set: 0 a toolbar's premium
 * button or an ad container (gift, when the layout has one), 1 a bottom-buttons panel (nextButton,
 * closeButton), 2 a settings group row (title, rv).
 */
public final class ButtonUnlockBinding implements ViewProvider {
    public final int kind;
    public final View root;
    public final View gift;
    public final View nextButton;
    public final View closeButton;
    public final TextView title;
    public final RecyclerView rv;

    /**
     * Used for kinds 0 and 1; title and rv stay null.
     */
    private ButtonUnlockBinding(int kind, View root, View gift, View nextButton, View closeButton) {
        this.kind = kind;
        this.root = root;
        this.gift = gift;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.title = null;
        this.rv = null;
    }

    /**
     * The settings group row is kind 2 and takes its views from the caller instead of looking them
     * up.
     */
    public ButtonUnlockBinding(LinearLayout root, RecyclerView rv, TextView title) {
        this.kind = 2;
        this.root = root;
        this.rv = rv;
        this.title = title;
        this.gift = null;
        this.nextButton = null;
        this.closeButton = null;
    }

    public static ButtonUnlockBinding bind(View root) {
        // gift is looked up but not required: without that view it stays null instead of failing.
        return new ButtonUnlockBinding(0, root, ViewBindings.findChildViewById(root, R.id.gift), null, null);
    }

    /**
     * Checks the panel's two buttons in order and reports the first missing id.
     */
    public static ButtonUnlockBinding bindPanel(View root) {
        // id is updated before each lookup, so if btn_next is found but btn_close is not, the
        // message names btn_close.
        int id = R.id.btn_next;
        View nextButton = ViewBindings.findChildViewById(root, id);
        if (nextButton != null) {
            id = R.id.btn_close;
            View closeButton = ViewBindings.findChildViewById(root, id);
            if (closeButton != null) {
                return new ButtonUnlockBinding(1, root, null, nextButton, closeButton);
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public View getView() {
        return root;
    }
}
