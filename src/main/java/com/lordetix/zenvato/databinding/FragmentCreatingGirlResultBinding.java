/*
 * Binds the creating-girl-result layout and exposes its continue and regenerate controls, a card,
 * an image, two labels and an included toolbar as a nested ItemToolbarBinding. Either inflate
 * overload inflates the layout and passes the root to bind. bind resolves seven ids in fixed order
 * and builds the instance in one constructor call once all are found. The first absent id ends
 * binding with a NullPointerException naming it.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class FragmentCreatingGirlResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinueResultGirl;

  /**
   * Typed as ConstraintLayout, so the view under btnRegenerateResultGirl must be one, or the typed
   * assignment in bind raises ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnRegenerateResultGirl;

  @NonNull
  public final CardView cardView;

  /**
   * Holds an ItemToolbarBinding for the included layout rather than a View.
   */
  @NonNull
  public final ItemToolbarBinding creatingGirlResultLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvAdChooseGirl;

  @NonNull
  public final TextView tvPremiumChooseGirl;

  private FragmentCreatingGirlResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinueResultGirl,
      @NonNull ConstraintLayout btnRegenerateResultGirl, @NonNull CardView cardView,
      @NonNull ItemToolbarBinding creatingGirlResultLayout, @NonNull ImageView image,
      @NonNull TextView tvAdChooseGirl, @NonNull TextView tvPremiumChooseGirl) {
    this.rootView = rootView;
    this.btnContinueResultGirl = btnContinueResultGirl;
    this.btnRegenerateResultGirl = btnRegenerateResultGirl;
    this.cardView = cardView;
    this.creatingGirlResultLayout = creatingGirlResultLayout;
    this.image = image;
    this.tvAdChooseGirl = tvAdChooseGirl;
    this.tvPremiumChooseGirl = tvPremiumChooseGirl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatingGirlResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no parent to resolve its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatingGirlResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the root is returned; it is added to the
    // parent by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_creating_girl_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatingGirlResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      id = R.id.btnContinueResultGirl;
      AppCompatButton btnContinueResultGirl = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueResultGirl == null) {
        break missingId;
      }

      id = R.id.btnRegenerateResultGirl;
      ConstraintLayout btnRegenerateResultGirl = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerateResultGirl == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.creating_girl_result_layout;
      View creatingGirlResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatingGirlResultLayout == null) {
        break missingId;
      }
      // ItemToolbarBinding.bind runs before image is looked up, so anything it throws comes ahead
      // of the remaining checks.
      ItemToolbarBinding binding_creatingGirlResultLayout = ItemToolbarBinding.bind(creatingGirlResultLayout);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvAdChooseGirl;
      TextView tvAdChooseGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChooseGirl == null) {
        break missingId;
      }

      id = R.id.tvPremiumChooseGirl;
      TextView tvPremiumChooseGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumChooseGirl == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. A swap between the two TextViews would still
      // compile but would put each label in the other's field.
      return new FragmentCreatingGirlResultBinding((ConstraintLayout) rootView,
          btnContinueResultGirl, btnRegenerateResultGirl, cardView, binding_creatingGirlResultLayout,
          image, tvAdChooseGirl, tvPremiumChooseGirl);
    }
    // Reports only the first gap in check order, e.g. com.lordetix.zenvato:id/image when
    // cardView was found but image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
