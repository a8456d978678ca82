/*
 * Binds the btn_ad_reward layout, a ConstraintLayout root holding two TextViews. The inflate
 * methods create the views and defer to bind. bind looks up each child by id in a fixed order and
 * stops at the first one it cannot find, then turns that id into a resource name for the error
 * message.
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

public final class BtnAdRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView tvRewardButton;

  private BtnAdRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adLabel,
      @NonNull TextView tvRewardButton) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.tvRewardButton = tvRewardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnAdRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnAdRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.btn_ad_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnAdRewardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor to the shared
    // error code below.
    missingId: {
      id = R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.tvRewardButton;
      TextView tvRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast assumes the layout's top element is a
      // ConstraintLayout.
      return new BtnAdRewardBinding((ConstraintLayout) rootView, adLabel, tvRewardButton);
    }
    // Reached only through a break. For example, if ad_label is found but tvRewardButton is not,
    // id still holds R.id.tvRewardButton, and that view's full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
