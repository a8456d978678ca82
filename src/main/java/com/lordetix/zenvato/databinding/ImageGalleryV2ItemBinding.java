/*
 * Binds one image_gallery_v2_item row to typed fields for its main image and its share button. The
 * inflate overloads build the row and hand its root to bind, which requires both children and a
 * ConstraintLayout root. A missing child stops binding with a NullPointerException naming its
 * resource.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class ImageGalleryV2ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView galleryMainImageV2;

  @NonNull
  public final ImageButton galleryShareV2;

  private ImageGalleryV2ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView galleryMainImageV2, @NonNull ImageButton galleryShareV2) {
    this.rootView = rootView;
    this.galleryMainImageV2 = galleryMainImageV2;
    this.galleryShareV2 = galleryShareV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGalleryV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached and without parent layout params; the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGalleryV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root that bind searches, while parent still
    // supplies layout params; attaching is done below if asked.
    View root = inflater.inflate(R.layout.image_gallery_v2_item, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGalleryV2ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the throw name whichever of the two views is missing
      // first.
      id = R.id.galleryMainImageV2;
      AppCompatImageView galleryMainImageV2 = ViewBindings.findChildViewById(rootView, id);
      if (galleryMainImageV2 == null) {
        break missingId;
      }

      id = R.id.galleryShareV2;
      ImageButton galleryShareV2 = ViewBindings.findChildViewById(rootView, id);
      if (galleryShareV2 == null) {
        break missingId;
      }

      // Both views were found; the root is cast to ConstraintLayout to match the field.
      return new ImageGalleryV2ItemBinding((ConstraintLayout) rootView, galleryMainImageV2,
          galleryShareV2);
    }
    // Resolves the numeric id to its resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
