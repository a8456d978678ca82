/*
 * Wraps the toolbar layout and keeps direct references to its Lottie animation, back image and
 * title text, so callers skip repeated lookups. Both inflate overloads build the tree from
 * R.layout.item_toolbar and pass its root to bind. bind can also wrap a tree inflated elsewhere.
 * It looks up each child by id and builds the instance only when all three are found.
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

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ItemToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremiumToolbar;

  @NonNull
  public final ImageView backBtnToolbar;

  @NonNull
  public final TextView titleToolbar;

  private ItemToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPremiumToolbar, @NonNull ImageView backBtnToolbar,
      @NonNull TextView titleToolbar) {
    this.rootView = rootView;
    this.animationPremiumToolbar = animationPremiumToolbar;
    this.backBtnToolbar = backBtnToolbar;
    this.titleToolbar = titleToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; false stops the inflater
    // from attaching it, and addView below attaches instead. With attachToParent true the parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one so a failure can report
      // exactly which view was absent.
      id = R.id.animationPremiumToolbar;
      LottieAnimationView animationPremiumToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animationPremiumToolbar == null) {
        break missingId;
      }

      id = R.id.backBtnToolbar;
      ImageView backBtnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (backBtnToolbar == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      TextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemToolbarBinding((ConstraintLayout) rootView, animationPremiumToolbar,
          backBtnToolbar, titleToolbar);
    }
    // id holds the first failed lookup: with the animation found but backBtnToolbar missing, the
    // message names backBtnToolbar, and titleToolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
