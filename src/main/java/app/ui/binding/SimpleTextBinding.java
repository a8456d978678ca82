/*
 * Holds a constraint-layout root and one AppCompatTextView, both supplied by the caller, and
 * returns the root from getView so the binding can serve wherever a ViewProvider is expected.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ViewProvider;

public final class SimpleTextBinding implements ViewProvider {
    public final ConstraintLayout root;
    public final AppCompatTextView textView;

    public SimpleTextBinding(ConstraintLayout root, AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
