/*
 * Holds direct references to the views of a balance widget so callers need not look them up again,
 * with one constructor per layout variant and an int kind that records which variant filled the
 * fields. bind is the only method here that searches a view tree: it checks five ids in a fixed
 * order and builds a kind-5 instance, or throws naming the first id it could not find. getView
 * reads kind to decide how root is cast before returning it, so root must match the type that kind
 * implies.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lordetix.zenvato.R;

import app.ui.ViewProvider;
import androidx.viewbinding.ViewBindings;

public final class BalanceBinding implements ViewProvider {
    // Selects which layout this binding holds
    public final int kind;
    public final TextView balance;
    /**
     * Typed Object because the constructors store different things here: a TextView for kind 4, an
     * AppCompatEditText for kind 1, and whatever the generic constructor receives otherwise.
     */
    public final Object balanceInvisible;
    public final View mainButton;
    public final View plus;
    public final ViewGroup root;
    public final View ruby;

    /**
     * Generic constructor used by bind; kind is stored as given and is not checked against the
     * types passed in.
     */
    public BalanceBinding(ViewGroup root, TextView balance, Object balanceInvisible, View mainButton, View plus, View ruby, int n) {
        this.kind = n;
        this.root = root;
        this.balance = balance;
        this.balanceInvisible = balanceInvisible;
        this.mainButton = mainButton;
        this.plus = plus;
        this.ruby = ruby;
    }

    public BalanceBinding(ConstraintLayout root, TextView ruby, TextView balance, TextView balanceInvisible, TextView mainButton, Guideline plus) {
        this.kind = 4;
        this.root = root;
        this.ruby = ruby;
        this.balance = balance;
        this.balanceInvisible = balanceInvisible;
        this.mainButton = mainButton;
        this.plus = plus;
    }

    public BalanceBinding(ConstraintLayout root, AppCompatButton balance, ImageView mainButton, AppCompatEditText balanceInvisible, LinearLayout plus, AppCompatTextView ruby) {
        this.kind = 1;
        this.root = root;
        this.balance = balance;
        this.mainButton = mainButton;
        this.balanceInvisible = balanceInvisible;
        this.plus = plus;
        this.ruby = ruby;
    }

    /**
     * Each lookup runs only after the previous one succeeded, so n holds the id that failed; for
     * example, if balance and balanceInvisible are found but mainBtn is not, n is R.id.mainBtn and
     * the message names that resource. A view of the wrong widget type fails at its cast with a
     * ClassCastException instead.
     */
    public static BalanceBinding bind(View root) {
        // Id of the view looked up last, reported when it is missing
        int n = R.id.balance;
        AppCompatTextView balance = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.balance);
        if (balance != null) {
            n = R.id.balanceInvisible;
            AppCompatTextView balanceInvisible = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.balanceInvisible);
            if (balanceInvisible != null) {
                n = R.id.mainBtn;
                ConstraintLayout mainButton = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.mainBtn);
                if (mainButton != null) {
                    n = R.id.plus;
                    AppCompatImageView plus = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.plus);
                    if (plus != null) {
                        n = R.id.ruby;
                        AppCompatImageView ruby = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ruby);
                        if (ruby != null) {
                            // The cast requires root itself to be a ConstraintLayout; kind 5 later
                            // makes getView return it through getRootLayout.
                            return new BalanceBinding((ConstraintLayout) root, balance, balanceInvisible, mainButton, plus, ruby, 5);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(n)));
    }

    /**
     * Casts without checking kind, so it is only valid when root is a ConstraintLayout, as the
     * constructors for kinds 1 and 4 and bind's kind 5 supply.
     */
    public final ConstraintLayout getRootLayout() {
        return (ConstraintLayout) this.root;
    }

    @Override
    public final View getView() {
        View view;
        // Every kind except 0 ends in getRootLayout; kind 0 alone expects root to be a
        // FrameLayout.
        switch (this.kind) {
            case 4: 
            case 5: {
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
            case 3: {
                view = this.getRootLayout();
                break;
            }
            case 0: {
                view = (FrameLayout)this.root;
                break;
            }
            default: {
                view = this.getRootLayout();
            }
        }
        return view;
    }
}
