/*
 * View binding for fragment_character_gallery. bind finds eight views under the root in a fixed
 * order and wraps two included layouts, toolbar and btnUnlock, in their own bindings; the first id
 * not found is named in a thrown NullPointerException. inflate creates the layout unattached, adds
 * it to a parent if asked, then binds it.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.lordetix.zenvato.R;

/**
 * Binds the fragment_character_gallery layout (CharacterGalleryFragment): toolbar, category tabs, photo grid, watch-ad row, unlock button and confetti.
 */
public final class FragmentCharacterGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included toolbar layout, built with ToolbarGalleryBinding.bind.
   */
  @NonNull
  public final ToolbarGalleryBinding toolbar;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RelativeLayout watchAdLayout;

  @NonNull
  public final TextView tvWatchAd;

  /**
   * A nested binding; its label is reached as btnUnlock.label.
   */
  @NonNull
  public final BtnUnlockGalleryBinding btnUnlock;

  @NonNull
  public final LottieAnimationView animConfetti;

  @NonNull
  public final ProgressBar loadingAnimation;

  private FragmentCharacterGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarGalleryBinding toolbar, @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvGallery, @NonNull RelativeLayout watchAdLayout, @NonNull TextView tvWatchAd, @NonNull BtnUnlockGalleryBinding btnUnlock, @NonNull LottieAnimationView animConfetti, @NonNull ProgressBar loadingAnimation) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvCategories = rvCategories;
    this.rvGallery = rvGallery;
    this.watchAdLayout = watchAdLayout;
    this.tvWatchAd = tvWatchAd;
    this.btnUnlock = btnUnlock;
    this.animConfetti = animConfetti;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so root stays the inflated
    // layout.
    View root = inflater.inflate(R.layout.fragment_character_gallery, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each break leaves id naming the view that failed.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound through its own binding before the recycler lookups.
      ToolbarGalleryBinding binding_toolbar = ToolbarGalleryBinding.bind(toolbar);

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

      // The layout id watch_ad_layout maps to the field watchAdLayout.
      id = R.id.watch_ad_layout;
      RelativeLayout watchAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAdLayout == null) {
        break missingId;
      }

      id = R.id.tvWatchAd;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      // Found as a plain View, since its binding class wraps it next.
      View btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }
      // BtnUnlockGalleryBinding.bind requires a label child and throws, naming it, if there is
      // none.
      BtnUnlockGalleryBinding binding_btnUnlock = BtnUnlockGalleryBinding.bind(btnUnlock);

      id = R.id.animConfetti;
      LottieAnimationView animConfetti = ViewBindings.findChildViewById(rootView, id);
      if (animConfetti == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      // The last lookup; reaching it means every earlier view was found.
      ProgressBar loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentCharacterGalleryBinding((ConstraintLayout) rootView, binding_toolbar, rvCategories, rvGallery, watchAdLayout, tvWatchAd, binding_btnUnlock, animConfetti, loadingAnimation);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
