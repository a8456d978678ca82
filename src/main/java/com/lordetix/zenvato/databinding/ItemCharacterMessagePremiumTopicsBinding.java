/*
 * Gives typed access to a LinearLayout message row holding an AppCompatButton, a
 * ShapeableImageView avatar and a TextView. The inflate overloads and bind share one path: inflate
 * builds the tree and calls bind, which looks up the three children in order and constructs the
 * binding only if none is missing.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCharacterMessagePremiumTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatButton, so the view with this ID must be one, or bind fails with a
   * ClassCastException on the lookup.
   */
  @NonNull
  public final AppCompatButton btnUpgradePremiumTopics;

  @NonNull
  public final ShapeableImageView ivAvatarCharacterPremiumTopics;

  @NonNull
  public final TextView tvMessageCharacterPremiumTopics;

  private ItemCharacterMessagePremiumTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUpgradePremiumTopics,
      @NonNull ShapeableImageView ivAvatarCharacterPremiumTopics,
      @NonNull TextView tvMessageCharacterPremiumTopics) {
    this.rootView = rootView;
    this.btnUpgradePremiumTopics = btnUpgradePremiumTopics;
    this.ivAvatarCharacterPremiumTopics = ivAvatarCharacterPremiumTopics;
    this.tvMessageCharacterPremiumTopics = tvMessageCharacterPremiumTopics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterMessagePremiumTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterMessagePremiumTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size layout params for that container without
    // attaching; addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_character_message_premium_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterMessagePremiumTopicsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A failed lookup breaks out with id still set to that view, which skips the constructor and
    // reaches the throw; lookups run in the order listed.
    missingId: {
      id = R.id.btnUpgradePremiumTopics;
      AppCompatButton btnUpgradePremiumTopics = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradePremiumTopics == null) {
        break missingId;
      }

      id = R.id.ivAvatarCharacterPremiumTopics;
      ShapeableImageView ivAvatarCharacterPremiumTopics = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCharacterPremiumTopics == null) {
        break missingId;
      }

      id = R.id.tvMessageCharacterPremiumTopics;
      TextView tvMessageCharacterPremiumTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCharacterPremiumTopics == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type fails with a
      // ClassCastException instead of the missing-view error.
      return new ItemCharacterMessagePremiumTopicsBinding((LinearLayout) rootView,
          btnUpgradePremiumTopics, ivAvatarCharacterPremiumTopics, tvMessageCharacterPremiumTopics);
    }
    // For example, with the button present but the avatar missing, id is
    // ivAvatarCharacterPremiumTopics and tvMessageCharacterPremiumTopics is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
