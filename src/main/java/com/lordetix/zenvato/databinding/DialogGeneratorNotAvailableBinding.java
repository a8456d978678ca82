/*
 * View binding for dialog_generator_not_available that exposes the title text and the close
 * button. bind looks up both under the root and throws, naming the first missing id.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordetix.zenvato.R;

/**
 * Binds the dialog_generator_not_available layout: its title and close button.
 */
public final class DialogGeneratorNotAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogGeneratorTitle;

  @NonNull
  public final AppCompatButton btnCloseDialog;

  /**
   * Private: only bind constructs it, once both children have been found.
   */
  private DialogGeneratorNotAvailableBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogGeneratorTitle, @NonNull AppCompatButton btnCloseDialog) {
    this.rootView = rootView;
    this.dialogGeneratorTitle = dialogGeneratorTitle;
    this.btnCloseDialog = btnCloseDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneratorNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneratorNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching happens just below, so root stays
    // the inflated layout.
    View root = inflater.inflate(R.layout.dialog_generator_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneratorNotAvailableBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the one that failed.
    int id;
    missingId: {
      id = R.id.dialogGeneratorTitle;
      TextView dialogGeneratorTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogGeneratorTitle == null) {
        break missingId;
      }

      // Looked up only after the title has been found, so when both are missing the title is the
      // one reported.
      id = R.id.btnCloseDialog;
      AppCompatButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the top of the layout.
      return new DialogGeneratorNotAvailableBinding((ConstraintLayout) rootView, dialogGeneratorTitle, btnCloseDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
