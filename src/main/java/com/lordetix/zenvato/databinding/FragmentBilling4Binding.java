/*
 * Binds the views of the fragment_billing_4 layout to typed fields, so callers can reach them
 * without repeated id lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind resolves each required view by id in a fixed order and builds one holder whose
 * references never change. A single missing view aborts the whole bind with a NullPointerException
 * naming that id. The nested privacy-buttons section is exposed through its own binding rather
 * than as a raw view.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and
 * assigned once, so a returned holder never changes.
 */
public final class FragmentBilling4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView autoRenewableText;

  @NonNull
  public final AppCompatButton btnSubNow3;

  @NonNull
  public final Guideline guideline90Billing3;

  @NonNull
  public final AppCompatImageView ivLabelBilling3;

  /**
   * Holds a nested binding, not a view: bind finds the included root by R.id.layout_privacy3 and
   * wraps it, so callers reach the inner buttons through this object.
   */
  @NonNull
  public final ItemBillingPrivacyButtonsBinding layoutPrivacy3;

  @NonNull
  public final AppCompatImageView previousScreenBilling3;

  @NonNull
  public final RecyclerView rvBenefits3;

  @NonNull
  public final RecyclerView rvButtons3;

  private FragmentBilling4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView autoRenewableText, @NonNull AppCompatButton btnSubNow3,
      @NonNull Guideline guideline90Billing3, @NonNull AppCompatImageView ivLabelBilling3,
      @NonNull ItemBillingPrivacyButtonsBinding layoutPrivacy3,
      @NonNull AppCompatImageView previousScreenBilling3, @NonNull RecyclerView rvBenefits3,
      @NonNull RecyclerView rvButtons3) {
    this.rootView = rootView;
    this.autoRenewableText = autoRenewableText;
    this.btnSubNow3 = btnSubNow3;
    this.guideline90Billing3 = guideline90Billing3;
    this.ivLabelBilling3 = ivLabelBilling3;
    this.layoutPrivacy3 = layoutPrivacy3;
    this.previousScreenBilling3 = previousScreenBilling3;
    this.rvBenefits3 = rvBenefits3;
    this.rvButtons3 = rvButtons3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBilling4Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: a null parent and false mean no parent layout params are
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBilling4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root, which bind
    // then casts; the parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.fragment_billing_4, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBilling4Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message reports.
    int id;
    // Each failed lookup breaks out of this block; success returns from inside, so the code after
    // the block runs only on failure.
    missingId: {
      id = R.id.autoRenewableText;
      AppCompatTextView autoRenewableText = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewableText == null) {
        break missingId;
      }

      id = R.id.btn_sub_now3;
      AppCompatButton btnSubNow3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubNow3 == null) {
        break missingId;
      }

      id = R.id.guideline90Billing3;
      Guideline guideline90Billing3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline90Billing3 == null) {
        break missingId;
      }

      id = R.id.ivLabelBilling3;
      AppCompatImageView ivLabelBilling3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelBilling3 == null) {
        break missingId;
      }

      id = R.id.layout_privacy3;
      // Found as a plain View because only its nested binding is stored.
      View layoutPrivacy3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy3 == null) {
        break missingId;
      }
      ItemBillingPrivacyButtonsBinding binding_layoutPrivacy3 = ItemBillingPrivacyButtonsBinding.bind(layoutPrivacy3);

      id = R.id.previousScreenBilling3;
      AppCompatImageView previousScreenBilling3 = ViewBindings.findChildViewById(rootView, id);
      if (previousScreenBilling3 == null) {
        break missingId;
      }

      id = R.id.rv_benefits3;
      RecyclerView rvBenefits3 = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits3 == null) {
        break missingId;
      }

      id = R.id.rv_buttons3;
      RecyclerView rvButtons3 = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons3 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every lookup succeeded.
      return new FragmentBilling4Binding((ConstraintLayout) rootView, autoRenewableText,
          btnSubNow3, guideline90Billing3, ivLabelBilling3, binding_layoutPrivacy3,
          previousScreenBilling3, rvBenefits3, rvButtons3);
    }
    // Example: if rv_benefits3 is absent, id still equals R.id.rv_benefits3, so the message ends
    // with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
