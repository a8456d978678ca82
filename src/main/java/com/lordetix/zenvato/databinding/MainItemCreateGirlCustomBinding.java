/*
 * Wraps the custom create item layout: a LinearLayout root with a blur image, a MaterialCardView,
 * an ImageView and two TextViews, one of them tv_premium. Both inflate overloads build the tree
 * from R.layout.main_item_create_girl_custom and pass it to bind. bind resolves the five children
 * in a fixed order and either returns a fully populated instance or throws naming the first
 * missing id. No field can be null once the constructor runs.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.material.card.MaterialCardView;

public final class MainItemCreateGirlCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView blurCreateBabe;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvPremium;

  private MainItemCreateGirlCustomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView blurCreateBabe, @NonNull MaterialCardView cardView,
      @NonNull ImageView imageView4, @NonNull TextView textView5, @NonNull TextView tvPremium) {
    this.rootView = rootView;
    this.blurCreateBabe = blurCreateBabe;
    this.cardView = cardView;
    this.imageView4 = imageView4;
    this.textView5 = textView5;
    this.tvPremium = tvPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemCreateGirlCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemCreateGirlCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below does any attaching, so a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.main_item_create_girl_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemCreateGirlCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Order is blur_create_babe, cardView, imageView4, textView5, tv_premium; id tracks the
      // current one for the error message.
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

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MainItemCreateGirlCustomBinding((LinearLayout) rootView, blurCreateBabe, cardView,
          imageView4, textView5, tvPremium);
    }
    // Lookups stop at the first miss: if blur_create_babe and cardView are found but imageView4 is
    // not, the message names imageView4, and textView5 and tv_premium are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
