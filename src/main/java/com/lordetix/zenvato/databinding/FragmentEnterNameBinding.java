/*
 * Binds the enter-name screen and exposes twelve views: an EditText, its button row, five
 * ImageViews, back and next buttons, a Lottie animation, a toolbar and a title. There are no
 * nested bindings here. Each inflate overload inflates the layout and passes the root to bind.
 * bind resolves each id in fixed order and calls the private constructor only when none is
 * missing. A gap throws a NullPointerException naming the first missing id.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentEnterNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremium;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LinearLayout editTextButtons;

  /**
   * The layout's only text-entry view, looked up under the id et.
   */
  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Required alongside ivAvatar; both must be present or bind fails.
   */
  @NonNull
  public final ImageView ivAvatarDefault;

  @NonNull
  public final ImageView ivCleanTextName;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivRandomName;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Five parameters share the ImageView type, so a call that swaps any two still compiles but
   * fills the wrong fields. The call in bind passes them in the same order as declared here.
   */
  private FragmentEnterNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPremium, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatButton btnNext, @NonNull LinearLayout editTextButtons, @NonNull EditText et,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarDefault,
      @NonNull ImageView ivCleanTextName, @NonNull ImageView ivEditName, @NonNull ImageView ivRandomName, @NonNull LinearLayout toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationPremium = animationPremium;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.editTextButtons = editTextButtons;
    this.et = et;
    this.ivAvatar = ivAvatar;
    this.ivAvatarDefault = ivAvatarDefault;
    this.ivCleanTextName = ivCleanTextName;
    this.ivEditName = ivEditName;
    this.ivRandomName = ivRandomName;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, and its XML layout_ attributes have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false yields the root rather than the parent. It is added
    // afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      id = R.id.animationPremium;
      LottieAnimationView animationPremium = ViewBindings.findChildViewById(rootView, id);
      if (animationPremium == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_text_buttons;
      LinearLayout editTextButtons = ViewBindings.findChildViewById(rootView, id);
      if (editTextButtons == null) {
        break missingId;
      }

      id = R.id.et;
      // findChildViewById is generic, so a view under et that is not an EditText fails with
      // ClassCastException at this assignment, not as a missing view.
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // iv_avatar is checked before iv_avatar_default, so if both are absent the message names
      // iv_avatar.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_default;
      ImageView ivAvatarDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDefault == null) {
        break missingId;
      }

      id = R.id.ivCleanTextName;
      ImageView ivCleanTextName = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanTextName == null) {
        break missingId;
      }

      id = R.id.ivEditName;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.ivRandomName;
      ImageView ivRandomName = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twelve lookups succeed.
      return new FragmentEnterNameBinding((ConstraintLayout) rootView, animationPremium, btnBack,
          btnNext, editTextButtons, et, ivAvatar, ivAvatarDefault, ivCleanTextName, ivEditName, ivRandomName, toolbar,
          tvTitle);
    }
    // Formatted as package:type/entry, e.g. "Missing required view with ID:
    // com.lordetix.zenvato:id/ivRandomName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
