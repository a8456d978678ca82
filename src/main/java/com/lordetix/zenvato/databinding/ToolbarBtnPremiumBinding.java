/*
 * Binds an already inflated premium button. bind finds the Lottie view lottiePremium below a
 * FrameLayout root and keeps both; there is no inflate method.
 */
package com.lordetix.zenvato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lordetix.zenvato.R;

/**
 * The premium button of a screen's toolbar (R.layout.toolbar_btn_premium): an animation that opens
 * the paywall.
 */
public final class ToolbarBtnPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottiePremium;

  private ToolbarBtnPremiumBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottiePremium) {
    this.rootView = rootView;
    this.lottiePremium = lottiePremium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBtnPremiumBinding bind(@NonNull View rootView) {
    // A missing lottiePremium stops binding at once with a NullPointerException carrying its full
    // resource name, so a half-filled binding is never returned.
    LottieAnimationView lottiePremium = ViewBindings.findChildViewById(rootView, R.id.lottiePremium);
    if (lottiePremium == null) {
      String missingId = rootView.getResources().getResourceName(R.id.lottiePremium);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root's type is checked only here; a root that is not a FrameLayout fails with
    // ClassCastException.
    return new ToolbarBtnPremiumBinding((FrameLayout) rootView, lottiePremium);
  }
}
