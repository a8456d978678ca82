/*
 * Builds the fragment_gallery_customization layout and exposes nine of its views as typed,
 * non-null fields. inflate creates the tree and hands the root to bind. bind looks up each
 * required view in a fixed order, wraps the one included layout in an ItemRelationshipBinding, and
 * only then calls the private constructor. If any lookup returns null, no binding is built, and
 * the exception names the first id that failed.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentGalleryCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBackGalleryCustom;

  @NonNull
  public final AppCompatButton btnNextGalleryCustom;

  @NonNull
  public final LottieAnimationView btnPresent;

  /**
   * A binding for an included layout, found by its include id and then wrapped, so its inner views
   * are reached through it.
   */
  @NonNull
  public final ItemRelationshipBinding in1GalleryCustom;

  @NonNull
  public final ImageView ivAvatarDefaultGalleryCustom;

  @NonNull
  public final ImageView ivAvatarGalleryCustom;

  @NonNull
  public final RecyclerView rvGalleryCustom;

  /**
   * Here the toolbar id resolves to a plain LinearLayout, not a nested binding, so its children
   * are not exposed by this class.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvTitleGalleryCustom;

  /**
   * Private so the only way in is bind, which guarantees non-null arguments.
   */
  private FragmentGalleryCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBackGalleryCustom,
      @NonNull AppCompatButton btnNextGalleryCustom, @NonNull LottieAnimationView btnPresent,
      @NonNull ItemRelationshipBinding in1GalleryCustom,
      @NonNull ImageView ivAvatarDefaultGalleryCustom, @NonNull ImageView ivAvatarGalleryCustom,
      @NonNull RecyclerView rvGalleryCustom, @NonNull LinearLayout toolbar,
      @NonNull TextView tvTitleGalleryCustom) {
    this.rootView = rootView;
    this.btnBackGalleryCustom = btnBackGalleryCustom;
    this.btnNextGalleryCustom = btnNextGalleryCustom;
    this.btnPresent = btnPresent;
    this.in1GalleryCustom = in1GalleryCustom;
    this.ivAvatarDefaultGalleryCustom = ivAvatarDefaultGalleryCustom;
    this.ivAvatarGalleryCustom = ivAvatarGalleryCustom;
    this.rvGalleryCustom = rvGalleryCustom;
    this.toolbar = toolbar;
    this.tvTitleGalleryCustom = tvTitleGalleryCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. The add happens separately and
    // only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryCustomizationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_back_gallery_custom;
      AppCompatImageView btnBackGalleryCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnBackGalleryCustom == null) {
        break missingId;
      }

      id = R.id.btn_next_gallery_custom;
      AppCompatButton btnNextGalleryCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnNextGalleryCustom == null) {
        break missingId;
      }

      id = R.id.btn_present;
      LottieAnimationView btnPresent = ViewBindings.findChildViewById(rootView, id);
      if (btnPresent == null) {
        break missingId;
      }

      id = R.id.in1_gallery_custom;
      View in1GalleryCustom = ViewBindings.findChildViewById(rootView, id);
      if (in1GalleryCustom == null) {
        break missingId;
      }
      // Wrapping happens at this point in the sequence, before the avatar, list and toolbar
      // lookups.
      ItemRelationshipBinding binding_in1GalleryCustom = ItemRelationshipBinding.bind(in1GalleryCustom);

      id = R.id.iv_avatar_default_gallery_custom;
      ImageView ivAvatarDefaultGalleryCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDefaultGalleryCustom == null) {
        break missingId;
      }

      id = R.id.iv_avatar_gallery_custom;
      ImageView ivAvatarGalleryCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarGalleryCustom == null) {
        break missingId;
      }

      id = R.id.rvGalleryCustom;
      RecyclerView rvGalleryCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryCustom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleGalleryCustom;
      TextView tvTitleGalleryCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGalleryCustom == null) {
        break missingId;
      }

      // The cast is the last check. A root of another type raises ClassCastException only once
      // every view has been found.
      return new FragmentGalleryCustomizationBinding((ConstraintLayout) rootView,
          btnBackGalleryCustom, btnNextGalleryCustom, btnPresent, binding_in1GalleryCustom,
          ivAvatarDefaultGalleryCustom, ivAvatarGalleryCustom, rvGalleryCustom, toolbar,
          tvTitleGalleryCustom);
    }
    // id is whatever was assigned just before the failing lookup. For example, a layout without
    // rvGalleryCustom stops after six successful lookups, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
