/*
 * Binds a layout made of a generate area, an avatar, a divider, a title, a premium label and three
 * included rows. inflate builds the tree and passes its root to bind. bind finds each required
 * child in order, wraps each of the three included rows with TextChooseGirlBinding.bind, and
 * builds the holder only when every lookup succeeds. A missing view ends in an exception that
 * names the first absent id. FragmentCustomGirlChooseBinding binds this layout twice, once for
 * each included card.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CustomGirlChooseBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind and cast to ConstraintLayout, so the layout root must be of
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a ConstraintLayout, so the btn_generate element in the layout must be a
   * ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout btnGenerate;

  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleTv;

  /**
   * These are nested bindings, not plain views. Each one exposes the views of its own included row
   * through its own fields.
   */
  @NonNull
  public final TextChooseGirlBinding tv1;

  @NonNull
  public final TextChooseGirlBinding tv2;

  @NonNull
  public final TextChooseGirlBinding tv3;

  @NonNull
  public final TextView tvPremiumChooseGirl;

  private CustomGirlChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnGenerate, @NonNull ShapeableImageView imageAvatar,
      @NonNull View lineView, @NonNull TextView titleTv, @NonNull TextChooseGirlBinding tv1,
      @NonNull TextChooseGirlBinding tv2, @NonNull TextChooseGirlBinding tv3,
      @NonNull TextView tvPremiumChooseGirl) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.imageAvatar = imageAvatar;
    this.lineView = lineView;
    this.titleTv = titleTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvPremiumChooseGirl = tvPremiumChooseGirl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGirlChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGirlChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params but
    // returns the root itself. attachToParent set to true then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.custom_girl_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGirlChooseBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this labeled block, with id still set to the id
    // that failed.
    missingId: {
      id = R.id.btn_generate;
      ConstraintLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ShapeableImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_1;
      View tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }
      // The included row is wrapped right after its null check. If a view inside the row is
      // missing, its bind throws before tv_2, tv_3 and the premium label are looked up.
      TextChooseGirlBinding binding_tv1 = TextChooseGirlBinding.bind(tv1);

      id = R.id.tv_2;
      View tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }
      TextChooseGirlBinding binding_tv2 = TextChooseGirlBinding.bind(tv2);

      id = R.id.tv_3;
      View tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }
      TextChooseGirlBinding binding_tv3 = TextChooseGirlBinding.bind(tv3);

      id = R.id.tvPremiumChooseGirl;
      TextView tvPremiumChooseGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumChooseGirl == null) {
        break missingId;
      }

      return new CustomGirlChooseBinding((ConstraintLayout) rootView, btnGenerate, imageAvatar,
          lineView, titleTv, binding_tv1, binding_tv2, binding_tv3, tvPremiumChooseGirl);
    }
    // The message carries the full resource name of the first missing id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
