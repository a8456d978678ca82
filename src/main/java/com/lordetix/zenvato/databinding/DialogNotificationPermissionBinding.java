/*
 * Binds the dialog_notification_permission layout, whose root is a ConstraintLayout, to typed
 * fields. These cover two image views, cancel and confirm buttons, a MaterialCardView container, a
 * LinearLayout content area and two text views. The inflate overloads build the layout and pass
 * its root to bind, and bind also works on a root that is already inflated. Every view is
 * required: bind checks them in a fixed order and throws naming the first one missing. As a
 * result, a binding that is created has all its fields non-null.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.card.MaterialCardView;

public final class DialogNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatButton btnCancelNotification;

  @NonNull
  public final AppCompatButton btnConfirmNotification;

  /**
   * A MaterialCardView from the Material Components library, used here as a container holding
   * other views.
   */
  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final AppCompatImageView ivCloseNotificationDialog;

  /**
   * A LinearLayout that groups content views. Its children are reachable through the other fields,
   * not through this one.
   */
  @NonNull
  public final LinearLayout layoutDialogContent;

  @NonNull
  public final TextView tvDescriptionNotification;

  @NonNull
  public final TextView tvTittleNotification;

  private DialogNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatButton btnCancelNotification,
      @NonNull AppCompatButton btnConfirmNotification, @NonNull MaterialCardView imageContainer,
      @NonNull AppCompatImageView ivCloseNotificationDialog,
      @NonNull LinearLayout layoutDialogContent, @NonNull TextView tvDescriptionNotification,
      @NonNull TextView tvTittleNotification) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.btnCancelNotification = btnCancelNotification;
    this.btnConfirmNotification = btnConfirmNotification;
    this.imageContainer = imageContainer;
    this.ivCloseNotificationDialog = ivCloseNotificationDialog;
    this.layoutDialogContent = layoutDialogContent;
    this.tvDescriptionNotification = tvDescriptionNotification;
    this.tvTittleNotification = tvTittleNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only determines the root's layout params.
    // Attaching is done separately by the addView below.
    View root = inflater.inflate(R.layout.dialog_notification_permission, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Every lookup first writes its id. When a break exits the block, id identifies the missing
    // view. For example, if the two buttons are found but imageContainer is not, id is
    // R.id.imageContainer at the throw.
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.btnCancelNotification;
      AppCompatButton btnCancelNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelNotification == null) {
        break missingId;
      }

      id = R.id.btnConfirmNotification;
      AppCompatButton btnConfirmNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmNotification == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ivCloseNotificationDialog;
      // A lookup failing here still reports its own id, because id was updated on the line above
      // before the search.
      AppCompatImageView ivCloseNotificationDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNotificationDialog == null) {
        break missingId;
      }

      id = R.id.layoutDialogContent;
      LinearLayout layoutDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogContent == null) {
        break missingId;
      }

      id = R.id.tvDescriptionNotification;
      TextView tvDescriptionNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionNotification == null) {
        break missingId;
      }

      id = R.id.tvTittleNotification;
      TextView tvTittleNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleNotification == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a ConstraintLayout.
      return new DialogNotificationPermissionBinding((ConstraintLayout) rootView,
          appCompatImageView2, btnCancelNotification, btnConfirmNotification, imageContainer,
          ivCloseNotificationDialog, layoutDialogContent, tvDescriptionNotification,
          tvTittleNotification);
    }
    // Converts the id of the failed lookup into its resource name, which completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
