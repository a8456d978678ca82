/*
 * Binds the fragment_splash layout to typed fields: image, seek bar, text labels, a policy
 * container and an accept button. Both inflate overloads build the tree and pass its root to bind.
 * bind checks the nine required children in declaration order and throws a NullPointerException
 * naming the first one it cannot find. The resulting holder is immutable and its root must be a
 * ConstraintLayout.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so shape and stroke settings from the Material library are
   * available directly.
   */
  @NonNull
  public final ShapeableImageView ivLabelSplash;

  /**
   * Typed as SeekBar rather than ProgressBar, so the seek-bar listener API is reachable without a
   * cast.
   */
  @NonNull
  public final SeekBar pbSplash;

  @NonNull
  public final TextView tvAgeInformSplash;

  @NonNull
  public final TextView tvAppNameSplash;

  @NonNull
  public final TextView tvLoadingSplash;

  @NonNull
  public final TextView tvProgressPercentSplash;

  /**
   * Declared as a plain View, so only View-level operations such as visibility are available
   * without casting to its real container type.
   */
  @NonNull
  public final View splashPolicyLayout;

  @NonNull
  public final Button splashAcceptBtn;

  @NonNull
  public final TextView policyText4;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivLabelSplash, @NonNull SeekBar pbSplash,
      @NonNull TextView tvAgeInformSplash, @NonNull TextView tvAppNameSplash,
      @NonNull TextView tvLoadingSplash, @NonNull TextView tvProgressPercentSplash,
      @NonNull View splashPolicyLayout, @NonNull Button splashAcceptBtn,
      @NonNull TextView policyText4) {
    this.rootView = rootView;
    this.ivLabelSplash = ivLabelSplash;
    this.pbSplash = pbSplash;
    this.tvAgeInformSplash = tvAgeInformSplash;
    this.tvAppNameSplash = tvAppNameSplash;
    this.tvLoadingSplash = tvLoadingSplash;
    this.tvProgressPercentSplash = tvProgressPercentSplash;
    this.splashPolicyLayout = splashPolicyLayout;
    this.splashAcceptBtn = splashAcceptBtn;
    this.policyText4 = policyText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value equal to the layout root, which bind needs; any
    // attaching is done manually below.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it identifies the missing view; for
      // example, an absent splashAcceptBtn leaves id equal to R.id.splashAcceptBtn.
      id = R.id.ivLabelSplash;
      ShapeableImageView ivLabelSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelSplash == null) {
        break missingId;
      }

      id = R.id.pbSplash;
      SeekBar pbSplash = ViewBindings.findChildViewById(rootView, id);
      if (pbSplash == null) {
        break missingId;
      }

      id = R.id.tvAgeInformSplash;
      TextView tvAgeInformSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeInformSplash == null) {
        break missingId;
      }

      id = R.id.tvAppNameSplash;
      TextView tvAppNameSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNameSplash == null) {
        break missingId;
      }

      id = R.id.tvLoadingSplash;
      TextView tvLoadingSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingSplash == null) {
        break missingId;
      }

      id = R.id.tvProgressPercentSplash;
      TextView tvProgressPercentSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercentSplash == null) {
        break missingId;
      }

      id = R.id.splashPolicyLayout;
      View splashPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashPolicyLayout == null) {
        break missingId;
      }

      id = R.id.splashAcceptBtn;
      Button splashAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (splashAcceptBtn == null) {
        break missingId;
      }

      id = R.id.policyText4;
      TextView policyText4 = ViewBindings.findChildViewById(rootView, id);
      if (policyText4 == null) {
        break missingId;
      }

      // Reached only if all nine views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentSplashBinding((ConstraintLayout) rootView, ivLabelSplash, pbSplash,
          tvAgeInformSplash, tvAppNameSplash, tvLoadingSplash, tvProgressPercentSplash,
          splashPolicyLayout, splashAcceptBtn, policyText4);
    }
    // Maps the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
