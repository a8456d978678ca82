/*
 * Binds the main toolbar. inflate builds R.layout.toolbar_main and passes the root to bind, which
 * checks btnBack, title, line, giftLayout and coinsLayout in that order. giftLayout and
 * coinsLayout are sub-layouts, so their views are bound again through ToolbarGiftBinding and
 * BalanceBinding. The binding exposes those nested bindings instead of the raw views, and a single
 * missing view throws before any binding is returned.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.BalanceBinding;
import com.lordetix.zenvato.R;

/**
 * Binds the toolbar_main layout: back button, title, divider line, the gift and the coins buttons.
 */
public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final View line;

  @NonNull
  public final ToolbarGiftBinding giftLayout;

  @NonNull
  public final BalanceBinding coinsLayout;

  private ToolbarMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TextView title, @NonNull View line, @NonNull ToolbarGiftBinding giftLayout, @NonNull BalanceBinding coinsLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.title = title;
    this.line = line;
    this.giftLayout = giftLayout;
    this.coinsLayout = coinsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind gets its own root; it is added to parent next only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the view just searched, so the message names the first absent
    // view. For example, a layout without line fails on line even when giftLayout is also missing.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      View giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }
      // If gift is missing inside the gift layout, ToolbarGiftBinding.bind throws before
      // coinsLayout is looked up.
      ToolbarGiftBinding binding_giftLayout = ToolbarGiftBinding.bind(giftLayout);

      id = R.id.coinsLayout;
      View coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }
      // The view found under coinsLayout goes to BalanceBinding.bind, and the result becomes the
      // coinsLayout field.
      BalanceBinding binding_coinsLayout = BalanceBinding.bind(coinsLayout);

      return new ToolbarMainBinding((ConstraintLayout) rootView, btnBack, title, line, binding_giftLayout, binding_coinsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
