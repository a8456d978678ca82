/*
 * Holds the views of three row layouts in shared fields, each typed constructor fixing kind to 0,
 * 2 or 1. The same field name carries a different widget per kind, so callers cast by kind; only
 * root keeps one type. getView returns that root for every kind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewProvider;

public final class SettingsRowBinding implements ViewProvider {
    // Selects which layout this binding holds
    public final int kind;
    public final View actionButton;
    public final View container;
    public final View extraLayout;
    /**
     * A Guideline in kinds 0 and 1 but a TextView in kind 2.
     */
    public final View guideline;
    /**
     * Object because kind 1 stores a nested CreateCharacterBinding here, while kind 0 stores an
     * ImageButton and kind 2 an ImageView.
     */
    public final Object iconButton;
    public final View iconView;
    /**
     * An AppCompatEditText only in kind 0; kind 2 puts a RecyclerView and kind 1 an
     * AppCompatImageView here.
     */
    public final View inputField;
    public final ConstraintLayout root;
    /**
     * Object for the same reason: a TextView in kinds 0 and 2, a nested CreateCharacterBinding in
     * kind 1.
     */
    public final Object subtitleText;
    public final View titleText;

    public SettingsRowBinding(ConstraintLayout root, ImageButton iconButton, AppCompatButton actionButton, TextView titleText, AppCompatEditText inputField, ImageView iconView, TextView subtitleText, Guideline guideline, LinearLayout container, ConstraintLayout extraLayout) {
        this.kind = 0;
        this.root = root;
        this.iconButton = iconButton;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.inputField = inputField;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.container = container;
        this.extraLayout = extraLayout;
    }

    public SettingsRowBinding(ConstraintLayout root, AppCompatButton actionButton, ImageView iconView, ImageView iconButton, ConstraintLayout extraLayout, RecyclerView inputField, TextView titleText, TextView subtitleText, TextView guideline, TextView container) {
        this.kind = 2;
        this.root = root;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.iconButton = iconButton;
        this.extraLayout = extraLayout;
        this.inputField = inputField;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.container = container;
    }

    /**
     * Kind 1 stores two nested CreateCharacterBinding sections and puts a Switch in container,
     * where the other kinds put a layout or a text view.
     */
    public SettingsRowBinding(ConstraintLayout root, AppCompatTextView extraLayout, CreateCharacterBinding iconButton, Guideline guideline, Guideline actionButton, AppCompatImageView titleText, CreateCharacterBinding subtitleText, AppCompatImageView inputField, RecyclerView iconView, Switch container) {
        this.kind = 1;
        this.root = root;
        this.extraLayout = extraLayout;
        this.iconButton = iconButton;
        this.guideline = guideline;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.iconView = iconView;
        this.container = container;
    }

    public final ConstraintLayout getLayout() {
        return this.root;
    }

    @Override
    public final View getView() {
        int n = this.kind;
        // Kinds 0 to 2 and any other value all return getLayout, so getView cannot fail on an
        // unknown kind.
        switch (n) {
            default: {
                break;
            }
            case 0: 
            case 1: 
            case 2: {
                return this.getLayout();
            }
        }
        return this.getLayout();
    }
}
