/*
 * Binds one inflated item_new_billing_button_selectable layout, exposing four TextViews and a
 * Guideline that sit under a ConstraintLayout root. inflate creates the tree and delegates to
 * bind. bind finds each child by id in declaration order and passes them to the private
 * constructor, or throws naming the first id it could not find. The fields are public and final,
 * so callers read and change the views directly while the references themselves never change.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class ItemNewBillingButtonSelectableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonBillingAlternativePriceNew;

  @NonNull
  public final TextView buttonBillingDescNew;

  @NonNull
  public final TextView buttonBillingDiscountNew;

  @NonNull
  public final TextView buttonBillingTitleNew;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children and draws nothing, yet
   * it is held and checked like the visible views.
   */
  @NonNull
  public final Guideline percent50;

  private ItemNewBillingButtonSelectableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonBillingAlternativePriceNew, @NonNull TextView buttonBillingDescNew,
      @NonNull TextView buttonBillingDiscountNew, @NonNull TextView buttonBillingTitleNew,
      @NonNull Guideline percent50) {
    this.rootView = rootView;
    this.buttonBillingAlternativePriceNew = buttonBillingAlternativePriceNew;
    this.buttonBillingDescNew = buttonBillingDescNew;
    this.buttonBillingDiscountNew = buttonBillingDiscountNew;
    this.buttonBillingTitleNew = buttonBillingTitleNew;
    this.percent50 = percent50;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBillingButtonSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView appends the root after parent's existing children, and
   * parent must be non-null.
   */
  @NonNull
  public static ItemNewBillingButtonSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_billing_button_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBillingButtonSelectableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_billing_alternative_price_new;
      TextView buttonBillingAlternativePriceNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingAlternativePriceNew == null) {
        break missingId;
      }

      id = R.id.button_billing_desc_new;
      TextView buttonBillingDescNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingDescNew == null) {
        break missingId;
      }

      id = R.id.button_billing_discount_new;
      TextView buttonBillingDiscountNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingDiscountNew == null) {
        break missingId;
      }

      id = R.id.button_billing_title_new;
      TextView buttonBillingTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingTitleNew == null) {
        break missingId;
      }

      // Even though the guideline only affects positioning, its absence makes bind fail just as a
      // missing TextView would.
      id = R.id.percent50;
      Guideline percent50 = ViewBindings.findChildViewById(rootView, id);
      if (percent50 == null) {
        break missingId;
      }

      // Reaching this point means all five lookups succeeded, so each constructor argument is
      // non-null. The cast still requires the root itself to be a ConstraintLayout.
      return new ItemNewBillingButtonSelectableBinding((ConstraintLayout) rootView,
          buttonBillingAlternativePriceNew, buttonBillingDescNew, buttonBillingDiscountNew,
          buttonBillingTitleNew, percent50);
    }
    // For example, with the alternative price, description and discount TextViews present but
    // button_billing_title_new absent, id holds that title id and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
