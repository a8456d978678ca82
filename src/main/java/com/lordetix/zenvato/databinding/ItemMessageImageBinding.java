/*
 * Holds typed references to the views of one inflated item_message_image layout: a button, three
 * ShapeableImageViews and a Lottie animation view under a ConstraintLayout root. The inflate
 * overloads build the view tree from the layout and pass it to bind, which looks up the five
 * children by id one after another and only then calls the private constructor. Because bind is
 * public, a caller that already has the inflated view can skip inflation and wrap it directly.
 * Construction is all-or-nothing: a missing child ends in an exception, never in a binding with a
 * null field.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMessageImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenImageMessage;

  @NonNull
  public final ShapeableImageView ivAvatarCharacterImageMessage;

  @NonNull
  public final ShapeableImageView ivMessageCharacterImageMessage;

  @NonNull
  public final ShapeableImageView ivbackPlateImageMessage;

  @NonNull
  public final LottieAnimationView pbLottieImageMessage;

  private ItemMessageImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOpenImageMessage,
      @NonNull ShapeableImageView ivAvatarCharacterImageMessage,
      @NonNull ShapeableImageView ivMessageCharacterImageMessage,
      @NonNull ShapeableImageView ivbackPlateImageMessage,
      @NonNull LottieAnimationView pbLottieImageMessage) {
    this.rootView = rootView;
    this.btnOpenImageMessage = btnOpenImageMessage;
    this.ivAvatarCharacterImageMessage = ivAvatarCharacterImageMessage;
    this.ivMessageCharacterImageMessage = ivMessageCharacterImageMessage;
    this.ivbackPlateImageMessage = ivbackPlateImageMessage;
    this.pbLottieImageMessage = pbLottieImageMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the result is detached, and the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout parameters from
    // parent, while the flag checked next decides whether it is attached.
    View root = inflater.inflate(R.layout.item_message_image, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOpenImageMessage;
      AppCompatButton btnOpenImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenImageMessage == null) {
        break missingId;
      }

      id = R.id.ivAvatarCharacterImageMessage;
      ShapeableImageView ivAvatarCharacterImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCharacterImageMessage == null) {
        break missingId;
      }

      id = R.id.ivMessageCharacterImageMessage;
      ShapeableImageView ivMessageCharacterImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageCharacterImageMessage == null) {
        break missingId;
      }

      id = R.id.ivbackPlateImageMessage;
      ShapeableImageView ivbackPlateImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivbackPlateImageMessage == null) {
        break missingId;
      }

      // Checked last, so if both this view and an earlier one are absent, the exception names the
      // earlier one.
      id = R.id.pbLottieImageMessage;
      LottieAnimationView pbLottieImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (pbLottieImageMessage == null) {
        break missingId;
      }

      return new ItemMessageImageBinding((ConstraintLayout) rootView, btnOpenImageMessage,
          ivAvatarCharacterImageMessage, ivMessageCharacterImageMessage, ivbackPlateImageMessage,
          pbLottieImageMessage);
    }
    // getResourceName turns the int id left by the failed lookup into a readable package:type/name
    // string for the message. It throws Resources.NotFoundException itself if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
