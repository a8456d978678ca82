/*
 * Binds the views of the fragment_main_new layout to typed fields, so callers reach them without
 * repeated id lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * can also be called alone on a tree inflated elsewhere. It resolves the ten required children in
 * a fixed order and builds an immutable holder around the one root it was given. The included gift
 * item is wrapped in its own ItemGiftBinding, so its inner views are reached through
 * includeItemGiftMainNew rather than directly. A missing child surfaces as a NullPointerException
 * that names the absent resource.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentMainNewBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so a layout with
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremium;

  @NonNull
  public final AppCompatTextView chatsText;

  /**
   * Declared as a plain View, so only View-level operations are available without a cast, even
   * though the id suggests an image.
   */
  @NonNull
  public final View imageView2;

  /**
   * Holder for the included gift layout, built in bind from the view found under
   * includeItemGiftMainNew.
   */
  @NonNull
  public final ItemGiftBinding includeItemGiftMainNew;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final LinearLayout layoutGiftMainNew;

  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final RecyclerView rvExistingGirls;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  private FragmentMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPremium, @NonNull AppCompatTextView chatsText,
      @NonNull View imageView2, @NonNull ItemGiftBinding includeItemGiftMainNew,
      @NonNull LinearLayout labelContainer, @NonNull LinearLayout layoutGiftMainNew,
      @NonNull RecyclerView rvChats, @NonNull RecyclerView rvExistingGirls, @NonNull TextView textView,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.animationPremium = animationPremium;
    this.chatsText = chatsText;
    this.imageView2 = imageView2;
    this.includeItemGiftMainNew = includeItemGiftMainNew;
    this.labelContainer = labelContainer;
    this.layoutGiftMainNew = layoutGiftMainNew;
    this.rvChats = rvChats;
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
  public static FragmentMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root. With true it would
    // return parent, and bind would then search the wrong view; attaching is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.fragment_main_new, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup, so after a break it still holds the failing id; for
      // example, if chatsText is absent, id equals R.id.chatsText when control reaches the throw.
      id = R.id.animationPremium;
      LottieAnimationView animationPremium = ViewBindings.findChildViewById(rootView, id);
      if (animationPremium == null) {
        break missingId;
      }

      id = R.id.chatsText;
      AppCompatTextView chatsText = ViewBindings.findChildViewById(rootView, id);
      if (chatsText == null) {
        break missingId;
      }

      id = R.id.imageView2;
      View imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.includeItemGiftMainNew;
      View includeItemGiftMainNew = ViewBindings.findChildViewById(rootView, id);
      if (includeItemGiftMainNew == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding; the children inside the include are
      // resolved by ItemGiftBinding, not by this block.
      ItemGiftBinding binding_includeItemGiftMainNew = ItemGiftBinding.bind(includeItemGiftMainNew);

      id = R.id.labelContainer;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.layoutGiftMainNew;
      LinearLayout layoutGiftMainNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftMainNew == null) {
        break missingId;
      }

      id = R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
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

      // Reached only when all ten lookups succeeded; the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new FragmentMainNewBinding((ConstraintLayout) rootView, animationPremium, chatsText,
          imageView2, binding_includeItemGiftMainNew, labelContainer, layoutGiftMainNew, rvChats,
          rvExistingGirls, textView, textView3);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, so the
    // message shows which view is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
