/*
 * Binds one gallery choice card: the frame image, the selected, lock and add marks, the ad and pro
 * labels and the title. A binding can come from inflate, which builds the card from
 * item_gallery_customization, or from bind on an existing card, and bind requires all seven views
 * and a CardView root. Inside a RecyclerView adapter, the three-argument inflate with the list as
 * parent and attachToParent false gives the card the list's layout params while leaving attaching
 * to the list.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordetix.zenvato.R;

/**
 * Binds the item_gallery_customization layout: one gallery choice with its frame, marks and labels.
 */
public final class ItemGalleryCustomizationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to CardView, so the layout's top element must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView flBorders;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivAdd;

  /**
   * adLabel and proLabel are separate text views; the binding sets neither, so which one shows is
   * up to the caller.
   */
  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView proLabel;

  @NonNull
  public final TextView tvTitle;

  private ItemGalleryCustomizationBinding(@NonNull CardView rootView, @NonNull ImageView flBorders, @NonNull ImageView ivSelected, @NonNull ImageView ivLock, @NonNull ImageView ivAdd, @NonNull TextView adLabel, @NonNull TextView proLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBorders = flBorders;
    this.ivSelected = ivSelected;
    this.ivLock = ivLock;
    this.ivAdd = ivAdd;
    this.adLabel = adLabel;
    this.proLabel = proLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the card gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView attaches the card when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryCustomizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and the first null breaks out, so the
      // error names only the earliest missing id; if ivLock and tvTitle are both missing, ivLock
      // is reported.
      id = R.id.flBorders;
      ImageView flBorders = ViewBindings.findChildViewById(rootView, id);
      if (flBorders == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.proLabel;
      TextView proLabel = ViewBindings.findChildViewById(rootView, id);
      if (proLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views are found; the cast throws ClassCastException unless the
      // root is a CardView.
      return new ItemGalleryCustomizationBinding((CardView) rootView, flBorders, ivSelected, ivLock, ivAdd, adLabel, proLabel, tvTitle);
    }
    // Reached only through a break; getResourceName gives the full name, such as
    // com.lordetix.zenvato:id/ivLock, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
