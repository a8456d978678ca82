/*
 * Binds the card_gift layout, a CardView root holding an image button, an image and a label, into
 * one object with final fields. The static inflate methods create the views and pass the root to
 * bind. bind resolves the three children in the order button, image, label and throws on the first
 * one missing, so a returned binding never holds a null child.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class CardGiftBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnUseGift;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvLabelGifti;

  private CardGiftBinding(@NonNull CardView rootView, @NonNull ImageButton btnUseGift,
      @NonNull ImageView ivGift, @NonNull TextView tvLabelGifti) {
    this.rootView = rootView;
    this.btnUseGift = btnUseGift;
    this.ivGift = ivGift;
    this.tvLabelGifti = tvLabelGifti;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_gift, parent, false);
    // The parent is used only for layout params during inflation. The view is added to it here
    // only when requested, and bind runs either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGiftBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.btnUseGift;
      ImageButton btnUseGift = ViewBindings.findChildViewById(rootView, id);
      if (btnUseGift == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvLabelGifti;
      TextView tvLabelGifti = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGifti == null) {
        break missingId;
      }

      // All three lookups succeeded, so every argument given to the constructor is non-null.
      return new CardGiftBinding((CardView) rootView, btnUseGift, ivGift, tvLabelGifti);
    }
    // getResourceName gives the package-qualified name, so a missing ivGift is reported by name
    // rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
