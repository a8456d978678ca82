/*
 * Binds the views of the layout_native_ads layout to typed fields, so a caller can fill a Google
 * Mobile Ads native ad without its own findViewById calls. Both inflate overloads build the view
 * tree and end in bind, and a caller that already has an inflated root can call bind directly.
 * bind checks that each of the nine required child views exists, casts the root to NativeAdView
 * and builds a holder whose fields are final.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdsBinding implements ViewBinding {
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
   * The MediaView is the one field this binding has that the medium layout's binding lacks.
   */
  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatTextView nativeAdsButton;

  @NonNull
  public final ImageView nativeAdsIcon;

  @NonNull
  public final TextView tvHeadline;

  private LayoutNativeAdsBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adBody, @NonNull TextView adPrice, @NonNull RatingBar adStars,
      @NonNull TextView adStore, @NonNull MediaView mediaView,
      @NonNull AppCompatTextView nativeAdsButton, @NonNull ImageView nativeAdsIcon,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.mediaView = mediaView;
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
  public static LayoutNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached anywhere nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; passing
    // parent still lets the inflater create layout params of that parent's type.
    View root = inflater.inflate(R.layout.layout_native_ads, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null despite the @Nullable mark, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the first
    // missing view in this fixed order; for example, if ad_advertiser is found but ad_body is not,
    // the exception names ad_body and the seven later lookups never run.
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

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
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

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a NativeAdView.
      return new LayoutNativeAdsBinding((NativeAdView) rootView, adAdvertiser, adBody, adPrice,
          adStars, adStore, mediaView, nativeAdsButton, nativeAdsIcon, tvHeadline);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
