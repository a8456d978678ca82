/*
 * Binds the item_gallery_v2 layout: a CardView root with two images, a plain view and two text
 * views. Both inflate overloads pass the inflated root to bind. bind requires all five children
 * and throws with the first missing id, so a returned instance has every field set.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class ItemGalleryV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView galleryImgDefault;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup. Only its
   * presence is checked.
   */
  @NonNull
  public final View galleryView;

  @NonNull
  public final ImageView ivCharGalleryItem;

  @NonNull
  public final TextView openSoonTv;

  @NonNull
  public final TextView openTomorrowTv;

  private ItemGalleryV2Binding(@NonNull CardView rootView, @NonNull ImageView galleryImgDefault,
      @NonNull View galleryView, @NonNull ImageView ivCharGalleryItem, @NonNull TextView openSoonTv,
      @NonNull TextView openTomorrowTv) {
    this.rootView = rootView;
    this.galleryImgDefault = galleryImgDefault;
    this.galleryView = galleryView;
    this.ivCharGalleryItem = ivCharGalleryItem;
    this.openSoonTv = openSoonTv;
    this.openTomorrowTv = openTomorrowTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it after
   * inflation; the inflater itself never attaches the view.
   */
  @NonNull
  public static ItemGalleryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryV2Binding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    int id;
    // The order is gallery_img_default, gallery_view, ivCharGalleryItem, open_soon_tv,
    // open_tomorrow_tv. For example, with the last two missing, open_soon_tv is the id named in
    // the exception.
    missingId: {
      id = R.id.gallery_img_default;
      ImageView galleryImgDefault = ViewBindings.findChildViewById(rootView, id);
      if (galleryImgDefault == null) {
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

      // Reached only with five non-null views. The root must be a CardView for the cast to
      // succeed.
      return new ItemGalleryV2Binding((CardView) rootView, galleryImgDefault, galleryView,
          ivCharGalleryItem, openSoonTv, openTomorrowTv);
    }
    // The resource name lookup makes the message readable, and it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
