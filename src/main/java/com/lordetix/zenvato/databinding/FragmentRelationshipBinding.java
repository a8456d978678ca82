/*
 * Wraps the fragment_relationship layout in a holder of typed view references, built by bind after
 * either inflate overload creates the tree. bind resolves eight required children in order and
 * stops at the first missing one with a NullPointerException naming it. guidline55 is looked up as
 * well but may be null, so callers must null-check it before use. The holder is immutable and tied
 * to the single root it was bound from, which must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Fields are final and set once in the private constructor; only bind creates instances.
 */
public final class FragmentRelationshipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremium;

  @NonNull
  public final AppCompatImageView btnBackRelationship;

  @NonNull
  public final AppCompatButton btnNextRelationship;

  /**
   * The only nullable field: it is null when the bound tree has no guidline55 view, and bind does
   * not fail in that case.
   */
  @Nullable
  public final Guideline guidline55;

  @NonNull
  public final ImageView ivAvatarRelationship;

  @NonNull
  public final ImageView ivDefaultRelationship;

  @NonNull
  public final RecyclerView rvRelationship;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvTitleRelationship;

  private FragmentRelationshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPremium,
      @NonNull AppCompatImageView btnBackRelationship,
      @NonNull AppCompatButton btnNextRelationship, @Nullable Guideline guidline55,
      @NonNull ImageView ivAvatarRelationship, @NonNull ImageView ivDefaultRelationship,
      @NonNull RecyclerView rvRelationship, @NonNull LinearLayout toolbar,
      @NonNull TextView tvTitleRelationship) {
    this.rootView = rootView;
    this.animationPremium = animationPremium;
    this.btnBackRelationship = btnBackRelationship;
    this.btnNextRelationship = btnNextRelationship;
    this.guidline55 = guidline55;
    this.ivAvatarRelationship = ivAvatarRelationship;
    this.ivDefaultRelationship = ivDefaultRelationship;
    this.rvRelationship = rvRelationship;
    this.toolbar = toolbar;
    this.tvTitleRelationship = tvTitleRelationship;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so that the layout's own root comes back for bind; attaching, if
    // requested, happens separately below.
    View root = inflater.inflate(R.layout.fragment_relationship, parent, false);
    // attachToParent true with a null parent fails here, so both must be supplied together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelationshipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each required lookup so that, after a break, the throw below can name the
      // exact view that was missing.
      id = R.id.animationPremium;
      LottieAnimationView animationPremium = ViewBindings.findChildViewById(rootView, id);
      if (animationPremium == null) {
        break missingId;
      }

      id = R.id.btn_back_relationship;
      AppCompatImageView btnBackRelationship = ViewBindings.findChildViewById(rootView, id);
      if (btnBackRelationship == null) {
        break missingId;
      }

      id = R.id.btn_next_relationship;
      AppCompatButton btnNextRelationship = ViewBindings.findChildViewById(rootView, id);
      if (btnNextRelationship == null) {
        break missingId;
      }

      // Optional view; may be absent from the layout.
      Guideline guidline55 = ViewBindings.findChildViewById(rootView, R.id.guidline55);

      // The guideline lookup above never updates id and never breaks, so its absence can never be
      // the view reported as missing.
      id = R.id.iv_avatar_relationship;
      ImageView ivAvatarRelationship = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRelationship == null) {
        break missingId;
      }

      id = R.id.ivDefaultRelationship;
      ImageView ivDefaultRelationship = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultRelationship == null) {
        break missingId;
      }

      id = R.id.rvRelationship;
      RecyclerView rvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (rvRelationship == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_relationship;
      TextView tvTitleRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRelationship == null) {
        break missingId;
      }

      // All eight required views were found; guidline55 is passed through as found, possibly null.
      return new FragmentRelationshipBinding((ConstraintLayout) rootView, animationPremium,
          btnBackRelationship, btnNextRelationship, guidline55, ivAvatarRelationship,
          ivDefaultRelationship, rvRelationship, toolbar, tvTitleRelationship);
    }
    // Converts the failing id to its package:type/entry resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
