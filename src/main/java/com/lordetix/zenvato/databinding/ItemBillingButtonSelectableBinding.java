/*
 * Gives typed access to the selectable billing-option layout: a ConstraintLayout root with title,
 * description, discount and alternative-price texts and two checkmark views. The inflate overloads
 * build the view tree and hand its root to bind, which resolves all six children in a fixed order
 * and constructs the binding only when every one exists, so callers can use any field without null
 * checks.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class ItemBillingButtonSelectableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonBillingAlternativePrice;

  @NonNull
  public final TextView buttonBillingDesc;

  @NonNull
  public final TextView buttonBillingDiscount;

  @NonNull
  public final TextView buttonBillingTitle;

  /**
   * Unlike its Yes counterpart, which is a ConstraintLayout, this checkmark is a plain ImageView,
   * so code toggling both states together can rely only on calls common to View.
   */
  @NonNull
  public final ImageView layoutCheckmarkSelectedNo;

  @NonNull
  public final ConstraintLayout layoutCheckmarkSelectedYes;

  private ItemBillingButtonSelectableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonBillingAlternativePrice, @NonNull TextView buttonBillingDesc,
      @NonNull TextView buttonBillingDiscount, @NonNull TextView buttonBillingTitle,
      @NonNull ImageView layoutCheckmarkSelectedNo,
      @NonNull ConstraintLayout layoutCheckmarkSelectedYes) {
    this.rootView = rootView;
    this.buttonBillingAlternativePrice = buttonBillingAlternativePrice;
    this.buttonBillingDesc = buttonBillingDesc;
    this.buttonBillingDiscount = buttonBillingDiscount;
    this.buttonBillingTitle = buttonBillingTitle;
    this.layoutCheckmarkSelectedNo = layoutCheckmarkSelectedNo;
    this.layoutCheckmarkSelectedYes = layoutCheckmarkSelectedYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingButtonSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingButtonSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below runs only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_billing_button_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingButtonSelectableBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks straight past the constructor to the throw, leaving id at the view
    // that was missing, so the order of lookups decides which ID is reported when several are
    // absent.
    missingId: {
      id = R.id.button_billing_alternative_price;
      TextView buttonBillingAlternativePrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingAlternativePrice == null) {
        break missingId;
      }

      id = R.id.button_billing_desc;
      TextView buttonBillingDesc = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingDesc == null) {
        break missingId;
      }

      id = R.id.button_billing_discount;
      TextView buttonBillingDiscount = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingDiscount == null) {
        break missingId;
      }

      id = R.id.button_billing_title;
      TextView buttonBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingTitle == null) {
        break missingId;
      }

      id = R.id.layout_checkmark_selected_no;
      ImageView layoutCheckmarkSelectedNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckmarkSelectedNo == null) {
        break missingId;
      }

      // If both checkmark views were missing, the error would name layout_checkmark_selected_no,
      // since it is checked first and the search stops there.
      id = R.id.layout_checkmark_selected_yes;
      ConstraintLayout layoutCheckmarkSelectedYes = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckmarkSelectedYes == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException, not the missing-view error.
      return new ItemBillingButtonSelectableBinding((ConstraintLayout) rootView,
          buttonBillingAlternativePrice, buttonBillingDesc, buttonBillingDiscount,
          buttonBillingTitle, layoutCheckmarkSelectedNo, layoutCheckmarkSelectedYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
