/*
 * Wraps one inflated item_relationship_small layout: a LinearLayout root holding six ImageViews
 * and three TextViews. inflate builds the view tree and passes it to bind. bind resolves all nine
 * children by id in a fixed order and builds the instance through the private constructor,
 * throwing on the first id it cannot find. Compared with ItemRelationshipBinding, it adds iv_ad,
 * iv_premium and iv_premium_present and lacks imgPremiumGift. It reuses the same id constants for
 * the views the two share, so code using one binding's shared fields finds the same names on the
 * other.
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

public final class ItemRelationshipSmallBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind's cast requires the inflated root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ImageView imgUnselected;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView ivPremiumPresent;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvRelationship;

  /**
   * The argument order here must match the call in bind exactly: several parameters share a type,
   * so a swap would still compile and bind the wrong view to a field.
   */
  private ItemRelationshipSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelected, @NonNull ImageView imgUnselected, @NonNull ImageView ivAd,
      @NonNull ImageView ivBg, @NonNull ImageView ivPremium, @NonNull ImageView ivPremiumPresent,
      @NonNull TextView tvAd, @NonNull TextView tvPremium, @NonNull TextView tvRelationship) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.imgUnselected = imgUnselected;
    this.ivAd = ivAd;
    this.ivBg = ivBg;
    this.ivPremium = ivPremium;
    this.ivPremiumPresent = ivPremiumPresent;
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
  public static ItemRelationshipSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationshipSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; with
    // attachToParent true, addView requires it to be non-null.
    View root = inflater.inflate(R.layout.item_relationship_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationshipSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // Because the ids are looked up one by one, a layout missing both iv_premium_present and
      // tv_ad reports only iv_premium_present, the earlier of the two.
      id = R.id.iv_premium_present;
      ImageView ivPremiumPresent = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumPresent == null) {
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

      return new ItemRelationshipSmallBinding((LinearLayout) rootView, imgSelected, imgUnselected,
          ivAd, ivBg, ivPremium, ivPremiumPresent, tvAd, tvPremium, tvRelationship);
    }
    // id holds the last assigned constant, so the message names the view whose lookup returned
    // null, resolved to its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
