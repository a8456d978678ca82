/*
 * Holds typed references to the views of the layout_native_ads_medium layout: the same ad views as
 * the plain native ad binding, minus the MediaView. inflate builds the tree and passes it to bind,
 * which resolves eight child views in a fixed order, stops at the first absent one, and casts the
 * root to NativeAdView before constructing the holder of final fields.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdsMediumBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * Declared as AppCompatTextView; because findChildViewById is generic, a layout view of another
   * class under this ID fails with ClassCastException at the assignment in bind rather than
   * returning null.
   */
  @NonNull
  public final AppCompatTextView nativeAdsButton;

  @NonNull
  public final ImageView nativeAdsIcon;

  @NonNull
  public final TextView tvHeadline;

  private LayoutNativeAdsMediumBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adBody, @NonNull TextView adPrice,
      @NonNull RatingBar adStars, @NonNull TextView adStore,
      @NonNull AppCompatTextView nativeAdsButton, @NonNull ImageView nativeAdsIcon,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.nativeAdsButton = nativeAdsButton;
    this.nativeAdsIcon = nativeAdsIcon;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdsMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdsMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's own root; with true
    // the inflater would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_native_ads_medium, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdsMediumBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID that was not found; with
    // ad_stars missing, for instance, id is R.id.ad_stars and the four later lookups are skipped.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      id = R.id.native_ads_button;
      AppCompatTextView nativeAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsButton == null) {
        break missingId;
      }

      id = R.id.native_ads_icon;
      ImageView nativeAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsIcon == null) {
        break missingId;
      }

      id = R.id.tvHeadline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the inflated layout is not a
      // NativeAdView.
      return new LayoutNativeAdsMediumBinding((NativeAdView) rootView, adAdvertiser, adBody,
          adPrice, adStars, adStore, nativeAdsButton, nativeAdsIcon, tvHeadline);
    }
    // Only the break path reaches here; the thrown NullPointerException carries the resource name
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
