/*
 * Holds a constraint-layout root, two buttons and a TipDialogBinding for one inflated layout, and
 * hands back the root through getView. The two constructors take the same arguments in different
 * orders and differ only in the variant number they record.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ViewProvider;

public final class ButtonPairBinding implements ViewProvider {
    /**
     * Records which constructor built the binding: 0 when the buttons come before the holder, 1
     * when the holder comes first.
     */
    public final int variant;

    public final ConstraintLayout root;
    public final AppCompatButton buttonOne;
    public final AppCompatButton buttonTwo;
    public final TipDialogBinding holder;

    /**
     * Both button parameters are AppCompatButton, so swapping buttonOne and buttonTwo at a call
     * site still compiles.
     */
    public ButtonPairBinding(ConstraintLayout root, AppCompatButton buttonOne, AppCompatButton buttonTwo, TipDialogBinding holder) {
        this.variant = 0;
        this.root = root;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.holder = holder;
    }

    public ButtonPairBinding(ConstraintLayout root, TipDialogBinding holder, AppCompatButton buttonOne, AppCompatButton buttonTwo) {
        this.variant = 1;
        this.root = root;
        this.holder = holder;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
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
