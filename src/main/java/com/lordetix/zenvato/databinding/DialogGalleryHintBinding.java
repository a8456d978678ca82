/*
 * Binds the dialog_gallery_hint layout, whose root is a ConstraintLayout, to typed fields. One
 * field is a nested BtnAdRewardBinding for an included layout, so its inner views are reached
 * through that binding. The inflate overloads build the layout and call bind, or callers pass bind
 * a root that is already inflated. bind checks each required view in a fixed order and throws
 * naming the first one missing. Two optional images may be null. The constructor stores the nested
 * binding alongside the plain views.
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

public final class DialogGalleryHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final ImageView btnGetPremiumGalleryHint;

  /**
   * A nested binding, not a View: use its own fields or getRoot to reach the included button's
   * views.
   */
  @NonNull
  public final BtnAdRewardBinding btnWatchAdGalleryHint;

  @NonNull
  public final ImageView imageView3;

  /**
   * May be null, as may imageView7, when the active layout variant omits them.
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

  private DialogGalleryHintBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogGalleryHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleryHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params, because attachToRoot is false. The
    // optional addView below does the attaching, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_gallery_hint, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryHintBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id always holds the most recent required lookup. A break therefore reports exactly the view
    // that was absent, for example R.id.btn_watch_ad_gallery_hint if the included layout is
    // missing.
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
      // Looked up as a plain View because it is the root of an included layout, not a single
      // widget type.
      View btnWatchAdGalleryHint = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAdGalleryHint == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind never receives null. Its
      // result is what the constructor stores.
      BtnAdRewardBinding binding_btnWatchAdGalleryHint = BtnAdRewardBinding.bind(btnWatchAdGalleryHint);

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, R.id.imageView6);

      // Like imageView6, this lookup bypasses id and never breaks, so a missing view becomes a
      // null field instead of an exception.
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);

      // Required lookups continue here. id is reassigned so that a later failure still names the
      // correct view.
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
      return new DialogGalleryHintBinding((ConstraintLayout) rootView, btnDismiss,
          btnGetPremiumGalleryHint, binding_btnWatchAdGalleryHint, imageView3, imageView6, imageView7,
          imageView8, textView2, tvPremiumTitle);
    }
    // Resolves the id of the view that failed to its resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
