/*
 * Gives typed access to a character message row: a LinearLayout root holding a
 * LottieAnimationView, a ShapeableImageView avatar and a message TextView. Both inflate overloads
 * end in bind, which must find all three before the private constructor runs, so every public
 * field is non-null in any instance.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCharacterMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as its concrete LottieAnimationView type so callers can drive the animation directly;
   * bind requires it in the layout whether or not a caller uses it.
   */
  @NonNull
  public final LottieAnimationView animationTypingMessageCharacter;

  @NonNull
  public final ShapeableImageView ivAvatarCharacterMessage;

  @NonNull
  public final TextView tvMessageCharacter;

  private ItemCharacterMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationTypingMessageCharacter,
      @NonNull ShapeableImageView ivAvatarCharacterMessage, @NonNull TextView tvMessageCharacter) {
    this.rootView = rootView;
    this.animationTypingMessageCharacter = animationTypingMessageCharacter;
    this.ivAvatarCharacterMessage = ivAvatarCharacterMessage;
    this.tvMessageCharacter = tvMessageCharacter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for that container without attaching; a true
    // attachToParent then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_character_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.animationTypingMessageCharacter;
      // Searched first, so if this and later views are both missing, only this ID appears in the
      // error.
      LottieAnimationView animationTypingMessageCharacter = ViewBindings.findChildViewById(rootView, id);
      if (animationTypingMessageCharacter == null) {
        break missingId;
      }

      id = R.id.ivAvatarCharacterMessage;
      ShapeableImageView ivAvatarCharacterMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCharacterMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageCharacter;
      TextView tvMessageCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCharacter == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type; a different root fails here with a
      // ClassCastException.
      return new ItemCharacterMessageBinding((LinearLayout) rootView,
          animationTypingMessageCharacter, ivAvatarCharacterMessage, tvMessageCharacter);
    }
    // Only a break reaches here, with id left at the failed lookup; getResourceName turns it into
    // a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
