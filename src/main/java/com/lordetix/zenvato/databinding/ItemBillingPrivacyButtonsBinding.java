/*
 * Gives typed access to a LinearLayout row of three text views whose IDs name privacy, restore and
 * terms. Inflating goes through bind, which resolves the three children in turn and builds the
 * binding only when all are present.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class ItemBillingPrivacyButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacyBilling;

  @NonNull
  public final TextView tvRestoreBilling;

  @NonNull
  public final TextView tvTermsBilling;

  private ItemBillingPrivacyButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrivacyBilling, @NonNull TextView tvRestoreBilling,
      @NonNull TextView tvTermsBilling) {
    this.rootView = rootView;
    this.tvPrivacyBilling = tvPrivacyBilling;
    this.tvRestoreBilling = tvRestoreBilling;
    this.tvTermsBilling = tvTermsBilling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root with its concrete LinearLayout type, so callers can change orientation or
    // add children without a cast.
    return rootView;
  }

  @NonNull
  public static ItemBillingPrivacyButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingPrivacyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; a true attachToParent with a null
    // parent fails at the addView call.
    View root = inflater.inflate(R.layout.item_billing_privacy_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingPrivacyButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.tvPrivacyBilling;
      TextView tvPrivacyBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyBilling == null) {
        break missingId;
      }

      id = R.id.tvRestoreBilling;
      TextView tvRestoreBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreBilling == null) {
        break missingId;
      }

      id = R.id.tvTermsBilling;
      TextView tvTermsBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsBilling == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout; a layout whose root is some other type
      // fails here with a ClassCastException.
      return new ItemBillingPrivacyButtonsBinding((LinearLayout) rootView, tvPrivacyBilling,
          tvRestoreBilling, tvTermsBilling);
    }
    // id holds whichever lookup broke out, so with tvRestoreBilling absent the message names it
    // and tvTermsBilling is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
