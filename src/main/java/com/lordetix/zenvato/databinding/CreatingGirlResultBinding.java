/*
 * View binding for creating_girl_result. inflate builds the layout unattached, adds it to a parent
 * if asked, and passes the root to bind. bind looks up eleven views under the root in a fixed
 * order and wraps the included shop header in a ShopHeaderBinding. The first id not found is named
 * in a thrown NullPointerException, so a binding never holds a null view.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ShopHeaderBinding;
import com.lordetix.zenvato.R;

/**
 * Binds the creating_girl_result layout: the generated picture with its header, report, regenerate and continue buttons.
 */
public final class CreatingGirlResultBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included header, not a view itself.
   */
  @NonNull
  public final ShopHeaderBinding shopHeader;

  @NonNull
  public final ImageView closeGenerator;

  @NonNull
  public final ImageView generatorIconReport;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvPremiumChooseGirl;

  @NonNull
  public final TextView tvAdChooseGirl;

  /**
   * Typed ConstraintLayout rather than Button, so clicks are set on the layout itself.
   */
  @NonNull
  public final ConstraintLayout btnRegenerateResultGirl;

  /**
   * regeneratePriceLayout and regeneratePriceTv are separate fields, each found from the root on
   * its own.
   */
  @NonNull
  public final LinearLayout regeneratePriceLayout;

  @NonNull
  public final TextView regeneratePriceTv;

  @NonNull
  public final AppCompatButton btnContinueResultGirl;

  /**
   * Private: only bind supplies the views, all of them already checked to be non-null.
   */
  private CreatingGirlResultBinding(@NonNull ConstraintLayout rootView, @NonNull ShopHeaderBinding shopHeader, @NonNull ImageView closeGenerator, @NonNull ImageView generatorIconReport, @NonNull CardView cardView, @NonNull ImageView image, @NonNull TextView tvPremiumChooseGirl, @NonNull TextView tvAdChooseGirl, @NonNull ConstraintLayout btnRegenerateResultGirl, @NonNull LinearLayout regeneratePriceLayout, @NonNull TextView regeneratePriceTv, @NonNull AppCompatButton btnContinueResultGirl) {
    this.rootView = rootView;
    this.shopHeader = shopHeader;
    this.closeGenerator = closeGenerator;
    this.generatorIconReport = generatorIconReport;
    this.cardView = cardView;
    this.image = image;
    this.tvPremiumChooseGirl = tvPremiumChooseGirl;
    this.tvAdChooseGirl = tvAdChooseGirl;
    this.btnRegenerateResultGirl = btnRegenerateResultGirl;
    this.regeneratePriceLayout = regeneratePriceLayout;
    this.regeneratePriceTv = regeneratePriceTv;
    this.btnContinueResultGirl = btnContinueResultGirl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatingGirlResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatingGirlResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach it, so root is this layout rather than parent.
    View root = inflater.inflate(R.layout.creating_girl_result, parent, false);
    if (attachToParent) {
      // A parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatingGirlResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out with id naming that view.
    missingId: {
      id = R.id.shopHeader;
      // Found as a plain View, because it is an included layout that gets its own binding below.
      View shopHeader = ViewBindings.findChildViewById(rootView, id);
      if (shopHeader == null) {
        break missingId;
      }
      // Bound right after it is found, ahead of the remaining lookups.
      ShopHeaderBinding binding_shopHeader = ShopHeaderBinding.bind(shopHeader);

      id = R.id.closeGenerator;
      // findChildViewById searches the root's descendants, so the view need not be a direct child.
      ImageView closeGenerator = ViewBindings.findChildViewById(rootView, id);
      if (closeGenerator == null) {
        break missingId;
      }

      id = R.id.generatorIconReport;
      ImageView generatorIconReport = ViewBindings.findChildViewById(rootView, id);
      if (generatorIconReport == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvPremiumChooseGirl;
      TextView tvPremiumChooseGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumChooseGirl == null) {
        break missingId;
      }

      id = R.id.tvAdChooseGirl;
      TextView tvAdChooseGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChooseGirl == null) {
        break missingId;
      }

      id = R.id.btnRegenerateResultGirl;
      ConstraintLayout btnRegenerateResultGirl = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerateResultGirl == null) {
        break missingId;
      }

      id = R.id.regeneratePriceLayout;
      LinearLayout regeneratePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (regeneratePriceLayout == null) {
        break missingId;
      }

      id = R.id.regeneratePriceTv;
      TextView regeneratePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (regeneratePriceTv == null) {
        break missingId;
      }

      id = R.id.btnContinueResultGirl;
      AppCompatButton btnContinueResultGirl = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueResultGirl == null) {
        break missingId;
      }

      // The argument order must match the constructor; swapping views of the same type, such as
      // the ImageViews, would still compile.
      return new CreatingGirlResultBinding((ConstraintLayout) rootView, binding_shopHeader, closeGenerator, generatorIconReport, cardView, image, tvPremiumChooseGirl, tvAdChooseGirl, btnRegenerateResultGirl, regeneratePriceLayout, regeneratePriceTv, btnContinueResultGirl);
    }
    // Reached only through a break; getResourceName gives the full name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
