/*
 * Wraps the item_gallery layout: a CardView root with two images, a share image button, a plain
 * view and two text views, plus a like button and a Lottie animation that the layout may leave
 * out. Both inflate overloads hand the inflated root to bind. bind requires six of the children
 * and accepts the two like views as null. Callers must null-check btnLike and lottieLiked before
 * use; every other field is always set.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Null when the inflated layout has no btnLike view; bind does not reject that case.
   */
  @Nullable
  public final ImageButton btnLike;

  @NonNull
  public final ImageView galleryImgDefault;

  @NonNull
  public final ImageButton galleryShare;

  @NonNull
  public final View galleryView;

  @NonNull
  public final ImageView ivCharGalleryItem;

  /**
   * Null when the layout has no lottie_liked view. This is checked independently of btnLike, so
   * either one may be present without the other.
   */
  @Nullable
  public final LottieAnimationView lottieLiked;

  @NonNull
  public final TextView openSoonTv;

  @NonNull
  public final TextView openTomorrowTv;

  private ItemGalleryBinding(@NonNull CardView rootView, @Nullable ImageButton btnLike,
      @NonNull ImageView galleryImgDefault, @NonNull ImageButton galleryShare,
      @NonNull View galleryView, @NonNull ImageView ivCharGalleryItem,
      @Nullable LottieAnimationView lottieLiked, @NonNull TextView openSoonTv,
      @NonNull TextView openTomorrowTv) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.galleryImgDefault = galleryImgDefault;
    this.galleryShare = galleryShare;
    this.galleryView = galleryView;
    this.ivCharGalleryItem = ivCharGalleryItem;
    this.lottieLiked = lottieLiked;
    this.openSoonTv = openSoonTv;
    this.openTomorrowTv = openTomorrowTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the view is attached with addView
   * after inflating.
   */
  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    // The like button and its animation are optional and may be null.
    int id;
    missingId: {
      // This optional lookup leaves id untouched and has no break, so its id can never be the one
      // named by the exception.
      ImageButton btnLike = ViewBindings.findChildViewById(rootView, R.id.btnLike);

      id = R.id.gallery_img_default;
      ImageView galleryImgDefault = ViewBindings.findChildViewById(rootView, id);
      if (galleryImgDefault == null) {
        break missingId;
      }

      id = R.id.galleryShare;
      ImageButton galleryShare = ViewBindings.findChildViewById(rootView, id);
      if (galleryShare == null) {
        break missingId;
      }

      id = R.id.gallery_view;
      View galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.ivCharGalleryItem;
      ImageView ivCharGalleryItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCharGalleryItem == null) {
        break missingId;
      }

      // Like btnLike, there is no id assignment and no null check, so a null result passes
      // straight through to the constructor.
      LottieAnimationView lottieLiked = ViewBindings.findChildViewById(rootView, R.id.lottie_liked);

      id = R.id.open_soon_tv;
      TextView openSoonTv = ViewBindings.findChildViewById(rootView, id);
      if (openSoonTv == null) {
        break missingId;
      }

      id = R.id.open_tomorrow_tv;
      TextView openTomorrowTv = ViewBindings.findChildViewById(rootView, id);
      if (openTomorrowTv == null) {
        break missingId;
      }

      // Reached once the six required lookups have succeeded. The root must be a CardView for the
      // cast to succeed.
      return new ItemGalleryBinding((CardView) rootView, btnLike, galleryImgDefault, galleryShare,
          galleryView, ivCharGalleryItem, lottieLiked, openSoonTv, openTomorrowTv);
    }
    // id holds the last required id assigned before the break. For example, with btnLike absent
    // and galleryShare also absent, the message names galleryShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
