/*
 * Binds a layout that shows a progress bar with a text label. inflate builds the tree and passes
 * its root to bind. bind looks up the two required children in order and either builds the holder
 * or throws, naming the first id it could not find.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class FragmentAdsBackplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvLoadingAdsBlackplate;

  private FragmentAdsBackplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvLoadingAdsBlackplate) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvLoadingAdsBlackplate = tvLoadingAdsBlackplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdsBackplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdsBackplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params
    // and still returns the root itself. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ads_backplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdsBackplateBinding bind(@NonNull View rootView) {
    int id;
    // If progressBar is missing, the break skips the second lookup, and the message names
    // progressBar rather than the label.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLoadingAdsBlackplate;
      AppCompatTextView tvLoadingAdsBlackplate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAdsBlackplate == null) {
        break missingId;
      }

      // Reached only when both lookups found views. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentAdsBackplateBinding((ConstraintLayout) rootView, progressBar,
          tvLoadingAdsBlackplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the readable package:id/name form of the last id that was tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
