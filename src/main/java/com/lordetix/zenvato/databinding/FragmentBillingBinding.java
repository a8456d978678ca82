/*
 * Binds the fragment_billing layout's views to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up eight required children by id, one after another, and
 * stops at the first absent one, throwing a NullPointerException that names it. Two of them, the
 * purchase button and the privacy buttons, are included sub-layouts, so bind wraps each in its own
 * binding before building the holder. On success the holder keeps the root and all eight
 * references unchanged for its lifetime.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/**
 * Construction goes only through bind; the private constructor takes references that bind has
 * already checked, so it performs no checks of its own.
 */
public final class FragmentBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView autoRenewableText;

  /**
   * This is not the button view itself but a binding over the included item layout found at
   * R.id.btnMakePurchaseBilling.
   */
  @NonNull
  public final ItemBillingButtonBinding btnMakePurchaseBilling;

  @NonNull
  public final Guideline guideline90Billing;

  @NonNull
  public final AppCompatImageView ivLabelBilling;

  @NonNull
  public final ItemBillingPrivacyButtonsBinding layoutPrivacy;

  @NonNull
  public final AppCompatImageView previousScreenBilling;

  @NonNull
  public final RecyclerView rvBenefits;

  /**
   * A platform android.widget.Switch, unlike the AppCompat widgets used elsewhere here, so its API
   * is the framework one.
   */
  @NonNull
  public final Switch switchDiscountBilling;

  private FragmentBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView autoRenewableText,
      @NonNull ItemBillingButtonBinding btnMakePurchaseBilling,
      @NonNull Guideline guideline90Billing, @NonNull AppCompatImageView ivLabelBilling,
      @NonNull ItemBillingPrivacyButtonsBinding layoutPrivacy,
      @NonNull AppCompatImageView previousScreenBilling, @NonNull RecyclerView rvBenefits,
      @NonNull Switch switchDiscountBilling) {
    this.rootView = rootView;
    this.autoRenewableText = autoRenewableText;
    this.btnMakePurchaseBilling = btnMakePurchaseBilling;
    this.guideline90Billing = guideline90Billing;
    this.ivLabelBilling = ivLabelBilling;
    this.layoutPrivacy = layoutPrivacy;
    this.previousScreenBilling = previousScreenBilling;
    this.rvBenefits = rvBenefits;
    this.switchDiscountBilling = switchDiscountBilling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_billing, parent, false);
    // parent must be non-null whenever the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the value set just before a failed lookup survives the
    // break.
    int id;
    missingId: {
      id = R.id.autoRenewableText;
      AppCompatTextView autoRenewableText = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewableText == null) {
        break missingId;
      }

      id = R.id.btnMakePurchaseBilling;
      View btnMakePurchaseBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnMakePurchaseBilling == null) {
        break missingId;
      }
      // Reached only once the included view was found, so the nested bind is never handed null.
      ItemBillingButtonBinding binding_btnMakePurchaseBilling = ItemBillingButtonBinding.bind(btnMakePurchaseBilling);

      id = R.id.guideline90Billing;
      Guideline guideline90Billing = ViewBindings.findChildViewById(rootView, id);
      if (guideline90Billing == null) {
        break missingId;
      }

      id = R.id.ivLabelBilling;
      AppCompatImageView ivLabelBilling = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelBilling == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      View layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }
      ItemBillingPrivacyButtonsBinding binding_layoutPrivacy = ItemBillingPrivacyButtonsBinding.bind(layoutPrivacy);

      id = R.id.previousScreenBilling;
      AppCompatImageView previousScreenBilling = ViewBindings.findChildViewById(rootView, id);
      if (previousScreenBilling == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.switchDiscountBilling;
      Switch switchDiscountBilling = ViewBindings.findChildViewById(rootView, id);
      if (switchDiscountBilling == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; two of them share the
      // AppCompatImageView type, so swapping those would still compile but mislabel the views. The
      // root cast requires a ConstraintLayout.
      return new FragmentBillingBinding((ConstraintLayout) rootView, autoRenewableText,
          binding_btnMakePurchaseBilling, guideline90Billing, ivLabelBilling, binding_layoutPrivacy,
          previousScreenBilling, rvBenefits, switchDiscountBilling);
    }
    // Reached only by a break; turns the failing numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
