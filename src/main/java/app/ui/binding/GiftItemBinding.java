/*
 * Wraps one of several small layouts in two generic view slots, with kind deciding which slot is
 * the root and how getView casts it. bindButton wraps a lone button, bind looks up a single
 * animation view, and the two-argument constructor covers a list layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

import app.ui.ViewProvider;
import androidx.viewbinding.ViewBindings;

public final class GiftItemBinding implements ViewProvider {
    // Selects which layout this binding holds
    public final int kind;
    public final View firstView;
    public final View secondView;

    public GiftItemBinding(View firstView, View secondView, int n) {
        this.kind = n;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Kind 5 swaps the slots: the root goes in secondView and the list in firstView, which is why
     * getRootLayout reads secondView only for this kind.
     */
    public GiftItemBinding(ConstraintLayout root, RecyclerView list) {
        this.kind = 5;
        this.secondView = root;
        this.firstView = list;
    }

    public static GiftItemBinding bindButton(View view) {
        // The assignment inside the argument list casts once and reuses the button for both slots,
        // so a view that is not an AppCompatButton throws ClassCastException here rather than
        // later.
        return new GiftItemBinding(view = (AppCompatButton)view, view, 6);
    }

    public static GiftItemBinding bind(View root) {
        int n = R.id.itemGiftLottie;
        LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(root, n);
        if (lottie != null) {
            // Uses the generic constructor with kind 7, putting root in firstView and the
            // animation view in secondView; getView then takes its default branch.
            return new GiftItemBinding((ConstraintLayout) root, lottie, 7);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(n)));
    }

    public final ConstraintLayout getRootLayout() {
        switch (this.kind) {
            case 5: {
                return (ConstraintLayout) this.secondView;
            }
            default: {
                return (ConstraintLayout) this.firstView;
            }
        }
    }

    @Override
    public final View getView() {
        View view;
        // Only kinds 0 and 6 return firstView directly with their own cast; every other kind,
        // including 7 from bind, goes through getRootLayout.
        switch (this.kind) {
            case 5: {
                view = this.getRootLayout();
                break;
            }
            case 4: {
                view = this.getRootLayout();
                break;
            }
            case 3: {
                view = this.getRootLayout();
                break;
            }
            case 2: {
                view = this.getRootLayout();
                break;
            }
            case 1: {
                view = this.getRootLayout();
                break;
            }
            case 0: {
                view = (RecyclerView)this.firstView;
                break;
            }
            case 6: {
                view = (AppCompatButton)this.firstView;
                break;
            }
            default: {
                view = this.getRootLayout();
            }
        }
        return view;
    }
}
