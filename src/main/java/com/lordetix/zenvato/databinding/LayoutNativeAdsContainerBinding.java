/*
 * Wraps the native ad container layout: a LinearLayout root and an inner ad_container
 * LinearLayout, found once in bind after inflate builds the tree from
 * R.layout.layout_native_ads_container. nativeAdLayout is not looked up; it is the root itself, so
 * it and getRoot() return the same object.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class LayoutNativeAdsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Refers to the same view as rootView; changes made through either affect both.
   */
  @NonNull
  public final LinearLayout nativeAdLayout;

  private LayoutNativeAdsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull LinearLayout nativeAdLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, since
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_native_ads_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdsContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // ad_container is the only lookup, so its absence is the one case that reaches the error
      // below.
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root doubles as nativeAdLayout, so no lookup can fail for it; a root of another type
      // throws ClassCastException here.
      LinearLayout nativeAdLayout = (LinearLayout) rootView;

      return new LayoutNativeAdsContainerBinding((LinearLayout) rootView, adContainer,
          nativeAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
