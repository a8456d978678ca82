/*
 * Wraps an already inflated button view: bind finds its countView child and keeps it with the view
 * itself as root, so it fails as soon as that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/**
 * The unlock button of a locked gallery photo (btnOpenImageMessage in item_gallery): its root and the
 * price it shows (countView).
 */
public final class ImageMessageButtonBinding {
    public final ConstraintLayout root;
    public final TextView countView;

    private ImageMessageButtonBinding(ConstraintLayout root, TextView countView) {
        this.root = root;
        this.countView = countView;
    }

    public static ImageMessageButtonBinding bind(View view) {
        TextView countView = (TextView) ViewBindings.findChildViewById(view, R.id.countView);
        // A missing countView throws NullPointerException naming its full resource name, and a
        // root that is not a ConstraintLayout fails the cast.
        if (countView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.countView)));
        }
        return new ImageMessageButtonBinding((ConstraintLayout) view, countView);
    }
}
