/*
 * Binds the premium toolbar piece, whose gift view is a LottieAnimationView. inflate builds
 * R.layout.toolbar_premium, and bind finds gift below the root; ToolbarGalleryBinding also calls
 * bind on its premiumButton view.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.lordetix.zenvato.R;

/**
 * Binds the toolbar_premium layout: the animated gift (premium) button of a screen toolbar.
 */
public final class ToolbarPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView gift;

  private ToolbarPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView gift) {
    this.rootView = rootView;
    this.gift = gift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root, then added to parent only when asked.
    View root = inflater.inflate(R.layout.toolbar_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift;
      // ToolbarGiftBinding uses the same gift id for an ImageView. Each search stays below its own
      // root, so each binding finds its own view.
      LottieAnimationView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException for any other root type.
      return new ToolbarPremiumBinding((ConstraintLayout) rootView, gift);
    }
    // Reached only through the break, with id still naming gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
