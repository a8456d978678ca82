/*
 * Wraps one inflated item_girl layout, keeping typed references to its root ConstraintLayout and
 * eight child views so callers avoid repeated id lookups. Either inflate overload creates the view
 * tree and hands it to bind, which resolves every child by id in a fixed order and builds the
 * instance through the private constructor; bind can also be called on a view that is already
 * inflated. All references are final and set once, so an instance stays tied to the single view
 * tree it was built from. Any absent child makes bind throw instead of returning a partly filled
 * object.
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

public final class ItemGirlBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so the ViewBinding contract returns this same
   * final object on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarDefault;

  @NonNull
  public final ImageView ivBgSelected;

  @NonNull
  public final ImageView ivBgUnselected;

  @NonNull
  public final ImageView ivUnselected;

  @NonNull
  public final ConstraintLayout premiumGirlLayout;

  @NonNull
  public final TextView tvOpenTomorrowGirl;

  @NonNull
  public final TextView tvPremiumGirl;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemGirlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarDefault, @NonNull ImageView ivBgSelected,
      @NonNull ImageView ivBgUnselected, @NonNull ImageView ivUnselected,
      @NonNull ConstraintLayout premiumGirlLayout, @NonNull TextView tvOpenTomorrowGirl,
      @NonNull TextView tvPremiumGirl) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarDefault = ivAvatarDefault;
    this.ivBgSelected = ivBgSelected;
    this.ivBgUnselected = ivBgUnselected;
    this.ivUnselected = ivUnselected;
    this.premiumGirlLayout = premiumGirlLayout;
    this.tvOpenTomorrowGirl = tvOpenTomorrowGirl;
    this.tvPremiumGirl = tvPremiumGirl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the item's root have nothing to resolve against,
    // and the result is detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: passing false still lets parent supply layout
    // parameters, while attaching is left to addView below, which needs a non-null parent whenever
    // the flag is true.
    View root = inflater.inflate(R.layout.item_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGirlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_default;
      ImageView ivAvatarDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDefault == null) {
        break missingId;
      }

      id = R.id.iv_bg_selected;
      ImageView ivBgSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSelected == null) {
        break missingId;
      }

      id = R.id.iv_bg_unselected;
      ImageView ivBgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ivBgUnselected == null) {
        break missingId;
      }

      id = R.id.iv_unselected;
      ImageView ivUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ivUnselected == null) {
        break missingId;
      }

      id = R.id.premium_girl_layout;
      ConstraintLayout premiumGirlLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumGirlLayout == null) {
        break missingId;
      }

      id = R.id.tvOpenTomorrowGirl;
      TextView tvOpenTomorrowGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTomorrowGirl == null) {
        break missingId;
      }

      id = R.id.tvPremiumGirl;
      TextView tvPremiumGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumGirl == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, so a root of another ViewGroup type
      // fails here with ClassCastException even when all eight children were found.
      return new ItemGirlBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarDefault,
          ivBgSelected, ivBgUnselected, ivUnselected, premiumGirlLayout, tvOpenTomorrowGirl,
          tvPremiumGirl);
    }
    // id still holds the constant assigned just before the failed lookup. For example, if
    // iv_avatar is found but iv_avatar_default is not, the message names the iv_avatar_default
    // resource in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
