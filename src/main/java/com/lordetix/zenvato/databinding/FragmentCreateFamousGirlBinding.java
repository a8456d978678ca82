/*
 * Binds a form layout with two text inputs, their labels, a card, a guideline, and two included
 * layouts for a toolbar and a generate control. bind checks the eight required children in the
 * order they are declared. It wraps the two included ones with ItemRelationshipBinding.bind and
 * ItemToolbarBinding.bind, and those methods check the included views in turn. The holder is built
 * only when every lookup and nested bind succeeds. Otherwise the exception names the first missing
 * id. All fields are final, so a holder always describes one fixed view tree.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class FragmentCreateFamousGirlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view. The generate control is an included layout, so its inner
   * views are reached through this object's own fields.
   */
  @NonNull
  public final ItemRelationshipBinding btnGenerateFamousGirl;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final AppCompatEditText etDescribeFamousGirl;

  @NonNull
  public final AppCompatEditText etNameFamousGirl;

  /**
   * Even this guideline is required: bind throws if the layout no longer contains its id.
   */
  @NonNull
  public final Guideline guideLine37Famous;

  /**
   * The toolbar is an included layout, bound separately so that its views are scoped to the
   * include and cannot be confused with ids in this form.
   */
  @NonNull
  public final ItemToolbarBinding includeToolbarFamousGirl;

  @NonNull
  public final AppCompatTextView tvDescribeFamousGirl;

  @NonNull
  public final AppCompatTextView tvNameFamousGirl;

  private FragmentCreateFamousGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemRelationshipBinding btnGenerateFamousGirl, @NonNull CardView cardView2,
      @NonNull AppCompatEditText etDescribeFamousGirl, @NonNull AppCompatEditText etNameFamousGirl,
      @NonNull Guideline guideLine37Famous, @NonNull ItemToolbarBinding includeToolbarFamousGirl,
      @NonNull AppCompatTextView tvDescribeFamousGirl, @NonNull AppCompatTextView tvNameFamousGirl) {
    this.rootView = rootView;
    this.btnGenerateFamousGirl = btnGenerateFamousGirl;
    this.cardView2 = cardView2;
    this.etDescribeFamousGirl = etDescribeFamousGirl;
    this.etNameFamousGirl = etNameFamousGirl;
    this.guideLine37Famous = guideLine37Famous;
    this.includeToolbarFamousGirl = includeToolbarFamousGirl;
    this.tvDescribeFamousGirl = tvDescribeFamousGirl;
    this.tvNameFamousGirl = tvNameFamousGirl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateFamousGirlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateFamousGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater still uses parent for layout params but returns the
    // root. Attaching happens only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_famous_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateFamousGirlBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks to the throw after this labeled block, and id keeps the
    // value that failed.
    missingId: {
      id = R.id.btnGenerateFamousGirl;
      View btnGenerateFamousGirl = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateFamousGirl == null) {
        break missingId;
      }
      // The wrap happens right after the null check, so a missing view inside the included layout
      // throws from ItemRelationshipBinding.bind before cardView2 and the rest are looked up.
      ItemRelationshipBinding binding_btnGenerateFamousGirl = ItemRelationshipBinding.bind(btnGenerateFamousGirl);

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.etDescribeFamousGirl;
      AppCompatEditText etDescribeFamousGirl = ViewBindings.findChildViewById(rootView, id);
      if (etDescribeFamousGirl == null) {
        break missingId;
      }

      id = R.id.etNameFamousGirl;
      AppCompatEditText etNameFamousGirl = ViewBindings.findChildViewById(rootView, id);
      if (etNameFamousGirl == null) {
        break missingId;
      }

      id = R.id.guideLine_37_Famous;
      Guideline guideLine37Famous = ViewBindings.findChildViewById(rootView, id);
      if (guideLine37Famous == null) {
        break missingId;
      }

      id = R.id.includeToolbarFamousGirl;
      View includeToolbarFamousGirl = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarFamousGirl == null) {
        break missingId;
      }
      // ItemToolbarBinding.bind receives only the included subtree, so its lookups find the
      // toolbar's own views.
      ItemToolbarBinding binding_includeToolbarFamousGirl = ItemToolbarBinding.bind(includeToolbarFamousGirl);

      id = R.id.tvDescribeFamousGirl;
      AppCompatTextView tvDescribeFamousGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeFamousGirl == null) {
        break missingId;
      }

      id = R.id.tvNameFamousGirl;
      AppCompatTextView tvNameFamousGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFamousGirl == null) {
        break missingId;
      }

      // Reached only after all eight checks pass. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentCreateFamousGirlBinding((ConstraintLayout) rootView,
          binding_btnGenerateFamousGirl, cardView2, etDescribeFamousGirl, etNameFamousGirl,
          guideLine37Famous, binding_includeToolbarFamousGirl, tvDescribeFamousGirl,
          tvNameFamousGirl);
    }
    // The message uses the package:id/name form of the first id, in the order checked above, that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
