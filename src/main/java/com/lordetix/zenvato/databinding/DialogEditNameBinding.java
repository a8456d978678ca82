/*
 * Binds the dialog_edit_name layout, a FrameLayout root whose descendants include a CardView, an
 * EditText, a close ImageView, and save and cancel AppCompatButtons. inflate builds the tree and
 * hands its root to bind. bind finds the five children in field order and throws on the first one
 * missing, so every public field of a returned binding is non-null and fixed.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class DialogEditNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelEditNameDialog;

  @NonNull
  public final AppCompatButton btnSaveEditNameDialog;

  /**
   * Every lookup searches from rootView rather than from cardDialog, so the card's nesting does
   * not change how the other views are found.
   */
  @NonNull
  public final CardView cardDialog;

  /**
   * The EditText is exposed as it is. Binding reads no text from it and sets no initial value.
   */
  @NonNull
  public final EditText etEditNameDialog;

  @NonNull
  public final ImageView ivCloseDialog;

  /**
   * The constructor is private, so only bind creates instances, after each view has been found.
   */
  private DialogEditNameBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancelEditNameDialog,
      @NonNull AppCompatButton btnSaveEditNameDialog, @NonNull CardView cardDialog,
      @NonNull EditText etEditNameDialog, @NonNull ImageView ivCloseDialog) {
    this.rootView = rootView;
    this.btnCancelEditNameDialog = btnCancelEditNameDialog;
    this.btnSaveEditNameDialog = btnSaveEditNameDialog;
    this.cardDialog = cardDialog;
    this.etEditNameDialog = etEditNameDialog;
    this.ivCloseDialog = ivCloseDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attachment is decided separately below,
    // and the inflated root always goes to bind.
    View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNameBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each step sets id before it searches, so a break out of this block leaves id naming the view
    // that failed.
    missingId: {
      id = R.id.btnCancelEditNameDialog;
      AppCompatButton btnCancelEditNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEditNameDialog == null) {
        break missingId;
      }

      id = R.id.btnSaveEditNameDialog;
      AppCompatButton btnSaveEditNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEditNameDialog == null) {
        break missingId;
      }

      // This lookup runs only after both buttons are found. Because of the fixed order, a missing
      // card is reported only if the buttons exist.
      id = R.id.cardDialog;
      CardView cardDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardDialog == null) {
        break missingId;
      }

      id = R.id.etEditNameDialog;
      EditText etEditNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (etEditNameDialog == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // All lookups succeeded. The root cast assumes the layout's top element is a FrameLayout and
      // throws ClassCastException otherwise.
      return new DialogEditNameBinding((FrameLayout) rootView, btnCancelEditNameDialog,
          btnSaveEditNameDialog, cardDialog, etEditNameDialog, ivCloseDialog);
    }
    // For example, a tree with everything except ivCloseDialog fails at the last lookup, and the
    // message names R.id.ivCloseDialog by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
