/*
 * Wraps one inflated item_reached_limit_message layout, holding two AppCompatButtons, a
 * ShapeableImageView and a TextView beneath a ConstraintLayout root. inflate builds the tree and
 * calls bind. bind checks the four children by id in order and constructs the instance only when
 * all are found. Each instance belongs to one view tree, so a binding for another tree needs its
 * own bind call.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemReachedLimitMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChooseLimitMessage;

  @NonNull
  public final AppCompatButton btnUpgradeLimitMessage;

  @NonNull
  public final ShapeableImageView ivAvatarLimitMessage;

  @NonNull
  public final TextView tvMessageLimit;

  /**
   * Does no checks of its own; the non-null guarantee on each argument comes from bind's null
   * checks before this call.
   */
  private ItemReachedLimitMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChooseLimitMessage,
      @NonNull AppCompatButton btnUpgradeLimitMessage,
      @NonNull ShapeableImageView ivAvatarLimitMessage, @NonNull TextView tvMessageLimit) {
    this.rootView = rootView;
    this.btnChooseLimitMessage = btnChooseLimitMessage;
    this.btnUpgradeLimitMessage = btnUpgradeLimitMessage;
    this.ivAvatarLimitMessage = ivAvatarLimitMessage;
    this.tvMessageLimit = tvMessageLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReachedLimitMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReachedLimitMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; the flag only decides whether addView runs below,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reached_limit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReachedLimitMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnChooseLimitMessage;
      AppCompatButton btnChooseLimitMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLimitMessage == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so at any break id names exactly the view that
      // was just missing.
      id = R.id.btnUpgradeLimitMessage;
      AppCompatButton btnUpgradeLimitMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeLimitMessage == null) {
        break missingId;
      }

      id = R.id.ivAvatarLimitMessage;
      ShapeableImageView ivAvatarLimitMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLimitMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageLimit;
      TextView tvMessageLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLimit == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another ViewGroup type
      // passes all child checks and then fails with ClassCastException.
      return new ItemReachedLimitMessageBinding((ConstraintLayout) rootView, btnChooseLimitMessage,
          btnUpgradeLimitMessage, ivAvatarLimitMessage, tvMessageLimit);
    }
    // The message is built from the resource name rather than the raw int. For example, a missing
    // tvMessageLimit yields a message ending in id/tvMessageLimit after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
