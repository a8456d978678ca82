/*
 * Binds the shop screen's two lists, one for gem packs and one for premium offers, under a
 * ConstraintLayout root. Only the three-argument inflate exists, so callers always pass a parent
 * and a flag, such as inflate(inflater, null, false). bind requires both lists and throws on the
 * first one missing.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/** Holds typed references to the views of R.layout.fragment_shop: the premium and the gem packs. */
public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both lists show nothing until the caller gives each an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvGems;

  @NonNull
  public final RecyclerView rvPremium;

  private FragmentShopBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvGems,
      @NonNull RecyclerView rvPremium) {
    this.rootView = rootView;
    this.rvGems = rvGems;
    this.rvPremium = rvPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root when asked and throws if
    // parent is null then.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    int id;
    // The gems list is checked first, so if both lists are missing the error names rvGems.
    missingId: {
      id = R.id.rvGems;
      RecyclerView rvGems = ViewBindings.findChildViewById(rootView, id);
      if (rvGems == null) {
        break missingId;
      }

      id = R.id.rvPremium;
      RecyclerView rvPremium = ViewBindings.findChildViewById(rootView, id);
      if (rvPremium == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentShopBinding((ConstraintLayout) rootView, rvGems, rvPremium);
    }
    // The int id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
