/*
 * Builds the fragment_gallery layout and exposes its views as typed, non-null fields, so callers
 * do not need repeated lookups. Both inflate overloads create the view tree and pass its root to
 * bind. bind finds ten required views under that root, wraps the two included layouts in their own
 * binding objects, and passes everything to the private constructor. A binding exists only if
 * every lookup succeeded. Otherwise bind throws and names the first absent id, so each field is
 * set once and is never null afterward.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView btnPresent;

  /**
   * Holds a binding for an included layout rather than a bare View, so that layout's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final BtnAdRewardBinding btnUnlockNewGalleryCategory;

  @NonNull
  public final CardGiftBinding giftPanelCharList;

  @NonNull
  public final ImageView ivToolBarMaskGallery;

  @NonNull
  public final LottieAnimationView pbGallery;

  @NonNull
  public final ImageView previousScreenGallery;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvLabelGallery;

  @NonNull
  public final RelativeLayout watchAdLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView btnPresent, @NonNull BtnAdRewardBinding btnUnlockNewGalleryCategory,
      @NonNull CardGiftBinding giftPanelCharList, @NonNull ImageView ivToolBarMaskGallery,
      @NonNull LottieAnimationView pbGallery, @NonNull ImageView previousScreenGallery,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvGallery,
      @NonNull TextView tvLabelGallery, @NonNull RelativeLayout watchAdLayout) {
    this.rootView = rootView;
    this.btnPresent = btnPresent;
    this.btnUnlockNewGalleryCategory = btnUnlockNewGalleryCategory;
    this.giftPanelCharList = giftPanelCharList;
    this.ivToolBarMaskGallery = ivToolBarMaskGallery;
    this.pbGallery = pbGallery;
    this.previousScreenGallery = previousScreenGallery;
    this.rvCategories = rvCategories;
    this.rvGallery = rvGallery;
    this.tvLabelGallery = tvLabelGallery;
    this.watchAdLayout = watchAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the root's layout params,
    // while the add itself stays under the caller's control. When attachToParent is true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_present;
      LottieAnimationView btnPresent = ViewBindings.findChildViewById(rootView, id);
      if (btnPresent == null) {
        break missingId;
      }

      id = R.id.btn_unlock_new_gallery_category;
      View btnUnlockNewGalleryCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockNewGalleryCategory == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the later lookups run.
      BtnAdRewardBinding binding_btnUnlockNewGalleryCategory = BtnAdRewardBinding.bind(btnUnlockNewGalleryCategory);

      id = R.id.giftPanelCharList;
      View giftPanelCharList = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelCharList == null) {
        break missingId;
      }
      CardGiftBinding binding_giftPanelCharList = CardGiftBinding.bind(giftPanelCharList);

      id = R.id.ivToolBarMaskGallery;
      ImageView ivToolBarMaskGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarMaskGallery == null) {
        break missingId;
      }

      id = R.id.pbGallery;
      LottieAnimationView pbGallery = ViewBindings.findChildViewById(rootView, id);
      if (pbGallery == null) {
        break missingId;
      }

      id = R.id.previousScreenGallery;
      ImageView previousScreenGallery = ViewBindings.findChildViewById(rootView, id);
      if (previousScreenGallery == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tvLabelGallery;
      TextView tvLabelGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGallery == null) {
        break missingId;
      }

      id = R.id.watch_ad_layout;
      RelativeLayout watchAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAdLayout == null) {
        break missingId;
      }

      // Every lookup succeeded here, so each local is non-null when handed to the constructor.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, btnPresent,
          binding_btnUnlockNewGalleryCategory, binding_giftPanelCharList, ivToolBarMaskGallery,
          pbGallery, previousScreenGallery, rvCategories, rvGallery, tvLabelGallery, watchAdLayout);
    }
    // Reached only through a break. For example, if the first four views exist but pbGallery is
    // absent, id still equals R.id.pbGallery. getResourceName then returns a package:type/entry
    // name ending in id/pbGallery, and that name goes into the message. Lookups after the failing
    // one never run, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
