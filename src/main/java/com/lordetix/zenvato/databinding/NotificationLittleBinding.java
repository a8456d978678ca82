/*
 * Wraps the small notification layout: a LinearLayout root with an inner button LinearLayout, its
 * TextView, a description TextView and an ImageView. inflate builds the tree from
 * R.layout.notification_little and passes the root to bind, which looks up four children in a
 * fixed order. notificationMainLayout31 is not looked up but is the root itself, so it and
 * getRoot() are the same object. Any missing child stops binding with a NullPointerException
 * naming its id.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class NotificationLittleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationBtnLayoutChat;

  @NonNull
  public final TextView notificationBtnTextChat;

  @NonNull
  public final TextView notificationDescriptionText31;

  @NonNull
  public final ImageView notificationImage31;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final LinearLayout notificationMainLayout31;

  private NotificationLittleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationBtnLayoutChat,
      @NonNull TextView notificationBtnTextChat,
      @NonNull TextView notificationDescriptionText31, @NonNull ImageView notificationImage31,
      @NonNull LinearLayout notificationMainLayout31) {
    this.rootView = rootView;
    this.notificationBtnLayoutChat = notificationBtnLayoutChat;
    this.notificationBtnTextChat = notificationBtnTextChat;
    this.notificationDescriptionText31 = notificationDescriptionText31;
    this.notificationImage31 = notificationImage31;
    this.notificationMainLayout31 = notificationMainLayout31;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; any attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_little, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLittleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run notificationBtnLayoutChat, notificationBtnTextChat,
      // notificationDescriptionText31, notificationImage31, with id updated before each.
      id = R.id.notificationBtnLayoutChat;
      LinearLayout notificationBtnLayoutChat = ViewBindings.findChildViewById(rootView, id);
      if (notificationBtnLayoutChat == null) {
        break missingId;
      }

      id = R.id.notificationBtnTextChat;
      TextView notificationBtnTextChat = ViewBindings.findChildViewById(rootView, id);
      if (notificationBtnTextChat == null) {
        break missingId;
      }

      id = R.id.notificationDescriptionText31;
      TextView notificationDescriptionText31 = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescriptionText31 == null) {
        break missingId;
      }

      id = R.id.notificationImage31;
      ImageView notificationImage31 = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage31 == null) {
        break missingId;
      }

      // The root stands in for notificationMainLayout31, so no lookup can fail for it; a root of
      // another type throws ClassCastException here.
      LinearLayout notificationMainLayout31 = (LinearLayout) rootView;

      // Passes the root twice, once as rootView and once as notificationMainLayout31.
      return new NotificationLittleBinding((LinearLayout) rootView, notificationBtnLayoutChat,
          notificationBtnTextChat, notificationDescriptionText31, notificationImage31,
          notificationMainLayout31);
    }
    // Only the first absent view is named: with the button layout found but
    // notificationBtnTextChat missing, the message names notificationBtnTextChat and the remaining
    // two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
