/*
 * Binds the fragment_select_character layout to typed fields, so callers get each view without
 * calling findViewById. The inflate overloads create the tree and delegate to bind, which checks
 * eight required children in a fixed order. The included gift item becomes a nested
 * ItemGiftBinding reached through includeItemGiftMain. The first missing child aborts binding with
 * a NullPointerException carrying its resource name, and a non-ConstraintLayout root fails on the
 * final cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentSelectCharacterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremium;

  @NonNull
  public final ImageView imageView2;

  /**
   * Nested holder for the included gift layout; its inner views are accessed through this object,
   * not as fields of this class.
   */
  @NonNull
  public final ItemGiftBinding includeItemGiftMain;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final RecyclerView rvExistingGirls;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  private FragmentSelectCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPremium, @NonNull ImageView imageView2,
      @NonNull ItemGiftBinding includeItemGiftMain, @NonNull LinearLayout labelContainer,
      @NonNull LinearLayout layoutGift, @NonNull RecyclerView rvExistingGirls,
      @NonNull TextView textView, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.animationPremium = animationPremium;
    this.imageView2 = imageView2;
    this.includeItemGiftMain = includeItemGiftMain;
    this.labelContainer = labelContainer;
    this.layoutGift = layoutGift;
    this.rvExistingGirls = rvExistingGirls;
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the returned root is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself, which is what
    // bind expects to search.
    View root = inflater.inflate(R.layout.fragment_select_character, parent, false);
    // parent must be non-null here; the nullable parent is only acceptable when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCharacterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so a break leaves id naming the view that was not
      // found.
      id = R.id.animationPremium;
      LottieAnimationView animationPremium = ViewBindings.findChildViewById(rootView, id);
      if (animationPremium == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.includeItemGiftMain;
      View includeItemGiftMain = ViewBindings.findChildViewById(rootView, id);
      if (includeItemGiftMain == null) {
        break missingId;
      }
      // Only reached after the include root is found; ItemGiftBinding resolves the include's own
      // children.
      ItemGiftBinding binding_includeItemGiftMain = ItemGiftBinding.bind(includeItemGiftMain);

      id = R.id.labelContainer;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.layoutGift;
      LinearLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.rvExistingGirls;
      RecyclerView rvExistingGirls = ViewBindings.findChildViewById(rootView, id);
      if (rvExistingGirls == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Every required lookup succeeded; the root is cast to ConstraintLayout to match the
      // rootView field's type.
      return new FragmentSelectCharacterBinding((ConstraintLayout) rootView, animationPremium,
          imageView2, binding_includeItemGiftMain, labelContainer, layoutGift, rvExistingGirls,
          textView, textView3);
    }
    // Resolves the numeric id to its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
