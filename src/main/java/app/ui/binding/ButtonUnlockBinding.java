package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewProvider;

/**
 * The settings group row (item_settings_group): its title and the nested list of its items.
 */
public final class ButtonUnlockBinding implements ViewProvider {
    public final LinearLayout root;
    public final RecyclerView rv;
    public final TextView title;

    public ButtonUnlockBinding(LinearLayout root, RecyclerView rv, TextView title) {
        this.root = root;
        this.rv = rv;
        this.title = title;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
