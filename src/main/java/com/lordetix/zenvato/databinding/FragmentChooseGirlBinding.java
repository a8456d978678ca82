/*
 * Wraps the choose-girl screen's view tree and gives typed references to its parts: one field per
 * required view, plus a nested binding for the ads container. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated root to bind. Both routes
 * end in bind, which looks up every view once and only then builds the object. Fields are final
 * and set only in the private constructor, so a returned instance has every reference filled. A
 * missing view stops the whole bind with a NullPointerException naming its id.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentChooseGirlBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed as ConstraintLayout because bind casts the inflated
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included layout rather than a plain View; it is built from the view
   * found under ads_container.
   */
  @NonNull
  public final LayoutNativeAdsContainerBinding adsContainer;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final LottieAnimationView animationPremium;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so callers get View methods and nothing more specific without a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvTitle;

  private FragmentChooseGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNativeAdsContainerBinding adsContainer, @NonNull LinearLayout adsLayout,
      @NonNull LottieAnimationView animationPremium, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatButton btnNext, @NonNull RecyclerView recyclerView, @NonNull View toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.adsLayout = adsLayout;
    this.animationPremium = animationPremium;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes have no container to resolve against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent while
    // still returning the inflated root, not the parent. Attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_choose_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseGirlBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      id = R.id.ads_container;
      View adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }
      // Converted to its own binding at once, so anything LayoutNativeAdsContainerBinding.bind
      // throws surfaces before ads_layout is checked.
      LayoutNativeAdsContainerBinding binding_adsContainer = LayoutNativeAdsContainerBinding.bind(adsContainer);

      id = R.id.ads_layout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a missing view is reported before a
      // root of the wrong type could raise ClassCastException.
      return new FragmentChooseGirlBinding((ConstraintLayout) rootView, binding_adsContainer,
          adsLayout, animationPremium, btnBack, btnNext, recyclerView, toolbar, tvTitle);
    }
    // Yields e.g. "Missing required view with ID: com.lordetix.zenvato:id/btn_back"; only
    // the first missing view in check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
