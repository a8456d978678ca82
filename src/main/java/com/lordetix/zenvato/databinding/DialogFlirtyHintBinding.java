/*
 * Binds the dialog_flirty_hint layout, whose root is a ConstraintLayout, to typed fields for its
 * image buttons, images and text views. The inflate overloads build the layout and delegate to
 * bind, and bind can also be called on a root that is already inflated. Most views are required:
 * bind stops at the first one missing and throws. Two images are optional, so they are stored as
 * null when the layout in use lacks them. The private constructor only stores what bind resolved.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class DialogFlirtyHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final ImageView btnGetPremiumFlirtyHint;

  @NonNull
  public final ImageView imageView3;

  /**
   * May be null, as may imageView7. Callers must check for null before touching either one.
   */
  @Nullable
  public final ImageView imageView6;

  @Nullable
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvPremiumTitle;

  private DialogFlirtyHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDismiss, @NonNull ImageView btnGetPremiumFlirtyHint,
      @NonNull ImageView imageView3, @Nullable ImageView imageView6, @Nullable ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull TextView textView2,
      @NonNull TextView tvPremiumTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnGetPremiumFlirtyHint = btnGetPremiumFlirtyHint;
    this.imageView3 = imageView3;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.textView2 = textView2;
    this.tvPremiumTitle = tvPremiumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlirtyHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlirtyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching happens only
    // through the explicit addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_flirty_hint, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlirtyHintBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The required lookups run in a fixed order and each one updates id first. For example, if
    // imageView3 is missing, the break leaves id at R.id.imageView3, and the message names that
    // view.
    missingId: {
      id = R.id.btn_dismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_get_premium_flirty_hint;
      ImageView btnGetPremiumFlirtyHint = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremiumFlirtyHint == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, R.id.imageView6);

      // The optional lookups pass their ids directly instead of assigning id, and neither one
      // breaks. A null result is stored as is and never reaches the error path.
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);

      // The required checks resume here. Reassigning id keeps the error message correct if
      // imageView8 or a later view is missing.
      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_premium_title;
      TextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogFlirtyHintBinding((ConstraintLayout) rootView, btnDismiss,
          btnGetPremiumFlirtyHint, imageView3, imageView6, imageView7, imageView8, textView2,
          tvPremiumTitle);
    }
    // Turns the id of the view that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
