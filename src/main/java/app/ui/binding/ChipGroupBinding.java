/*
 * Pairs a constraint-layout root with a ChipGroup and returns the root from both getView and
 * getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import app.ui.ViewProvider;

public final class ChipGroupBinding implements ViewProvider {
    /**
     * Taken from the caller as is; no value is checked, and getView returns root whatever it
     * holds.
     */
    public final int variant;

    public final ConstraintLayout root;
    public final ChipGroup chipGroup;

    public ChipGroupBinding(ConstraintLayout root, ChipGroup chipGroup, int variant) {
        this.variant = variant;
        this.root = root;
        this.chipGroup = chipGroup;
    }

    public ConstraintLayout getRoot() { return this.root; }

    @Override
    public View getView() {
        // every layout variant shares the same root view
        switch (this.variant) {
            default: break;
        }
        return this.root;
    }
}
