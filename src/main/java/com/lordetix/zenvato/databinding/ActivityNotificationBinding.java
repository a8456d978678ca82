/*
 * Keeps typed references to the views of the notification layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind, and
 * bind also works on a root that was inflated elsewhere. bind needs all six children, looks them
 * up in a fixed order, and throws an exception naming the first id it cannot find. Every field is
 * final and is set once in the constructor, so each instance stays tied to one view tree.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class ActivityNotificationBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to ConstraintLayout, so the layout's root
   * element must be of that type or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionNotif;

  @NonNull
  public final CardView imageNotifCardView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton notificationActivityCleanBtn;

  @NonNull
  public final AppCompatButton notificationActivityGoAsk;

  @NonNull
  public final TextView titleNotif;

  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionNotif, @NonNull CardView imageNotifCardView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatButton notificationActivityCleanBtn,
      @NonNull AppCompatButton notificationActivityGoAsk, @NonNull TextView titleNotif) {
    this.rootView = rootView;
    this.descriptionNotif = descriptionNotif;
    this.imageNotifCardView = imageNotifCardView;
    this.imageView = imageView;
    this.notificationActivityCleanBtn = notificationActivityCleanBtn;
    this.notificationActivityGoAsk = notificationActivityGoAsk;
    this.titleNotif = titleNotif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // while still returning the root itself rather than the parent. Attaching is then done by
    // hand, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. At that point id
    // still holds the id that was just tried, so the error names the first missing view in this
    // order.
    missingId: {
      id = R.id.description_notif;
      TextView descriptionNotif = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNotif == null) {
        break missingId;
      }

      id = R.id.image_notif_card_view;
      CardView imageNotifCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageNotifCardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notificationActivityCleanBtn;
      AppCompatButton notificationActivityCleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityCleanBtn == null) {
        break missingId;
      }

      id = R.id.notificationActivityGoAsk;
      AppCompatButton notificationActivityGoAsk = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityGoAsk == null) {
        break missingId;
      }

      id = R.id.title_notif;
      TextView titleNotif = ViewBindings.findChildViewById(rootView, id);
      if (titleNotif == null) {
        break missingId;
      }

      return new ActivityNotificationBinding((ConstraintLayout) rootView, descriptionNotif,
          imageNotifCardView, imageView, notificationActivityCleanBtn, notificationActivityGoAsk,
          titleNotif);
    }
    // getResourceName turns the numeric id into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
