/*
 * Binds the gallery toolbar. inflate creates R.layout.toolbar_gallery and passes its root to bind,
 * which looks up five views in a fixed order. Two of them, premiumButton and shopButton, are
 * wrapped in their own bindings so their inner views are reachable as nested fields. Any absent
 * view aborts the whole binding with its resource name.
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
 * Binds the toolbar_gallery layout: back button, title, line, premium gift button and the coins button.
 */
public final class ToolbarGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final View line;

  @NonNull
  public final ToolbarPremiumBinding premiumButton;

  @NonNull
  public final BalanceBinding shopButton;

  private ToolbarGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TextView title, @NonNull View line, @NonNull ToolbarPremiumBinding premiumButton, @NonNull BalanceBinding shopButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.title = title;
    this.line = line;
    this.premiumButton = premiumButton;
    this.shopButton = shopButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the toolbar root; with attachToParent true, the
    // root is added to parent afterwards.
    View root = inflater.inflate(R.layout.toolbar_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss, so if both title and line are
    // absent, the error names only title.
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

      id = R.id.premiumButton;
      View premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }
      // The found view is treated as the root of its own layout. ToolbarPremiumBinding.bind then
      // searches it for gift and, if gift is absent, throws with that inner id before shopButton
      // is ever checked.
      ToolbarPremiumBinding binding_premiumButton = ToolbarPremiumBinding.bind(premiumButton);

      id = R.id.shopButton;
      View shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }
      // shopButton is bound the same way, by handing the view found under this id to
      // BalanceBinding.bind.
      BalanceBinding binding_shopButton = BalanceBinding.bind(shopButton);

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new ToolbarGalleryBinding((ConstraintLayout) rootView, btnBack, title, line, binding_premiumButton, binding_shopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
