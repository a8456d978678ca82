/*
 * Binds the creating-girl layout, a ConstraintLayout holding two text views, a Lottie animation,
 * an ads layout and an included ads container, which is exposed as a nested
 * LayoutNativeAdsContainerBinding. Inflation and binding follow one path: inflate creates the
 * root, bind resolves the five ids in order, and the private constructor stores them in final
 * fields. A missing id ends bind with a NullPointerException naming it.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentCreatingGirlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNativeAdsContainerBinding adsContainer;

  @NonNull
  public final LinearLayout adsLayout;

  /**
   * The field name matches its id, appCompatTextView, as bind looks it up.
   */
  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final AppCompatTextView tvMessage;

  private FragmentCreatingGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNativeAdsContainerBinding adsContainer, @NonNull LinearLayout adsLayout,
      @NonNull AppCompatTextView appCompatTextView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.adsLayout = adsLayout;
    this.appCompatTextView = appCompatTextView;
    this.lottieAnimationView = lottieAnimationView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatingGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and its XML layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatingGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false returns the root itself; it is added to the parent
    // afterwards only on request, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_creating_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatingGirlBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      id = R.id.ads_container;
      View adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }
      // The found view becomes a nested binding before ads_layout is checked, so an exception from
      // LayoutNativeAdsContainerBinding.bind surfaces first.
      LayoutNativeAdsContainerBinding binding_adsContainer = LayoutNativeAdsContainerBinding.bind(adsContainer);

      id = R.id.ads_layout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all five views are found, so a missing
      // view is reported ahead of a wrong root type.
      return new FragmentCreatingGirlBinding((ConstraintLayout) rootView, binding_adsContainer,
          adsLayout, appCompatTextView, lottieAnimationView, tvMessage);
    }
    // getResourceName turns the failed id into package:type/entry, e.g.
    // com.lordetix.zenvato:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
