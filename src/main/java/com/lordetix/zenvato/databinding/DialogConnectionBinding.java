/*
 * Binds the dialog_connection layout, a FrameLayout root with two AppCompatButtons, an image, a
 * progress bar and a text view. Callers get an instance either from inflate, which creates the
 * views, or from bind on an existing tree. bind checks the five children in order and throws for
 * the first one absent, so the fields of a returned binding are never null.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class DialogConnectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseApp;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ImageView imageNoInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textNoInternet;

  private DialogConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCloseApp, @NonNull AppCompatButton btnRetry,
      @NonNull ImageView imageNoInternet, @NonNull ProgressBar progressBar,
      @NonNull TextView textNoInternet) {
    this.rootView = rootView;
    this.btnCloseApp = btnCloseApp;
    this.btnRetry = btnRetry;
    this.imageNoInternet = imageNoInternet;
    this.progressBar = progressBar;
    this.textNoInternet = textNoInternet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. Attachment happens below only when
    // requested, so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.dialog_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id names the
    // view that was not found.
    missingId: {
      id = R.id.btnCloseApp;
      // findChildViewById is generic, and its result is cast when assigned. A widget of another
      // class with this id throws ClassCastException rather than producing the missing-view error.
      AppCompatButton btnCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseApp == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.imageNoInternet;
      ImageView imageNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imageNoInternet == null) {
        break missingId;
      }

      // The view is looked up by the layout id progress_bar but exposed as the field progressBar.
      // Error messages name the layout id, not the field.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textNoInternet;
      TextView textNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (textNoInternet == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout.
      return new DialogConnectionBinding((FrameLayout) rootView, btnCloseApp, btnRetry,
          imageNoInternet, progressBar, textNoInternet);
    }
    // For example, a layout lacking textNoInternet passes the first four checks and leaves id at
    // R.id.textNoInternet, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
