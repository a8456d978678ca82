/*
 * Holds typed references to the item_gallery_type layout under a ConstraintLayout root: a card,
 * two plain views, an image, a Lottie animation, three text views and a LinearLayoutCompat.
 * Calling either inflate overload, or calling bind on an existing root, runs the same id lookups,
 * and all nine children are required. The first absent child stops binding with an exception
 * naming its id, so a returned binding always has every field set.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Every field is final and non-null. The class adds no behaviour beyond holding the views and
 * returning the root.
 */
public final class ItemGalleryTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardGalleryType;

  /**
   * Typed only as View: bind accepts any view class under this id, and callers must cast to use
   * widget-specific methods. The same applies to galleryTypeRight.
   */
  @NonNull
  public final View galleryTypeLeft;

  @NonNull
  public final View galleryTypeRight;

  @NonNull
  public final AppCompatTextView itemGalleryImageBtnTag;

  @NonNull
  public final LinearLayoutCompat itemGalleryLayoutBtn;

  @NonNull
  public final AppCompatTextView itemGalleryTypeBtn;

  @NonNull
  public final AppCompatImageView itemGalleryTypeImage;

  /**
   * Required here: a layout without lottieImageGalleryType makes bind throw instead of leaving
   * this field null.
   */
  @NonNull
  public final LottieAnimationView lottieImageGalleryType;

  @NonNull
  public final AppCompatTextView titleGalleryType;

  private ItemGalleryTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardGalleryType, @NonNull View galleryTypeLeft,
      @NonNull View galleryTypeRight, @NonNull AppCompatTextView itemGalleryImageBtnTag,
      @NonNull LinearLayoutCompat itemGalleryLayoutBtn, @NonNull AppCompatTextView itemGalleryTypeBtn,
      @NonNull AppCompatImageView itemGalleryTypeImage,
      @NonNull LottieAnimationView lottieImageGalleryType,
      @NonNull AppCompatTextView titleGalleryType) {
    this.rootView = rootView;
    this.cardGalleryType = cardGalleryType;
    this.galleryTypeLeft = galleryTypeLeft;
    this.galleryTypeRight = galleryTypeRight;
    this.itemGalleryImageBtnTag = itemGalleryImageBtnTag;
    this.itemGalleryLayoutBtn = itemGalleryLayoutBtn;
    this.itemGalleryTypeBtn = itemGalleryTypeBtn;
    this.itemGalleryTypeImage = itemGalleryTypeImage;
    this.lottieImageGalleryType = lottieImageGalleryType;
    this.titleGalleryType = titleGalleryType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. The root is added to it
   * afterwards, and only when attachToParent is true, so a null parent is acceptable only with
   * attachToParent false.
   */
  @NonNull
  public static ItemGalleryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryTypeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    int id;
    // Lookups run from cardGalleryType to titleGalleryType. For example, if itemGalleryTypeImage
    // and titleGalleryType are both absent, the break happens at itemGalleryTypeImage, that id is
    // reported, and titleGalleryType is never looked up.
    missingId: {
      id = R.id.cardGalleryType;
      CardView cardGalleryType = ViewBindings.findChildViewById(rootView, id);
      if (cardGalleryType == null) {
        break missingId;
      }

      id = R.id.galleryTypeLeft;
      View galleryTypeLeft = ViewBindings.findChildViewById(rootView, id);
      if (galleryTypeLeft == null) {
        break missingId;
      }

      id = R.id.galleryTypeRight;
      View galleryTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (galleryTypeRight == null) {
        break missingId;
      }

      id = R.id.itemGalleryImageBtnTag;
      AppCompatTextView itemGalleryImageBtnTag = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryImageBtnTag == null) {
        break missingId;
      }

      id = R.id.itemGalleryLayoutBtn;
      LinearLayoutCompat itemGalleryLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryLayoutBtn == null) {
        break missingId;
      }

      id = R.id.itemGalleryTypeBtn;
      AppCompatTextView itemGalleryTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryTypeBtn == null) {
        break missingId;
      }

      id = R.id.itemGalleryTypeImage;
      AppCompatImageView itemGalleryTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryTypeImage == null) {
        break missingId;
      }

      id = R.id.lottieImageGalleryType;
      LottieAnimationView lottieImageGalleryType = ViewBindings.findChildViewById(rootView, id);
      if (lottieImageGalleryType == null) {
        break missingId;
      }

      id = R.id.titleGalleryType;
      AppCompatTextView titleGalleryType = ViewBindings.findChildViewById(rootView, id);
      if (titleGalleryType == null) {
        break missingId;
      }

      // All nine lookups have returned views by this point. The root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new ItemGalleryTypeBinding((ConstraintLayout) rootView, cardGalleryType, galleryTypeLeft,
          galleryTypeRight, itemGalleryImageBtnTag, itemGalleryLayoutBtn, itemGalleryTypeBtn,
          itemGalleryTypeImage, lottieImageGalleryType, titleGalleryType);
    }
    // Turns the numeric id into its resource name, so the failing view can be matched to the entry
    // in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws instead of returning null, callers of bind and inflate never see a
    // half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
