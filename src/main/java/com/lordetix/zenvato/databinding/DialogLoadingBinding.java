/*
 * Wraps the dialog_loading layout, whose root is a single FrameLayout with no child lookups. The
 * root is exposed both through getRoot and as the rootLoading field. The inflate overloads create
 * the view and call bind, which only checks for null and casts.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordetix.zenvato.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a child of it.
   */
  @NonNull
  public final FrameLayout rootLoading;

  private DialogLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLoading) {
    this.rootView = rootView;
    this.rootLoading = rootLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without the root being attached, because attachToRoot is
    // false.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Since there are no child lookups to fail, this is the only check. A null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root passed to bind is not a FrameLayout.
    FrameLayout rootLoading = (FrameLayout) rootView;

    return new DialogLoadingBinding((FrameLayout) rootView, rootLoading);
  }
}
