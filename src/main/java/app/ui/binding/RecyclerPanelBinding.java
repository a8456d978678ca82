/*
 * Wraps a constraint-layout root that holds a RecyclerView and two nested bindings, a
 * ButtonUnlockBinding and a TipDialogBinding, and returns the root from getView.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewProvider;

public final class RecyclerPanelBinding implements ViewProvider {
    /**
     * Stored exactly as the caller passes it; getView gives the same root for every value.
     */
    public final int variant;

    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ButtonUnlockBinding holderA;
    public final TipDialogBinding holderB;

    /**
     * The RecyclerView comes after both nested bindings in the argument list, although it is the
     * first field assigned.
     */
    public RecyclerPanelBinding(ConstraintLayout root,ButtonUnlockBinding holderAButtonUnlockBinding, TipDialogBinding holderBTipDialogBinding, RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.recyclerView = recyclerView;
        this.holderA = holderAButtonUnlockBinding;
        this.holderB = holderBTipDialogBinding;
    }

    @Override
    public View getView() {
        // every layout variant shares the same root view
        switch (this.variant) {
            default: break;
        }
        return this.root;
    }
}
