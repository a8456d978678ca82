/*
 * Binds one item_billing_benefit_2 row to typed fields for its image and its text. It has the same
 * shape and child ids as ItemBillingBenefitBinding but inflates a different layout, and its root
 * must be a LinearLayout. inflate builds the row and passes it to bind, which requires both
 * children and throws a NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/**
 * Root is a LinearLayout here, so bind's final cast fails with ClassCastException on any other
 * root type.
 */
public final class ItemBillingBenefit2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBenefitImage;

  @NonNull
  public final TextView itemBenefitText;

  private ItemBillingBenefit2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBenefitImage, @NonNull TextView itemBenefitText) {
    this.rootView = rootView;
    this.itemBenefitImage = itemBenefitImage;
    this.itemBenefitText = itemBenefitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingBenefit2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingBenefit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row root rather than parent, which is what bind must
    // search; attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_billing_benefit_2, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingBenefit2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view.
      id = R.id.item_benefit_image;
      ImageView itemBenefitImage = ViewBindings.findChildViewById(rootView, id);
      if (itemBenefitImage == null) {
        break missingId;
      }

      id = R.id.item_benefit_text;
      TextView itemBenefitText = ViewBindings.findChildViewById(rootView, id);
      if (itemBenefitText == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout to match the field.
      return new ItemBillingBenefit2Binding((LinearLayout) rootView, itemBenefitImage,
          itemBenefitText);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
