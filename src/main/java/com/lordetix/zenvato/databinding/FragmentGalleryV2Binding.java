/*
 * Builds the fragment_gallery_v2 layout and exposes ten views as typed, non-null fields, among
 * them a ViewPager2, a list and a nested ad-reward button binding. inflate creates the tree and
 * passes the root to bind. bind looks up each required view in order, wraps the included button
 * layout, and constructs the binding only if all lookups pass. mainLayoutGalleryV2 is not looked
 * up at all. It is the root itself, so it and rootView refer to the same ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentGalleryV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView btnPresentV2;

  /**
   * A binding for the included button layout rather than a raw View, so the button's children are
   * reached through it.
   */
  @NonNull
  public final BtnAdRewardBinding btnUnlockNewGalleryCategoryV2;

  @NonNull
  public final ViewPager2 galleryMainViewPagerV2;

  @NonNull
  public final ImageView ivToolBarMaskGalleryV2;

  /**
   * Public alias of the root. Changes made through it, such as padding or visibility, apply to the
   * very view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayoutGalleryV2;

  @NonNull
  public final LottieAnimationView pbGalleryV2;

  @NonNull
  public final ImageView previousScreenGalleryV2;

  @NonNull
  public final RecyclerView rvGalleryV2;

  @NonNull
  public final TextView tvLabelGalleryV2;

  @NonNull
  public final RelativeLayout watchAdLayoutV2;

  /**
   * Private so that instances come only from bind, after its null checks.
   */
  private FragmentGalleryV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView btnPresentV2,
      @NonNull BtnAdRewardBinding btnUnlockNewGalleryCategoryV2,
      @NonNull ViewPager2 galleryMainViewPagerV2, @NonNull ImageView ivToolBarMaskGalleryV2,
      @NonNull ConstraintLayout mainLayoutGalleryV2, @NonNull LottieAnimationView pbGalleryV2,
      @NonNull ImageView previousScreenGalleryV2, @NonNull RecyclerView rvGalleryV2,
      @NonNull TextView tvLabelGalleryV2, @NonNull RelativeLayout watchAdLayoutV2) {
    this.rootView = rootView;
    this.btnPresentV2 = btnPresentV2;
    this.btnUnlockNewGalleryCategoryV2 = btnUnlockNewGalleryCategoryV2;
    this.galleryMainViewPagerV2 = galleryMainViewPagerV2;
    this.ivToolBarMaskGalleryV2 = ivToolBarMaskGalleryV2;
    this.mainLayoutGalleryV2 = mainLayoutGalleryV2;
    this.pbGalleryV2 = pbGalleryV2;
    this.previousScreenGalleryV2 = previousScreenGalleryV2;
    this.rvGalleryV2 = rvGalleryV2;
    this.tvLabelGalleryV2 = tvLabelGalleryV2;
    this.watchAdLayoutV2 = watchAdLayoutV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no container supplies layout params to the root at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation. parent gives the root its layout params, and
    // addView runs only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryV2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_presentV2;
      LottieAnimationView btnPresentV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPresentV2 == null) {
        break missingId;
      }

      id = R.id.btn_unlock_new_gallery_categoryV2;
      View btnUnlockNewGalleryCategoryV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockNewGalleryCategoryV2 == null) {
        break missingId;
      }
      // The included button view is wrapped immediately, before the pager lookup.
      BtnAdRewardBinding binding_btnUnlockNewGalleryCategoryV2 = BtnAdRewardBinding.bind(btnUnlockNewGalleryCategoryV2);

      id = R.id.galleryMainViewPagerV2;
      ViewPager2 galleryMainViewPagerV2 = ViewBindings.findChildViewById(rootView, id);
      if (galleryMainViewPagerV2 == null) {
        break missingId;
      }

      id = R.id.ivToolBarMaskGalleryV2;
      ImageView ivToolBarMaskGalleryV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarMaskGalleryV2 == null) {
        break missingId;
      }

      // The root view itself carries the main layout id.
      ConstraintLayout mainLayoutGalleryV2 = (ConstraintLayout) rootView;

      id = R.id.pbGalleryV2;
      LottieAnimationView pbGalleryV2 = ViewBindings.findChildViewById(rootView, id);
      if (pbGalleryV2 == null) {
        break missingId;
      }

      id = R.id.previousScreenGalleryV2;
      ImageView previousScreenGalleryV2 = ViewBindings.findChildViewById(rootView, id);
      if (previousScreenGalleryV2 == null) {
        break missingId;
      }

      id = R.id.rvGalleryV2;
      RecyclerView rvGalleryV2 = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryV2 == null) {
        break missingId;
      }

      id = R.id.tvLabelGalleryV2;
      TextView tvLabelGalleryV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGalleryV2 == null) {
        break missingId;
      }

      id = R.id.watch_ad_layoutV2;
      RelativeLayout watchAdLayoutV2 = ViewBindings.findChildViewById(rootView, id);
      if (watchAdLayoutV2 == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as mainLayoutGalleryV2. The repeated cast
      // is the same object again.
      return new FragmentGalleryV2Binding((ConstraintLayout) rootView, btnPresentV2,
          binding_btnUnlockNewGalleryCategoryV2, galleryMainViewPagerV2, ivToolBarMaskGalleryV2,
          mainLayoutGalleryV2, pbGalleryV2, previousScreenGalleryV2, rvGalleryV2, tvLabelGalleryV2,
          watchAdLayoutV2);
    }
    // Example: if watch_ad_layoutV2 is the only view absent, every earlier step passes, id holds
    // R.id.watch_ad_layoutV2, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
