/*
 * Binds the fragment_billing_3 layout to typed fields, following the same pattern as the other
 * billing screen: inflate creates the tree, and bind resolves the children. There are eight
 * required children, most with IDs ending in 3. The text view uses R.id.autoRenewableText without
 * that suffix. An included privacy-buttons layout becomes a nested
 * ItemBillingPrivacyButtonsBinding, and a missing view anywhere aborts bind with a
 * NullPointerException.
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

public final class FragmentBilling3Binding implements ViewBinding {
  /**
   * ConstraintLayout root of this screen, exposed only through getRoot.
   */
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
   * A nested binding object; the included layout's own views are reached through its fields, not
   * directly from this class.
   */
  @NonNull
  public final ItemBillingPrivacyButtonsBinding layoutPrivacy3;

  @NonNull
  public final AppCompatImageView previousScreenBilling3;

  @NonNull
  public final RecyclerView rvBenefits3;

  @NonNull
  public final RecyclerView rvButtons3;

  /**
   * Called only from bind once all eight lookups and the nested bind have succeeded, so every
   * field is non-null.
   */
  private FragmentBilling3Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentBilling3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBilling3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout's root rather than the parent, which is
    // what bind must receive; a supplied parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_billing_3, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBilling3Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failing lookup breaks out with id naming that view. For example, if every view up to
    // rv_buttons3 is found but that one is not, the message reports R.id.rv_buttons3.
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

      // The include is located by layout_privacy3 and its root is then passed to the nested bind.
      id = R.id.layout_privacy3;
      View layoutPrivacy3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy3 == null) {
        break missingId;
      }
      // Any exception from this nested bind surfaces directly with its own message about the inner
      // layout, and rv_benefits3 and the later lookups are skipped.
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

      // The cast requires the supplied root to be a ConstraintLayout; otherwise it throws
      // ClassCastException even though every child was found.
      return new FragmentBilling3Binding((ConstraintLayout) rootView, autoRenewableText, btnSubNow3,
          guideline90Billing3, ivLabelBilling3, binding_layoutPrivacy3, previousScreenBilling3,
          rvBenefits3, rvButtons3);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
