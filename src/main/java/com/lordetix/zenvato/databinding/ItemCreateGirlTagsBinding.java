/*
 * Binds the item_create_girl_tags layout, a LinearLayout root holding a text view and a chip
 * group, into a holder with typed fields. Both inflate overloads pass their result to bind, which
 * looks up the two children by id and fails on the first absent one.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Built only through bind, so tagsChips and tagsTitle are never null once an instance exists.
 */
public final class ItemCreateGirlTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup tagsChips;

  @NonNull
  public final TextView tagsTitle;

  private ItemCreateGirlTagsBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup tagsChips, @NonNull TextView tagsTitle) {
    this.rootView = rootView;
    this.tagsChips = tagsChips;
    this.tagsTitle = tagsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGirlTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the view is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ItemCreateGirlTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_girl_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGirlTagsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    int id;
    // tags_chips is checked first. If both children are missing, the exception names tags_chips
    // and tags_title is never looked up.
    missingId: {
      id = R.id.tags_chips;
      ChipGroup tagsChips = ViewBindings.findChildViewById(rootView, id);
      if (tagsChips == null) {
        break missingId;
      }

      id = R.id.tags_title;
      TextView tagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagsTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemCreateGirlTagsBinding((LinearLayout) rootView, tagsChips, tagsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
