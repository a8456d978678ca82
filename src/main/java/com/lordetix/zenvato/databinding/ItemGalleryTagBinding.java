/*
 * Binds a layout made of three image views and a text label. inflate builds the tree and passes
 * its root to bind. bind requires all four children and checks them in the order img_ad, img_bg,
 * img_vip, tv_tag. It throws naming the first one it cannot find.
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

public final class ItemGalleryTagBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAd;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final TextView tvTag;

  private ItemGalleryTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAd,
      @NonNull ImageView imgBg, @NonNull ImageView imgVip, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.imgAd = imgAd;
    this.imgBg = imgBg;
    this.imgVip = imgVip;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the width and height from the layout file,
    // while adding the view to parent is left to attachToParent. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryTagBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this labeled block. Because id was set just before
    // that lookup, the message points at the view that was missing.
    missingId: {
      id = R.id.img_ad;
      ImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ItemGalleryTagBinding((ConstraintLayout) rootView, imgAd, imgBg, imgVip, tvTag);
    }
    // The error text carries the resource name of the missing id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
