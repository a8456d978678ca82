/*
 * Binds the dialog_exit layout, whose root is a FrameLayout, to typed fields: two buttons, a logo
 * image and two text views. Callers use these fields instead of calling findViewById themselves.
 * Either inflate overload builds the layout and hands its root to bind, and callers can also call
 * bind on a root that is already inflated. bind looks up each child once, in a fixed order, and
 * passes the results to the private constructor. A binding is therefore either fully filled with
 * non-null views or never created.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelExit;

  @NonNull
  public final AppCompatButton btnConfirmExit;

  @NonNull
  public final ImageView icChatLogoExit;

  @NonNull
  public final TextView tvQuestionExit;

  @NonNull
  public final TextView tvTittleExit;

  private DialogExitBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnCancelExit,
      @NonNull AppCompatButton btnConfirmExit, @NonNull ImageView icChatLogoExit,
      @NonNull TextView tvQuestionExit, @NonNull TextView tvTittleExit) {
    this.rootView = rootView;
    this.btnCancelExit = btnCancelExit;
    this.btnConfirmExit = btnConfirmExit;
    this.icChatLogoExit = icChatLogoExit;
    this.tvQuestionExit = tvQuestionExit;
    this.tvTittleExit = tvTittleExit;
  }

  /**
   * Returns the inflated root itself, which is the view to hand to a dialog or container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater derive the root's layout
    // params from parent, but leaves attaching to the explicit addView below. The inflated root,
    // not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is set before every lookup, so when a break leaves the block, id still holds the view
    // that was not found. For example, if btnCancelExit exists but btnConfirmExit does not, id is
    // R.id.btnConfirmExit at the throw.
    missingId: {
      id = R.id.btnCancelExit;
      AppCompatButton btnCancelExit = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExit == null) {
        break missingId;
      }

      id = R.id.btnConfirmExit;
      AppCompatButton btnConfirmExit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmExit == null) {
        break missingId;
      }

      id = R.id.icChatLogoExit;
      ImageView icChatLogoExit = ViewBindings.findChildViewById(rootView, id);
      if (icChatLogoExit == null) {
        break missingId;
      }

      id = R.id.tvQuestionExit;
      TextView tvQuestionExit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionExit == null) {
        break missingId;
      }

      id = R.id.tvTittleExit;
      TextView tvTittleExit = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleExit == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind receives a root that is not a FrameLayout.
      return new DialogExitBinding((FrameLayout) rootView, btnCancelExit, btnConfirmExit,
          icChatLogoExit, tvQuestionExit, tvTittleExit);
    }
    // Converts the numeric id into its full resource name, so the exception names the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
