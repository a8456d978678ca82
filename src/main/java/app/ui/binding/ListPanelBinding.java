/*
 * Holds the views of panel layouts built around lists, with kind recording which constructor
 * filled the shared fields. The two typed constructors fix kind to 4 and 0, while the generic one
 * takes any kind and any objects. Whatever the kind, getView returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewProvider;

public final class ListPanelBinding implements ViewProvider {
    // Selects which layout this binding holds
    public final int kind;
    public final View footerText;
    public final View list;
    public final View list2;
    /**
     * Object because kind 4 stores a ProgressBar here while kind 0 stores a nested
     * ButtonUnlockBinding, which is not a view.
     */
    public final Object progress;
    public final ConstraintLayout root;
    /**
     * Holds a NestedScrollView for kind 4 and a LinearLayout for kind 0, so callers cast by kind.
     */
    public final Object scroll;
    public final Object subtitleText;
    public final Object titleText;

    public ListPanelBinding(ConstraintLayout root, ProgressBar progress, RecyclerView list, RecyclerView list2, NestedScrollView scroll, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView footerText) {
        this.kind = 4;
        this.root = root;
        this.progress = progress;
        this.list = list;
        this.list2 = list2;
        this.scroll = scroll;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Kind 0 stores a button and checked text views in the fields named for texts, so titleText is
     * an AppCompatButton here.
     */
    public ListPanelBinding(ConstraintLayout root, ButtonUnlockBinding progress, LinearLayout list2, AppCompatButton titleText, AppCompatCheckedTextView subtitleText, LinearLayout scroll, RecyclerView list, AppCompatCheckedTextView footerText) {
        this.kind = 0;
        this.root = root;
        this.progress = progress;
        this.list2 = list2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scroll = scroll;
        this.list = list;
        this.footerText = footerText;
    }

    /**
     * Arguments are stored as given with no type check, so the caller is responsible for matching
     * them to n.
     */
    public ListPanelBinding(ConstraintLayout root, Object progress, View list2, Object scroll, Object titleText, Object subtitleText, View footerText, View list, int n) {
        this.kind = n;
        this.root = root;
        this.progress = progress;
        this.list2 = list2;
        this.scroll = scroll;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.list = list;
    }

    public final ConstraintLayout getLayout() {
        return this.root;
    }

    @Override
    public final View getView() {
        int n = this.kind;
        // Every branch, including the default for unknown kinds, returns getLayout, so the result
        // never depends on kind.
        switch (n) {
            default: {
                break;
            }
            case 4: {
                return this.getLayout();
            }
            case 3: {
                return this.getLayout();
            }
            case 2: {
                return this.getLayout();
            }
            case 1: {
                return this.getLayout();
            }
            case 0: {
                return this.getLayout();
            }
        }
        return this.getLayout();
    }
}
