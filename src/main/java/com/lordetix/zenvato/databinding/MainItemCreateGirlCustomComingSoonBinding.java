/*
 * Gives typed access to the views of the main_item_create_girl_custom_coming_soon layout, whose
 * root must be a LinearLayout. Either inflate overload ends in bind, which looks up eight child
 * views in declaration order, throws naming the first one it cannot find, and otherwise builds a
 * holder of final fields. Callers read the public fields directly; the class keeps no other state.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.material.card.MaterialCardView;

public final class MainItemCreateGirlCustomComingSoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView blurCreateBabe;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView comingSoonTv;

  @NonNull
  public final TextView createCustomTv;

  /**
   * Guideline is a ConstraintLayout helper view, yet it is still a required child: deleting it
   * from the layout makes bind throw even if no code reads this field.
   */
  @NonNull
  public final Guideline guidelineCustomCharacter75;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final TextView tvCreateUnlock;

  /**
   * Typed as plain View, so any view class carrying the view3 ID satisfies the lookup.
   */
  @NonNull
  public final View view3;

  private MainItemCreateGirlCustomComingSoonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView blurCreateBabe, @NonNull MaterialCardView cardView,
      @NonNull TextView comingSoonTv, @NonNull TextView createCustomTv,
      @NonNull Guideline guidelineCustomCharacter75, @NonNull AppCompatImageView imageView1,
      @NonNull TextView tvCreateUnlock, @NonNull View view3) {
    this.rootView = rootView;
    this.blurCreateBabe = blurCreateBabe;
    this.cardView = cardView;
    this.comingSoonTv = comingSoonTv;
    this.createCustomTv = createCustomTv;
    this.guidelineCustomCharacter75 = guidelineCustomCharacter75;
    this.imageView1 = imageView1;
    this.tvCreateUnlock = tvCreateUnlock;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemCreateGirlCustomComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented and unattached; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemCreateGirlCustomComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root and can be
    // handed to bind.
    View root = inflater.inflate(R.layout.main_item_create_girl_custom_coming_soon, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemCreateGirlCustomComingSoonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set;
    // if cardView were the first missing view, id would be R.id.cardView and the six later lookups
    // would be skipped.
    missingId: {
      id = R.id.blur_create_babe;
      AppCompatImageView blurCreateBabe = ViewBindings.findChildViewById(rootView, id);
      if (blurCreateBabe == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coming_soon_tv;
      TextView comingSoonTv = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonTv == null) {
        break missingId;
      }

      id = R.id.create_custom_tv;
      TextView createCustomTv = ViewBindings.findChildViewById(rootView, id);
      if (createCustomTv == null) {
        break missingId;
      }

      id = R.id.guidelineCustomCharacter_75;
      Guideline guidelineCustomCharacter75 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCustomCharacter75 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.tv_create_unlock;
      TextView tvCreateUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateUnlock == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, which
      // getRoot's return type requires.
      return new MainItemCreateGirlCustomComingSoonBinding((LinearLayout) rootView,
          blurCreateBabe, cardView, comingSoonTv, createCustomTv, guidelineCustomCharacter75,
          imageView1, tvCreateUnlock, view3);
    }
    // Converts the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
