/*
 * Builds the fragment_gallery_image layout and exposes ten views as typed, non-null fields,
 * including two ShapeableImageViews and a nested toolbar binding. The inflate overloads produce
 * the tree and route it through bind. bind checks each id in order and stops at the first one
 * missing. Only when all ten are present does it construct the binding. Unlike sibling bindings
 * that wrap an included view as soon as it is found, this one wraps the toolbar inside the
 * constructor call, after every lookup has passed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentGalleryImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremiumChat;

  @NonNull
  public final ImageView btnDownloadGalleryItem;

  @NonNull
  public final ImageButton btnShareGalleryItem;

  @NonNull
  public final ImageView imageView9;

  /**
   * The two ShapeableImageView fields come from separate ids and are separate views, both
   * required.
   */
  @NonNull
  public final ShapeableImageView ivGalleryItem;

  @NonNull
  public final ShapeableImageView ivGalleryItemDefault;

  @NonNull
  public final ImageView ivToolBarMaskGalleryImage;

  @NonNull
  public final ImageView previousScreenGalleryImage;

  @NonNull
  public final TextView textView4;

  /**
   * Typed as the toolbar's own binding, not as a View. The raw view found under the toolbar id is
   * converted in the constructor call.
   */
  @NonNull
  public final ToolbarGalleryBinding toolbar;

  /**
   * Private. bind is the only caller, and it supplies only non-null references.
   */
  private FragmentGalleryImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPremiumChat,
      @NonNull ImageView btnDownloadGalleryItem, @NonNull ImageButton btnShareGalleryItem,
      @NonNull ImageView imageView9, @NonNull ShapeableImageView ivGalleryItem,
      @NonNull ShapeableImageView ivGalleryItemDefault,
      @NonNull ImageView ivToolBarMaskGalleryImage,
      @NonNull ImageView previousScreenGalleryImage, @NonNull TextView textView4,
      @NonNull ToolbarGalleryBinding toolbar) {
    this.rootView = rootView;
    this.animationPremiumChat = animationPremiumChat;
    this.btnDownloadGalleryItem = btnDownloadGalleryItem;
    this.btnShareGalleryItem = btnShareGalleryItem;
    this.imageView9 = imageView9;
    this.ivGalleryItem = ivGalleryItem;
    this.ivGalleryItemDefault = ivGalleryItemDefault;
    this.ivToolBarMaskGalleryImage = ivToolBarMaskGalleryImage;
    this.previousScreenGalleryImage = previousScreenGalleryImage;
    this.textView4 = textView4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes yield no layout params until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The root is added to parent afterwards only if
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryImageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.animationPremiumChat;
      LottieAnimationView animationPremiumChat = ViewBindings.findChildViewById(rootView, id);
      if (animationPremiumChat == null) {
        break missingId;
      }

      id = R.id.btnDownloadGalleryItem;
      ImageView btnDownloadGalleryItem = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadGalleryItem == null) {
        break missingId;
      }

      id = R.id.btnShareGalleryItem;
      ImageButton btnShareGalleryItem = ViewBindings.findChildViewById(rootView, id);
      if (btnShareGalleryItem == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.ivGalleryItem;
      ShapeableImageView ivGalleryItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryItem == null) {
        break missingId;
      }

      id = R.id.ivGalleryItemDefault;
      ShapeableImageView ivGalleryItemDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryItemDefault == null) {
        break missingId;
      }

      id = R.id.ivToolBarMaskGalleryImage;
      ImageView ivToolBarMaskGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarMaskGalleryImage == null) {
        break missingId;
      }

      id = R.id.previousScreenGalleryImage;
      ImageView previousScreenGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (previousScreenGalleryImage == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View so that the null check works the same way as for the other ids. The
      // wrapping is deferred to the constructor call below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ToolbarGalleryBinding.bind runs here, as an argument, so it starts only once all of this
      // layout's own views are known to exist.
      return new FragmentGalleryImageBinding((ConstraintLayout) rootView, animationPremiumChat,
          btnDownloadGalleryItem, btnShareGalleryItem, imageView9, ivGalleryItem,
          ivGalleryItemDefault, ivToolBarMaskGalleryImage, previousScreenGalleryImage, textView4,
          ToolbarGalleryBinding.bind(toolbar));
    }
    // Example: if btnShareGalleryItem is absent, the first two lookups pass, id holds
    // R.id.btnShareGalleryItem, and the thrown message carries its resource name. None of the
    // remaining seven lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
