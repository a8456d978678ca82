/*
 * Holds a constraint-layout root with a button, two images, two RecyclerViews and a
 * CreateCharacterBinding, and returns the root from getView.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewProvider;

public final class ListPanelBinding2 implements ViewProvider {
    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final AppCompatImageView avatarImage;
    public final RecyclerView listOne;
    public final CreateCharacterBinding holder;
    public final RecyclerView listTwo;
    public final AppCompatImageView imageTwo;

    /**
     * Parameter order differs from field order: holder and imageTwo come before the two lists.
     * listOne and listTwo share a type, so swapped arguments compile unnoticed.
     */
    public ListPanelBinding2(ConstraintLayout root, AppCompatButton button, AppCompatImageView avatarImage, CreateCharacterBinding holder, AppCompatImageView imageTwo, RecyclerView listOne, RecyclerView listTwo) {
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
        return this.root;
    }
}
