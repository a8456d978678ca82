/*
 * Gives typed access to the views of the notification_panel layout under a LinearLayout root.
 * Unlike the other bindings, one field, llPanel, is not looked up by ID but taken from the root
 * itself, so llPanel and getRoot return the same object. bind otherwise resolves eight child views
 * in order, throws naming the first missing ID, and builds a holder of final fields.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class NotificationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAppPanel;

  /**
   * Holds the root cast to LinearLayout rather than a child found by ID, so the layout needs no
   * matching child ID for bind to succeed.
   */
  @NonNull
  public final LinearLayout llPanel;

  /**
   * Bound as a RelativeLayout; the lookup in bind needs that class or a subclass under this ID.
   */
  @NonNull
  public final RelativeLayout notificationChatLayout;

  @NonNull
  public final ImageView notificationImg1;

  @NonNull
  public final ImageView notificationImgChatGirl;

  @NonNull
  public final ImageView notificationImgChatIcon;

  /**
   * A LinearLayout child found by ID, unlike llPanel, which is the root itself.
   */
  @NonNull
  public final LinearLayout notificationNewGirlLayout;

  @NonNull
  public final TextView notificationTv1;

  @NonNull
  public final TextView notificationTv2;

  private NotificationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAppPanel, @NonNull LinearLayout llPanel,
      @NonNull RelativeLayout notificationChatLayout, @NonNull ImageView notificationImg1,
      @NonNull ImageView notificationImgChatGirl, @NonNull ImageView notificationImgChatIcon,
      @NonNull LinearLayout notificationNewGirlLayout, @NonNull TextView notificationTv1,
      @NonNull TextView notificationTv2) {
    this.rootView = rootView;
    this.imageAppPanel = imageAppPanel;
    this.llPanel = llPanel;
    this.notificationChatLayout = notificationChatLayout;
    this.notificationImg1 = notificationImg1;
    this.notificationImgChatGirl = notificationImgChatGirl;
    this.notificationImgChatIcon = notificationImgChatIcon;
    this.notificationNewGirlLayout = notificationNewGirlLayout;
    this.notificationTv1 = notificationTv1;
    this.notificationTv2 = notificationTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so the returned view is the layout's root
    // and can go straight to bind.
    View root = inflater.inflate(R.layout.notification_panel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPanelBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup runs before llPanel is assigned, so a missing imageAppPanel is reported
    // even when the root is not a LinearLayout.
    missingId: {
      id = R.id.imageAppPanel;
      ImageView imageAppPanel = ViewBindings.findChildViewById(rootView, id);
      if (imageAppPanel == null) {
        break missingId;
      }

      // The root layout itself is the panel
      LinearLayout llPanel = (LinearLayout) rootView;

      // The llPanel cast runs after imageAppPanel is found but before this lookup, so a root of
      // the wrong type fails with ClassCastException before any later missing child can be
      // reported.
      id = R.id.notification_chat_layout;
      RelativeLayout notificationChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationChatLayout == null) {
        break missingId;
      }

      id = R.id.notification_img_1;
      ImageView notificationImg1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationImg1 == null) {
        break missingId;
      }

      id = R.id.notification_img_chat_girl;
      ImageView notificationImgChatGirl = ViewBindings.findChildViewById(rootView, id);
      if (notificationImgChatGirl == null) {
        break missingId;
      }

      id = R.id.notification_img_chat_icon;
      ImageView notificationImgChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationImgChatIcon == null) {
        break missingId;
      }

      id = R.id.notification_new_girl_layout;
      LinearLayout notificationNewGirlLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewGirlLayout == null) {
        break missingId;
      }

      id = R.id.notification_tv_1;
      TextView notificationTv1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationTv1 == null) {
        break missingId;
      }

      id = R.id.notification_tv_2;
      TextView notificationTv2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationTv2 == null) {
        break missingId;
      }

      // rootView is cast a second time here; the first argument and llPanel are therefore the same
      // LinearLayout instance.
      return new NotificationPanelBinding((LinearLayout) rootView, imageAppPanel, llPanel,
          notificationChatLayout, notificationImg1, notificationImgChatGirl,
          notificationImgChatIcon, notificationNewGirlLayout, notificationTv1, notificationTv2);
    }
    // Only a break reaches here, with id holding the first ID that was not found, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
