/*
 * Binds one item_billing_benefit row to typed fields for its image and its text, with a
 * LinearLayout as root. inflate builds the row and hands its root to bind. bind requires both
 * children in order and throws a NullPointerException naming the first one it cannot find. The
 * resulting holder is immutable and tied to that single root.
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
 * Field layout and ids match ItemBillingBenefit2Binding; only the inflated layout resource
 * differs.
 */
public final class ItemBillingBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBenefitImage;

  @NonNull
  public final TextView itemBenefitText;

  private ItemBillingBenefitBinding(@NonNull LinearLayout rootView,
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
  public static ItemBillingBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root for bind, while parent still supplies layout
    // params; attachment is done manually below.
    View root = inflater.inflate(R.layout.item_billing_benefit, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingBenefitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned first so that, after a break, the throw reports this exact view.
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

      // Reached only when both views exist; the cast requires a LinearLayout root.
      return new ItemBillingBenefitBinding((LinearLayout) rootView, itemBenefitImage,
          itemBenefitText);
    }
    // Turns the numeric id into a package:type/entry name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
