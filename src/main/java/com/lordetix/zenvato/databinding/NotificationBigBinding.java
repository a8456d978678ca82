/*
 * Wraps the large notification layout: a LinearLayout root holding a description TextView, a
 * Button, a preview ImageView and a title TextView. inflate builds the tree from
 * R.layout.notification_big and passes it to bind. bind resolves the four children by id in a
 * fixed order. It returns a binding only when all four exist, and otherwise throws naming the
 * first missing id.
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

public final class NotificationBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionNotif;

  @NonNull
  public final Button notificationActivityGoAsk;

  @NonNull
  public final ImageView notificationImageGirlPreview;

  @NonNull
  public final TextView titleNotif;

  private NotificationBigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionNotif, @NonNull Button notificationActivityGoAsk,
      @NonNull ImageView notificationImageGirlPreview, @NonNull TextView titleNotif) {
    this.rootView = rootView;
    this.descriptionNotif = descriptionNotif;
    this.notificationActivityGoAsk = notificationActivityGoAsk;
    this.notificationImageGirlPreview = notificationImageGirlPreview;
    this.titleNotif = titleNotif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; with attachToParent true, addView below attaches
    // the root and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.notification_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBigBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Order is description_notif, notificationActivityGoAsk, notificationImageGirlPreview,
      // title_notif; id is set before each search for the error path.
      id = R.id.description_notif;
      TextView descriptionNotif = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNotif == null) {
        break missingId;
      }

      id = R.id.notificationActivityGoAsk;
      Button notificationActivityGoAsk = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityGoAsk == null) {
        break missingId;
      }

      id = R.id.notificationImageGirlPreview;
      ImageView notificationImageGirlPreview = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageGirlPreview == null) {
        break missingId;
      }

      id = R.id.title_notif;
      TextView titleNotif = ViewBindings.findChildViewById(rootView, id);
      if (titleNotif == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new NotificationBigBinding((LinearLayout) rootView, descriptionNotif,
          notificationActivityGoAsk, notificationImageGirlPreview, titleNotif);
    }
    // Only the first failure is reported: if description_notif is found but
    // notificationActivityGoAsk is not, the message names notificationActivityGoAsk and the image
    // and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
