/*
 * Binds an already inflated shop button. bind finds the container below the given root and wraps
 * both views. There is no inflate method, so the caller must supply a root that is a FrameLayout.
 */
package com.lordetix.zenvato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/**
 * The shop button of a screen's toolbar (R.layout.toolbar_btn_open_shop).
 */
public final class ToolbarBtnOpenShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private ToolbarBtnOpenShopBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBtnOpenShopBinding bind(@NonNull View rootView) {
    // The search covers only the root's descendants, so a root that itself carries the container
    // id does not count.
    ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ToolbarBtnOpenShopBinding((FrameLayout) rootView, container);
  }
}
