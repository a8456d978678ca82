/*
 * Binds the fragment_character_customization layout to typed fields. These cover a toolbar, image
 * views, next and back controls, a RecyclerView, a Lottie animation, a title text and three
 * included customization items. inflate creates the tree, and bind resolves all eleven ids in
 * order, failing on the first missing one with a NullPointerException that carries its resource
 * name. The three includes share one layout type, so each gets a separate ItemCustomizationBinding
 * over its own root. The resulting holder stores only final references and adds no behaviour
 * beyond getRoot.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Only bind creates instances; the fields map one to one onto the constructor parameters.
 */
public final class FragmentCharacterCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremium;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RecyclerView characterCustomizationRecycler;

  /**
   * in1, in2 and in3 share one binding type and differ only in which include root (R.id.in_1,
   * in_2, in_3) each wraps, so callers must pick the field that matches the intended slot.
   */
  @NonNull
  public final ItemCustomizationBinding in1;

  @NonNull
  public final ItemCustomizationBinding in2;

  @NonNull
  public final ItemCustomizationBinding in3;

  @NonNull
  public final ImageView ivAvatarCus;

  @NonNull
  public final ImageView ivAvatarDefaultCus;

  /**
   * Typed as LinearLayout, so the view carrying R.id.toolbar must be a LinearLayout or a subclass;
   * any other type throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  private FragmentCharacterCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPremium, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatButton btnNext, @NonNull RecyclerView characterCustomizationRecycler,
      @NonNull ItemCustomizationBinding in1,
      @NonNull ItemCustomizationBinding in2, @NonNull ItemCustomizationBinding in3,
      @NonNull ImageView ivAvatarCus, @NonNull ImageView ivAvatarDefaultCus,
      @NonNull LinearLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationPremium = animationPremium;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.characterCustomizationRecycler = characterCustomizationRecycler;
    this.in1 = in1;
    this.in2 = in2;
    this.in3 = in3;
    this.ivAvatarCus = ivAvatarCus;
    this.ivAvatarDefaultCus = ivAvatarDefaultCus;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container's layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_character_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterCustomizationBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path after the block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.animationPremium;
      LottieAnimationView animationPremium = ViewBindings.findChildViewById(rootView, id);
      if (animationPremium == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.character_customization_recycler;
      RecyclerView characterCustomizationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (characterCustomizationRecycler == null) {
        break missingId;
      }

      // The include roots are fetched as plain Views because only their nested bindings are kept.
      id = R.id.in_1;
      View in1 = ViewBindings.findChildViewById(rootView, id);
      if (in1 == null) {
        break missingId;
      }
      // Each nested bind receives a different include root, which keeps the three bindings pointed
      // at separate subtrees even though they share one type.
      ItemCustomizationBinding binding_in1 = ItemCustomizationBinding.bind(in1);

      id = R.id.in_2;
      View in2 = ViewBindings.findChildViewById(rootView, id);
      if (in2 == null) {
        break missingId;
      }
      ItemCustomizationBinding binding_in2 = ItemCustomizationBinding.bind(in2);

      id = R.id.in_3;
      View in3 = ViewBindings.findChildViewById(rootView, id);
      if (in3 == null) {
        break missingId;
      }
      ItemCustomizationBinding binding_in3 = ItemCustomizationBinding.bind(in3);

      id = R.id.iv_avatar_cus;
      ImageView ivAvatarCus = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCus == null) {
        break missingId;
      }

      id = R.id.iv_avatar_default_cus;
      ImageView ivAvatarDefaultCus = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDefaultCus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include views, for in1 to in3; the root cast
      // requires a ConstraintLayout.
      return new FragmentCharacterCustomizationBinding((ConstraintLayout) rootView,
          animationPremium, btnBack, btnNext, characterCustomizationRecycler, binding_in1, binding_in2, binding_in3, ivAvatarCus,
          ivAvatarDefaultCus, toolbar, tvTitle);
    }
    // Example: if the second include is missing, the last assignment was id = R.id.in_2, so that
    // name is reported even though in_1 was already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
