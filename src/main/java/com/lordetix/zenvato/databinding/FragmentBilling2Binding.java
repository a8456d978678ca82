/*
 * Exposes the fragment_billing_2 screen as typed fields: text, button, guideline, images, two
 * RecyclerViews and a nested binding for an included privacy-buttons layout. inflate builds the
 * view tree and hands it to bind. bind resolves the eleven required children in a fixed order and
 * binds the included layout through ItemBillingPrivacyButtonsBinding.bind before continuing. Any
 * absent view stops construction with an exception, so a built instance always has every field
 * set.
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

public final class FragmentBilling2Binding implements ViewBinding {
  /**
   * The screen's ConstraintLayout root, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView autoRenewableText;

  @NonNull
  public final AppCompatButton btnSubNow;

  @NonNull
  public final Guideline guideline90Billing;

  /**
   * Declared as a plain View rather than a Guideline, so callers get only View methods here unless
   * they cast.
   */
  @NonNull
  public final View guidelineImageHalf;

  @NonNull
  public final AppCompatImageView imageShadow;

  @NonNull
  public final AppCompatImageView imageShadowBottom;

  @NonNull
  public final AppCompatImageView ivLabelBilling;

  /**
   * Not a view but a second binding object; its own root and buttons are reached through it, for
   * example layoutPrivacy.getRoot().
   */
  @NonNull
  public final ItemBillingPrivacyButtonsBinding layoutPrivacy;

  @NonNull
  public final AppCompatImageView previousScreenBilling;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvButtons;

  /**
   * Takes the nested binding, not the raw included view, so callers never have to bind the privacy
   * layout themselves.
   */
  private FragmentBilling2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView autoRenewableText, @NonNull AppCompatButton btnSubNow,
      @NonNull Guideline guideline90Billing, @NonNull View guidelineImageHalf,
      @NonNull AppCompatImageView imageShadow, @NonNull AppCompatImageView imageShadowBottom,
      @NonNull AppCompatImageView ivLabelBilling,
      @NonNull ItemBillingPrivacyButtonsBinding layoutPrivacy,
      @NonNull AppCompatImageView previousScreenBilling, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvButtons) {
    this.rootView = rootView;
    this.autoRenewableText = autoRenewableText;
    this.btnSubNow = btnSubNow;
    this.guideline90Billing = guideline90Billing;
    this.guidelineImageHalf = guidelineImageHalf;
    this.imageShadow = imageShadow;
    this.imageShadowBottom = imageShadowBottom;
    this.ivLabelBilling = ivLabelBilling;
    this.layoutPrivacy = layoutPrivacy;
    this.previousScreenBilling = previousScreenBilling;
    this.rvBenefits = rvBenefits;
    this.rvButtons = rvButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBilling2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attachment; the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBilling2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, which bind needs;
    // parent, when present, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_billing_2, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBilling2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in this order and stop at the first null, breaking out with id set to that
    // view's ID for the message below.
    missingId: {
      id = R.id.autoRenewableText;
      AppCompatTextView autoRenewableText = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewableText == null) {
        break missingId;
      }

      id = R.id.btn_sub_now;
      AppCompatButton btnSubNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSubNow == null) {
        break missingId;
      }

      id = R.id.guideline90Billing;
      Guideline guideline90Billing = ViewBindings.findChildViewById(rootView, id);
      if (guideline90Billing == null) {
        break missingId;
      }

      id = R.id.guideline_image_half;
      View guidelineImageHalf = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImageHalf == null) {
        break missingId;
      }

      id = R.id.image_shadow;
      AppCompatImageView imageShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageShadow == null) {
        break missingId;
      }

      id = R.id.image_shadow_bottom;
      AppCompatImageView imageShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageShadowBottom == null) {
        break missingId;
      }

      id = R.id.ivLabelBilling;
      AppCompatImageView ivLabelBilling = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelBilling == null) {
        break missingId;
      }

      // The included layout's root is found by the include's ID, layout_privacy, then bound on its
      // own.
      id = R.id.layout_privacy;
      View layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }
      // This nested bind runs before the last three lookups and can throw by itself. Its message
      // then names a child inside the included layout, not layout_privacy, and the remaining views
      // of this screen are never checked.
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

      id = R.id.rv_buttons;
      RecyclerView rvButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout, and passes the nested binding instead of
      // the included View.
      return new FragmentBilling2Binding((ConstraintLayout) rootView, autoRenewableText, btnSubNow,
          guideline90Billing, guidelineImageHalf, imageShadow, imageShadowBottom, ivLabelBilling,
          binding_layoutPrivacy, previousScreenBilling, rvBenefits, rvButtons);
    }
    // Converts the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
