/*
 * Binds the item_gift layout, whose ConstraintLayout root holds a single Lottie animation view.
 * Either inflate overload ends in bind. bind throws, naming itemGiftLottie, if the layout lacks
 * that view, and otherwise returns a holder for the root and the animation.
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

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds two references only, the root and the animation view, and both are set whenever an
 * instance exists.
 */
public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView itemGiftLottie;

  private ItemGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView itemGiftLottie) {
    this.rootView = rootView;
    this.itemGiftLottie = itemGiftLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Reports the id of the required view when it is missing.
    int id;
    // With one required child, a failure here always reports R.id.itemGiftLottie.
    missingId: {
      id = R.id.itemGiftLottie;
      LottieAnimationView itemGiftLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftLottie == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException.
      return new ItemGiftBinding((ConstraintLayout) rootView, itemGiftLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
