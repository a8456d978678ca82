/*
 * Gives typed access to the billing-button layout: a ConstraintLayout root holding a button, a
 * nested ConstraintLayout and a discount TextView. Both inflate overloads pass their root to bind,
 * which resolves every child before calling the private constructor, so a returned binding never
 * has a null field.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class ItemBillingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBilling;

  @NonNull
  public final ConstraintLayout btnBillingContainer;

  @NonNull
  public final TextView discountBilling;

  private ItemBillingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBilling, @NonNull ConstraintLayout btnBillingContainer,
      @NonNull TextView discountBilling) {
    this.rootView = rootView;
    this.btnBilling = btnBilling;
    this.btnBillingContainer = btnBillingContainer;
    this.discountBilling = discountBilling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater lets it build matching layout params, while false keeps it
    // from attaching; attachment is left to the flag checked next, which needs a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.item_billing_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_billing;
      AppCompatButton btnBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnBilling == null) {
        break missingId;
      }

      id = R.id.btn_billing_container;
      // The lookup searches rootView's descendants, not rootView itself, so this container must
      // sit inside the root even though both are ConstraintLayouts.
      ConstraintLayout btnBillingContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnBillingContainer == null) {
        break missingId;
      }

      id = R.id.discount_billing;
      TextView discountBilling = ViewBindings.findChildViewById(rootView, id);
      if (discountBilling == null) {
        break missingId;
      }

      return new ItemBillingButtonBinding((ConstraintLayout) rootView, btnBilling,
          btnBillingContainer, discountBilling);
    }
    // Reached only through a break, so id holds the failed lookup: if btn_billing is found but
    // btn_billing_container is not, the message names btn_billing_container and discount_billing
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
