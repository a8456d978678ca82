/*
 * Carries the same set of fields as a two-list panel binding, but the nested holder is a
 * PrivacyLayoutBinding and the caller supplies the variant number. getView returns root for any
 * variant.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewProvider;
import com.lordetix.zenvato.databinding.PrivacyLayoutBinding;

public final class RecyclerGridBinding implements ViewProvider {
    public final int variant;

    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final AppCompatImageView avatarImage;
    public final RecyclerView listOne;
    public final PrivacyLayoutBinding holder;
    public final RecyclerView listTwo;
    public final AppCompatImageView imageTwo;

    /**
     * Arguments run button, avatarImage, holder, imageTwo, listOne, listTwo, variant. Because both
     * lists and both images share types, the compiler cannot catch them being passed in the wrong
     * order.
     */
    public RecyclerGridBinding(ConstraintLayout root, AppCompatButton button, AppCompatImageView avatarImage, PrivacyLayoutBinding holder, AppCompatImageView imageTwo, RecyclerView listOne, RecyclerView listTwo, int variant) {
        this.variant = variant;
        this.root = root;
        this.button = button;
        this.avatarImage = avatarImage;
        this.listOne = listOne;
        this.holder = holder;
        this.listTwo = listTwo;
        this.imageTwo = imageTwo;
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
