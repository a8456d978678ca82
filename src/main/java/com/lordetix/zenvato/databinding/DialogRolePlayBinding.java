/*
 * Wraps the dialog_role_play layout: a ConstraintLayout root and five children, among them the
 * apply button, the close image and the text input. inflate creates the view tree, and bind fills
 * the fields from it. bind requires all five children, in the order checked, and the private
 * constructor stores them without further checks. Callers keep the instance to reach the same view
 * objects for the dialog's lifetime.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class DialogRolePlayBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyRolePlay;

  @NonNull
  public final ImageView closeRolePlayDialog;

  @NonNull
  public final AppCompatEditText etDialogRolePlay;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final AppCompatTextView tvTitleDialogRolePlay;

  /**
   * Private, so bind is the only path to an instance, and it verifies each argument first.
   */
  private DialogRolePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApplyRolePlay, @NonNull ImageView closeRolePlayDialog,
      @NonNull AppCompatEditText etDialogRolePlay, @NonNull LinearLayout linearLayout2,
      @NonNull AppCompatTextView tvTitleDialogRolePlay) {
    this.rootView = rootView;
    this.btnApplyRolePlay = btnApplyRolePlay;
    this.closeRolePlayDialog = closeRolePlayDialog;
    this.etDialogRolePlay = etDialogRolePlay;
    this.linearLayout2 = linearLayout2;
    this.tvTitleDialogRolePlay = tvTitleDialogRolePlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRolePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which yields a root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRolePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. If attachToRoot were true, inflate would
    // return the parent and bind would search from the wrong root.
    View root = inflater.inflate(R.layout.dialog_role_play, parent, false);
    // Attaching requires a non-null parent; with null here addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRolePlayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup that returns null breaks to the code after this block. The most recently
    // assigned id then identifies the missing child; if only linearLayout2 were absent, it is
    // R.id.linearLayout2 that gets reported.
    missingId: {
      id = R.id.btnApplyRolePlay;
      AppCompatButton btnApplyRolePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyRolePlay == null) {
        break missingId;
      }

      id = R.id.closeRolePlayDialog;
      ImageView closeRolePlayDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeRolePlayDialog == null) {
        break missingId;
      }

      id = R.id.etDialogRolePlay;
      AppCompatEditText etDialogRolePlay = ViewBindings.findChildViewById(rootView, id);
      if (etDialogRolePlay == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tvTitleDialogRolePlay;
      AppCompatTextView tvTitleDialogRolePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialogRolePlay == null) {
        break missingId;
      }

      // Reached only when all five views exist; it also requires the root view itself to be a
      // ConstraintLayout, or the cast fails.
      return new DialogRolePlayBinding((ConstraintLayout) rootView, btnApplyRolePlay,
          closeRolePlayDialog, etDialogRolePlay, linearLayout2, tvTitleDialogRolePlay);
    }
    // Builds the readable resource name from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
