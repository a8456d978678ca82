/*
 * Inflates or binds the selectable paywall price button and keeps its four price and discount text
 * views beside the ConstraintLayout root that getRoot returns. bind checks the children in a fixed
 * order and reports the first one missing; inflate only inflates, optionally attaches, then defers
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/** Holds typed references to the views of R.layout.item_paywall_button_selectable_new. */
public final class ItemPaywallButtonSelectableNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonBillingMainPriceNew;

  @NonNull
  public final TextView buttonBillingDescPriceNew;

  @NonNull
  public final TextView buttonBillingMonthlyPriceNew;

  @NonNull
  public final TextView buttonBillingDiscountNew;

  /**
   * Private, so an instance only comes from bind, where every view has been found non-null.
   */
  private ItemPaywallButtonSelectableNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonBillingMainPriceNew, @NonNull TextView buttonBillingDescPriceNew,
      @NonNull TextView buttonBillingMonthlyPriceNew, @NonNull TextView buttonBillingDiscountNew) {
    this.rootView = rootView;
    this.buttonBillingMainPriceNew = buttonBillingMainPriceNew;
    this.buttonBillingDescPriceNew = buttonBillingDescPriceNew;
    this.buttonBillingMonthlyPriceNew = buttonBillingMonthlyPriceNew;
    this.buttonBillingDiscountNew = buttonBillingDiscountNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallButtonSelectableNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout parameters only; the false flag keeps the inflater from
    // attaching, which the next step does by hand when asked.
    View root = inflater.inflate(R.layout.item_paywall_button_selectable_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallButtonSelectableNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the error path with id still set
    // to the view not found; only a full set of four returns from inside it.
    missingId: {
      id = R.id.button_billing_main_price_new;
      TextView buttonBillingMainPriceNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingMainPriceNew == null) {
        break missingId;
      }

      id = R.id.button_billing_desc_price_new;
      TextView buttonBillingDescPriceNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingDescPriceNew == null) {
        break missingId;
      }

      id = R.id.button_billing_monthly_price_new;
      TextView buttonBillingMonthlyPriceNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingMonthlyPriceNew == null) {
        break missingId;
      }

      id = R.id.button_billing_discount_new;
      TextView buttonBillingDiscountNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillingDiscountNew == null) {
        break missingId;
      }

      // A rootView of any type other than ConstraintLayout makes this cast throw
      // ClassCastException.
      return new ItemPaywallButtonSelectableNewBinding((ConstraintLayout) rootView,
          buttonBillingMainPriceNew, buttonBillingDescPriceNew, buttonBillingMonthlyPriceNew,
          buttonBillingDiscountNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the full resource name, in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
