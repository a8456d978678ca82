/*
 * Builds the fragment_gallery_type_select layout. It exposes a RecyclerView and an included
 * toolbar, wrapped in ItemToolbarBinding, as non-null fields. inflate hands the root to bind. bind
 * requires both ids, then builds the binding, or throws naming whichever was missing first.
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

public final class FragmentGalleryTypeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGalleryType;

  /**
   * A nested binding for the included toolbar, so its inner views are reached through this object.
   */
  @NonNull
  public final ItemToolbarBinding toolbarGalleryType;

  private FragmentGalleryTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGalleryType, @NonNull ItemToolbarBinding toolbarGalleryType) {
    this.rootView = rootView;
    this.rvGalleryType = rvGalleryType;
    this.toolbarGalleryType = toolbarGalleryType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. Attaching is done afterward, if
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_gallery_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryTypeSelectBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rvGalleryType;
      RecyclerView rvGalleryType = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryType == null) {
        break missingId;
      }

      id = R.id.toolbarGalleryType;
      View toolbarGalleryType = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGalleryType == null) {
        break missingId;
      }
      // Wrapped only once its view is known to be present.
      ItemToolbarBinding binding_toolbarGalleryType = ItemToolbarBinding.bind(toolbarGalleryType);

      return new FragmentGalleryTypeSelectBinding((ConstraintLayout) rootView, rvGalleryType,
          binding_toolbarGalleryType);
    }
    // Reached only after a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
