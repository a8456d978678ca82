/*
 * Gives typed access to the four child views of the notification_middle layout under a
 * LinearLayout root: two TextViews, a Button and an ImageView. Both inflate overloads end in bind,
 * which finds each child by ID in a fixed order and throws naming the first one it cannot find.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class NotificationMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionNotifMiddle;

  /**
   * Declared as a plain Button; a Button subclass in the layout also fits, but a view of any other
   * class here fails the cast in bind.
   */
  @NonNull
  public final Button middleNotificationActivityGoAsk;

  @NonNull
  public final ImageView middleNotificationImageGirlPreview;

  @NonNull
  public final TextView titleNotifMiddle;

  private NotificationMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionNotifMiddle, @NonNull Button middleNotificationActivityGoAsk,
      @NonNull ImageView middleNotificationImageGirlPreview, @NonNull TextView titleNotifMiddle) {
    this.rootView = rootView;
    this.descriptionNotifMiddle = descriptionNotifMiddle;
    this.middleNotificationActivityGoAsk = middleNotificationActivityGoAsk;
    this.middleNotificationImageGirlPreview = middleNotificationImageGirlPreview;
    this.titleNotifMiddle = titleNotifMiddle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's root, not a parent.
    View root = inflater.inflate(R.layout.notification_middle, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMiddleBinding bind(@NonNull View rootView) {
    int id;
    // With id set before each search, a missing title_notif_middle, the last child, is detected
    // only after the three earlier lookups succeed, and the message then names it.
    missingId: {
      id = R.id.description_notif_middle;
      TextView descriptionNotifMiddle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNotifMiddle == null) {
        break missingId;
      }

      id = R.id.middleNotificationActivityGoAsk;
      Button middleNotificationActivityGoAsk = ViewBindings.findChildViewById(rootView, id);
      if (middleNotificationActivityGoAsk == null) {
        break missingId;
      }

      id = R.id.middleNotificationImageGirlPreview;
      ImageView middleNotificationImageGirlPreview = ViewBindings.findChildViewById(rootView, id);
      if (middleNotificationImageGirlPreview == null) {
        break missingId;
      }

      id = R.id.title_notif_middle;
      TextView titleNotifMiddle = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifMiddle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new NotificationMiddleBinding((LinearLayout) rootView, descriptionNotifMiddle,
          middleNotificationActivityGoAsk, middleNotificationImageGirlPreview, titleNotifMiddle);
    }
    // Turns the failing ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
