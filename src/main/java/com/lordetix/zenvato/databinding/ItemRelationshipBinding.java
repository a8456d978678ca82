/*
 * Binds one inflated item_relationship layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to four ImageViews and three TextViews. inflate produces the tree and defers
 * to bind. bind looks each child up by id, stops at the first missing one, and otherwise passes
 * all seven to the private constructor. Several ids used here, such as img_selected, iv_bg and
 * tv_ad, are also looked up by ItemRelationshipSmallBinding, since R.id constants are shared
 * across the app's layouts.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class ItemRelationshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPremiumGift;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ImageView imgUnselected;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvRelationship;

  private ItemRelationshipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPremiumGift, @NonNull ImageView imgSelected,
      @NonNull ImageView imgUnselected, @NonNull ImageView ivBg, @NonNull TextView tvAd,
      @NonNull TextView tvPremium, @NonNull TextView tvRelationship) {
    this.rootView = rootView;
    this.imgPremiumGift = imgPremiumGift;
    this.imgSelected = imgSelected;
    this.imgUnselected = imgUnselected;
    this.ivBg = ivBg;
    this.tvAd = tvAd;
    this.tvPremium = tvPremium;
    this.tvRelationship = tvRelationship;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters at this point. Attaching happens through addView
    // when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationshipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order, and the first null ends the block, so no later view is
      // searched once one is missing.
      id = R.id.imgPremiumGift;
      ImageView imgPremiumGift = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumGift == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.img_unselected;
      ImageView imgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (imgUnselected == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind is handed a tree whose root is
      // a ViewGroup of some other type.
      return new ItemRelationshipBinding((LinearLayout) rootView, imgPremiumGift, imgSelected,
          imgUnselected, ivBg, tvAd, tvPremium, tvRelationship);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
