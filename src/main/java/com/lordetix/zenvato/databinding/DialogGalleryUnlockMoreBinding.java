/*
 * Binds the dialog_gallery_unlock_more layout, whose root is a ConstraintLayout, to typed fields.
 * These include a nested BtnAdRewardBinding wrapping an included ad button. The layout reuses the
 * same view ids as the gallery hint dialog, so the field names match that binding's. Either
 * inflate overload creates the views and calls bind, and bind also works on a root that is already
 * inflated. Required views are checked in a fixed order, and the first one missing raises an
 * exception naming it. The two optional images may be stored as null.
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

public final class DialogGalleryUnlockMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final ImageView btnGetPremiumGalleryHint;

  /**
   * Holds the binding of the included layout rather than a View. Its inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final BtnAdRewardBinding btnWatchAdGalleryHint;

  @NonNull
  public final ImageView imageView3;

  /**
   * Nullable along with imageView7, so any caller using it must check for null first.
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

  private DialogGalleryUnlockMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDismiss, @NonNull ImageView btnGetPremiumGalleryHint,
      @NonNull BtnAdRewardBinding btnWatchAdGalleryHint, @NonNull ImageView imageView3,
      @Nullable ImageView imageView6, @Nullable ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull TextView textView2, @NonNull TextView tvPremiumTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnGetPremiumGalleryHint = btnGetPremiumGalleryHint;
    this.btnWatchAdGalleryHint = btnWatchAdGalleryHint;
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
  public static DialogGalleryUnlockMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleryUnlockMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here, since attachToRoot is false.
    // The explicit addView below performs any attaching.
    View root = inflater.inflate(R.layout.dialog_gallery_unlock_more, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryUnlockMoreBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each required lookup first stores its id. A break then leaves id naming the failed view, for
    // example R.id.imageView8 when every earlier view was found but that one was not.
    missingId: {
      id = R.id.btn_dismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_get_premium_gallery_hint;
      ImageView btnGetPremiumGalleryHint = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremiumGalleryHint == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad_gallery_hint;
      // Fetched as a generic View because it is the root of the included ad-button layout.
      View btnWatchAdGalleryHint = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAdGalleryHint == null) {
        break missingId;
      }
      // The null check above guarantees a non-null view here. The resulting nested binding is
      // passed to the constructor.
      BtnAdRewardBinding binding_btnWatchAdGalleryHint = BtnAdRewardBinding.bind(btnWatchAdGalleryHint);

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, R.id.imageView6);

      // Uses its id directly and has no break, so absence yields a null field, and id still names
      // the last required view checked.
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);

      // The required checks resume here. Updating id keeps the error message accurate for the
      // remaining views.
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

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new DialogGalleryUnlockMoreBinding((ConstraintLayout) rootView, btnDismiss,
          btnGetPremiumGalleryHint, binding_btnWatchAdGalleryHint, imageView3, imageView6, imageView7,
          imageView8, textView2, tvPremiumTitle);
    }
    // Maps the id of the failing lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
