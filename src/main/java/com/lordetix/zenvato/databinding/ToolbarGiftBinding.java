/*
 * Binds the gift toolbar piece. inflate builds R.layout.toolbar_gift and hands the root to bind,
 * which needs one ImageView, gift, below it. ToolbarMainBinding also calls bind on the view it
 * finds under giftLayout.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordetix.zenvato.R;

/**
 * Binds the toolbar_gift layout: the gift button of the main toolbar.
 */
public final class ToolbarGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gift;

  private ToolbarGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gift) {
    this.rootView = rootView;
    this.gift = gift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind receive this layout's root rather than the parent; attaching
    // happens afterwards.
    View root = inflater.inflate(R.layout.toolbar_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarGiftBinding bind(@NonNull View rootView) {
    int id;
    // Even with one required view, the labelled block keeps id equal to the id just searched, so
    // the failure message names gift.
    missingId: {
      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException for any other root
      // type.
      return new ToolbarGiftBinding((ConstraintLayout) rootView, gift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
