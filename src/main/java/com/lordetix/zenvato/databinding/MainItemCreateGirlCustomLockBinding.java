/*
 * Gives typed access to the views of the main_item_create_girl_custom_lock layout, whose root must
 * be a LinearLayout. It shares five view IDs with the coming soon item binding (blur_create_babe,
 * cardView, create_custom_tv, imageView1 and tv_create_unlock) and adds count_create, imageView4,
 * pbCreateBabe and textView5. inflate delegates to bind, which resolves all nine children in
 * declaration order and throws on the first one missing.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.material.card.MaterialCardView;

public final class MainItemCreateGirlCustomLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id constant as the coming soon binding; the lookups do not clash because each
   * bind searches only beneath its own root.
   */
  @NonNull
  public final AppCompatImageView blurCreateBabe;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView countCreate;

  @NonNull
  public final TextView createCustomTv;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final ImageView imageView4;

  /**
   * Bound as a ProgressBar, so a view of an unrelated class under pbCreateBabe fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar pbCreateBabe;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvCreateUnlock;

  private MainItemCreateGirlCustomLockBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView blurCreateBabe, @NonNull MaterialCardView cardView,
      @NonNull TextView countCreate, @NonNull TextView createCustomTv,
      @NonNull AppCompatImageView imageView1, @NonNull ImageView imageView4,
      @NonNull ProgressBar pbCreateBabe, @NonNull TextView textView5,
      @NonNull TextView tvCreateUnlock) {
    this.rootView = rootView;
    this.blurCreateBabe = blurCreateBabe;
    this.cardView = cardView;
    this.countCreate = countCreate;
    this.createCustomTv = createCustomTv;
    this.imageView1 = imageView1;
    this.imageView4 = imageView4;
    this.pbCreateBabe = pbCreateBabe;
    this.textView5 = textView5;
    this.tvCreateUnlock = tvCreateUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemCreateGirlCustomLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemCreateGirlCustomLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the view returned here is always the layout's
    // own root, which bind expects.
    View root = inflater.inflate(R.layout.main_item_create_girl_custom_lock, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemCreateGirlCustomLockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first; if only textView5 were absent, bind would
    // get through seven lookups, report textView5, and never check tv_create_unlock.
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

      id = R.id.count_create;
      TextView countCreate = ViewBindings.findChildViewById(rootView, id);
      if (countCreate == null) {
        break missingId;
      }

      id = R.id.create_custom_tv;
      TextView createCustomTv = ViewBindings.findChildViewById(rootView, id);
      if (createCustomTv == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.pbCreateBabe;
      ProgressBar pbCreateBabe = ViewBindings.findChildViewById(rootView, id);
      if (pbCreateBabe == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_create_unlock;
      TextView tvCreateUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateUnlock == null) {
        break missingId;
      }

      // All nine children were found; the root cast throws ClassCastException if the layout's top
      // view is not a LinearLayout.
      return new MainItemCreateGirlCustomLockBinding((LinearLayout) rootView, blurCreateBabe,
          cardView, countCreate, createCustomTv, imageView1, imageView4, pbCreateBabe, textView5,
          tvCreateUnlock);
    }
    // Only a break reaches here, with id naming the missing view, which getResourceName turns into
    // readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
