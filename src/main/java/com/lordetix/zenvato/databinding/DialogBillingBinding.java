/*
 * Binds the dialog_billing layout into one object whose public final fields expose its views. The
 * layout has a ConstraintLayout root with a RecyclerView, six ImageViews, a LinearLayout and five
 * text views. inflate creates the tree and defers to bind, which looks up the thirteen children
 * one at a time in a fixed order. The first lookup that returns null ends the search, and its id
 * is reported by resource name in a NullPointerException. On success each field is set once and
 * never changes.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class DialogBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only finds this list and does not configure it. Anything the layout itself does not set
   * must be done by the caller.
   */
  @NonNull
  public final RecyclerView billingButtonsRv;

  @NonNull
  public final ImageView cancelAnytimeBtnBillingDialog;

  @NonNull
  public final ImageView closeBillingDialog;

  @NonNull
  public final ImageView iconFasterAnswersBilling;

  @NonNull
  public final ImageView iconMoreIntimacy;

  @NonNull
  public final ImageView iconNoAds;

  @NonNull
  public final ImageView iconUnlockBilling;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvFasterAnswersBilling;

  @NonNull
  public final TextView tvMoreIntimacy;

  @NonNull
  public final TextView tvNoAdsBilling;

  /**
   * This is the only child bound with the AppCompat subclass type rather than plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvTitleDialogBilling;

  @NonNull
  public final TextView tvUnlockBilling;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private DialogBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView billingButtonsRv, @NonNull ImageView cancelAnytimeBtnBillingDialog,
      @NonNull ImageView closeBillingDialog, @NonNull ImageView iconFasterAnswersBilling,
      @NonNull ImageView iconMoreIntimacy, @NonNull ImageView iconNoAds,
      @NonNull ImageView iconUnlockBilling, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvFasterAnswersBilling, @NonNull TextView tvMoreIntimacy,
      @NonNull TextView tvNoAdsBilling, @NonNull AppCompatTextView tvTitleDialogBilling,
      @NonNull TextView tvUnlockBilling) {
    this.rootView = rootView;
    this.billingButtonsRv = billingButtonsRv;
    this.cancelAnytimeBtnBillingDialog = cancelAnytimeBtnBillingDialog;
    this.closeBillingDialog = closeBillingDialog;
    this.iconFasterAnswersBilling = iconFasterAnswersBilling;
    this.iconMoreIntimacy = iconMoreIntimacy;
    this.iconNoAds = iconNoAds;
    this.iconUnlockBilling = iconUnlockBilling;
    this.linearLayout2 = linearLayout2;
    this.tvFasterAnswersBilling = tvFasterAnswersBilling;
    this.tvMoreIntimacy = tvMoreIntimacy;
    this.tvNoAdsBilling = tvNoAdsBilling;
    this.tvTitleDialogBilling = tvTitleDialogBilling;
    this.tvUnlockBilling = tvUnlockBilling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is a separate step, so bind always
    // gets the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The lookups run in the same order as the fields. Whichever fails first decides the reported
    // id, so if two views are missing, only the earlier one appears in the error.
    missingId: {
      // Each id is searched for below rootView. A null result means the layout has no view with
      // that id.
      id = R.id.billing_buttons_rv;
      RecyclerView billingButtonsRv = ViewBindings.findChildViewById(rootView, id);
      if (billingButtonsRv == null) {
        break missingId;
      }

      id = R.id.cancelAnytimeBtnBillingDialog;
      ImageView cancelAnytimeBtnBillingDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnytimeBtnBillingDialog == null) {
        break missingId;
      }

      id = R.id.closeBillingDialog;
      ImageView closeBillingDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeBillingDialog == null) {
        break missingId;
      }

      id = R.id.iconFasterAnswersBilling;
      ImageView iconFasterAnswersBilling = ViewBindings.findChildViewById(rootView, id);
      if (iconFasterAnswersBilling == null) {
        break missingId;
      }

      id = R.id.iconMoreIntimacy;
      ImageView iconMoreIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (iconMoreIntimacy == null) {
        break missingId;
      }

      id = R.id.iconNoAds;
      ImageView iconNoAds = ViewBindings.findChildViewById(rootView, id);
      if (iconNoAds == null) {
        break missingId;
      }

      id = R.id.iconUnlockBilling;
      ImageView iconUnlockBilling = ViewBindings.findChildViewById(rootView, id);
      if (iconUnlockBilling == null) {
        break missingId;
      }

      // The LinearLayout is checked like any other child. If its id is removed from the layout,
      // bind throws here.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tvFasterAnswersBilling;
      TextView tvFasterAnswersBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvFasterAnswersBilling == null) {
        break missingId;
      }

      id = R.id.tvMoreIntimacy;
      TextView tvMoreIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreIntimacy == null) {
        break missingId;
      }

      id = R.id.tvNoAdsBilling;
      TextView tvNoAdsBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAdsBilling == null) {
        break missingId;
      }

      // The lookup result is cast to AppCompatTextView on assignment. A plain TextView with this
      // id would throw ClassCastException instead of taking the missing-view path.
      id = R.id.tvTitleDialogBilling;
      AppCompatTextView tvTitleDialogBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialogBilling == null) {
        break missingId;
      }

      id = R.id.tvUnlockBilling;
      TextView tvUnlockBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockBilling == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new DialogBillingBinding((ConstraintLayout) rootView, billingButtonsRv,
          cancelAnytimeBtnBillingDialog, closeBillingDialog, iconFasterAnswersBilling,
          iconMoreIntimacy, iconNoAds, iconUnlockBilling, linearLayout2, tvFasterAnswersBilling,
          tvMoreIntimacy, tvNoAdsBilling, tvTitleDialogBilling, tvUnlockBilling);
    }
    // For example, if everything up to iconNoAds is found but iconUnlockBilling is not, id is
    // R.id.iconUnlockBilling. getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
