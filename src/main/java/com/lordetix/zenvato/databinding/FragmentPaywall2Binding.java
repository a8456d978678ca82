/*
 * Holds typed references to the second paywall screen: back and label images, a benefits list, a
 * list of purchase options, a subscribe button and an included privacy section bound through
 * PrivacyLayoutBinding. Compared with FragmentPaywallBinding, the purchase choices sit in the
 * rvButtons list next to a plain AppCompatButton instead of an included billing-button layout, so
 * code serving both paywalls has to treat the two differently. bind checks the six views in order
 * and throws at the first one missing.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordetix.zenvato.R;

/**
 * Binds the fragment_paywall_2 layout.
 */
public final class FragmentPaywall2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView previousScreenBilling;

  @NonNull
  public final AppCompatImageView ivLabelBilling;

  /**
   * Both lists show nothing until the caller sets an adapter and a layout manager on them; the
   * binding only exposes them.
   */
  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvButtons;

  @NonNull
  public final AppCompatButton btnSubNow;

  /**
   * Nested binding for the included privacy layout; its inner views are reached through it.
   */
  @NonNull
  public final PrivacyLayoutBinding layoutPrivacy;

  private FragmentPaywall2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView previousScreenBilling, @NonNull AppCompatImageView ivLabelBilling, @NonNull RecyclerView rvBenefits, @NonNull RecyclerView rvButtons, @NonNull AppCompatButton btnSubNow, @NonNull PrivacyLayoutBinding layoutPrivacy) {
    this.rootView = rootView;
    this.previousScreenBilling = previousScreenBilling;
    this.ivLabelBilling = ivLabelBilling;
    this.rvBenefits = rvBenefits;
    this.rvButtons = rvButtons;
    this.btnSubNow = btnSubNow;
    this.layoutPrivacy = layoutPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywall2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywall2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_paywall_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywall2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the message after the block names the first view that
    // was absent, for example R.id.rvButtons when the benefits list was found but the buttons list
    // was not.
    missingId: {
      id = R.id.previousScreenBilling;
      AppCompatImageView previousScreenBilling = ViewBindings.findChildViewById(rootView, id);
      if (previousScreenBilling == null) {
        break missingId;
      }

      id = R.id.ivLabelBilling;
      AppCompatImageView ivLabelBilling = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelBilling == null) {
        break missingId;
      }

      id = R.id.rvBenefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.rvButtons;
      RecyclerView rvButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons == null) {
        break missingId;
      }

      id = R.id.btnSubNow;
      AppCompatButton btnSubNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSubNow == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      View layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }
      // The included view is bound through PrivacyLayoutBinding.bind, which does its own lookups
      // and may throw for views missing inside the privacy layout.
      PrivacyLayoutBinding binding_layoutPrivacy = PrivacyLayoutBinding.bind(layoutPrivacy);

      // Reached only when all six lookups succeed; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new FragmentPaywall2Binding((ConstraintLayout) rootView, previousScreenBilling, ivLabelBilling, rvBenefits, rvButtons, btnSubNow, binding_layoutPrivacy);
    }
    // Reached only through a break; the int id becomes a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
