/*
 * Wraps one character card layout: a LinearLayout root with an ImageButton, a MaterialCardView, an
 * ImageView and two TextViews for name and role. inflate builds the tree from
 * R.layout.main_item_girl and hands the root to bind. bind looks up the five children in a fixed
 * order and either builds the binding or throws for the first absent id. Since every field is
 * final and checked before construction, callers can use them without null checks.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.material.card.MaterialCardView;

public final class MainItemGirlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnOpenDetailCharCard;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivCharCard;

  @NonNull
  public final TextView tvNameCharCard;

  @NonNull
  public final TextView tvRoleCharCard;

  private MainItemGirlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnOpenDetailCharCard, @NonNull MaterialCardView cardView,
      @NonNull ImageView ivCharCard, @NonNull TextView tvNameCharCard,
      @NonNull TextView tvRoleCharCard) {
    this.rootView = rootView;
    this.btnOpenDetailCharCard = btnOpenDetailCharCard;
    this.cardView = cardView;
    this.ivCharCard = ivCharCard;
    this.tvNameCharCard = tvNameCharCard;
    this.tvRoleCharCard = tvRoleCharCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemGirlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params; addView does any attaching, so
    // attachToParent true needs a non-null parent or NullPointerException follows.
    View root = inflater.inflate(R.layout.main_item_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemGirlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookup order is btnOpenDetailCharCard, cardView, ivCharCard, tvNameCharCard,
      // tvRoleCharCard; id is updated first so a failure can be traced to its view.
      id = R.id.btnOpenDetailCharCard;
      ImageButton btnOpenDetailCharCard = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDetailCharCard == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivCharCard;
      ImageView ivCharCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCharCard == null) {
        break missingId;
      }

      id = R.id.tvNameCharCard;
      TextView tvNameCharCard = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCharCard == null) {
        break missingId;
      }

      id = R.id.tvRoleCharCard;
      TextView tvRoleCharCard = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleCharCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MainItemGirlBinding((LinearLayout) rootView, btnOpenDetailCharCard, cardView,
          ivCharCard, tvNameCharCard, tvRoleCharCard);
    }
    // Reports only the first missing id: with the button and card found but ivCharCard absent, the
    // message names ivCharCard and the two text views are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
