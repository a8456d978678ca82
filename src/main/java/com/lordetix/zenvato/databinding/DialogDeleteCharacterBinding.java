/*
 * Binds the dialog_delete_character layout: a FrameLayout root with a cancel and a confirm
 * AppCompatButton, an ImageView and two TextViews. Either inflate path creates the tree and ends
 * in bind. bind resolves the children in field order and stops with a NullPointerException naming
 * the first id it cannot find, so a returned binding has all five children set.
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

public final class DialogDeleteCharacterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelRemove;

  @NonNull
  public final AppCompatButton btnConfirmRemove;

  @NonNull
  public final ImageView icChatLogoRemove;

  @NonNull
  public final TextView tvTittleRemove;

  @NonNull
  public final TextView tvTittleRemoveSecond;

  /**
   * The constructor is private, so every instance comes from bind after all five lookups have
   * returned non-null views.
   */
  private DialogDeleteCharacterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancelRemove, @NonNull AppCompatButton btnConfirmRemove,
      @NonNull ImageView icChatLogoRemove, @NonNull TextView tvTittleRemove,
      @NonNull TextView tvTittleRemoveSecond) {
    this.rootView = rootView;
    this.btnCancelRemove = btnCancelRemove;
    this.btnConfirmRemove = btnConfirmRemove;
    this.icChatLogoRemove = icChatLogoRemove;
    this.tvTittleRemove = tvTittleRemove;
    this.tvTittleRemoveSecond = tvTittleRemoveSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view itself. The attachToParent flag alone
    // decides whether addView runs below.
    View root = inflater.inflate(R.layout.dialog_delete_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCharacterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The labeled block sends every failed lookup to the same error code. At that point id still
    // holds the value set just before the failing search.
    missingId: {
      id = R.id.btnCancelRemove;
      AppCompatButton btnCancelRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRemove == null) {
        break missingId;
      }

      id = R.id.btnConfirmRemove;
      AppCompatButton btnConfirmRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmRemove == null) {
        break missingId;
      }

      id = R.id.icChatLogoRemove;
      ImageView icChatLogoRemove = ViewBindings.findChildViewById(rootView, id);
      if (icChatLogoRemove == null) {
        break missingId;
      }

      // tvTittleRemove and tvTittleRemoveSecond are separate ids, and both must exist. A missing
      // second one is reported even when the first is found.
      id = R.id.tvTittleRemove;
      TextView tvTittleRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleRemove == null) {
        break missingId;
      }

      id = R.id.tvTittleRemoveSecond;
      TextView tvTittleRemoveSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleRemoveSecond == null) {
        break missingId;
      }

      // The lookups do not check the root's type. A root other than a FrameLayout fails at this
      // cast with ClassCastException.
      return new DialogDeleteCharacterBinding((FrameLayout) rootView, btnCancelRemove,
          btnConfirmRemove, icChatLogoRemove, tvTittleRemove, tvTittleRemoveSecond);
    }
    // For example, bind on a tree lacking btnConfirmRemove stops at the second lookup, and
    // getResourceName turns R.id.btnConfirmRemove into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
