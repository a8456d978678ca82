/*
 * Binds a layout of three image views inside a LinearLayout root. inflate builds the tree and
 * passes its root to bind, which looks up the three image children in order and throws naming the
 * first missing id. widgetContainer is not looked up like the other children: it is the root
 * itself, so widgetContainer and getRoot return the same object.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class LayoutChatWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarWidget;

  @NonNull
  public final ImageView ivEditTextWidget;

  @NonNull
  public final ImageView ivLabelWidget;

  /**
   * The same object as rootView, so changes made through either field apply to one view.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  private LayoutChatWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatarWidget, @NonNull ImageView ivEditTextWidget,
      @NonNull ImageView ivLabelWidget, @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.ivAvatarWidget = ivAvatarWidget;
    this.ivEditTextWidget = ivEditTextWidget;
    this.ivLabelWidget = ivLabelWidget;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params and still
    // returns the root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Only the three image lookups can break out to the throw. The container assignment below
    // cannot fail, apart from the cast.
    missingId: {
      id = R.id.ivAvatarWidget;
      ImageView ivAvatarWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarWidget == null) {
        break missingId;
      }

      id = R.id.ivEditTextWidget;
      ImageView ivEditTextWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTextWidget == null) {
        break missingId;
      }

      id = R.id.ivLabelWidget;
      ImageView ivLabelWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelWidget == null) {
        break missingId;
      }

      // The root layout itself serves as the widget container
      LinearLayout widgetContainer = (LinearLayout) rootView;

      // widgetContainer is taken directly because findChildViewById searches only the children of
      // the given view, so the root's own id would never match. A root that is not a LinearLayout
      // fails the cast before any holder exists.
      return new LayoutChatWidgetBinding((LinearLayout) rootView, ivAvatarWidget, ivEditTextWidget,
          ivLabelWidget, widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the package:id/name form of the first image id that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
