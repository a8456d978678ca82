/*
 * Binds the dialog_review layout, whose root is a FrameLayout, to five typed child fields. The
 * inflate methods build the tree and delegate to bind. bind checks that each child exists before
 * calling the private constructor, and throws on the first one it cannot find.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class DialogReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so callers need no cast to use container methods.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSendReview;

  @NonNull
  public final CardView cardReview;

  @NonNull
  public final EditText etReview;

  @NonNull
  public final ImageView ivExitReview;

  @NonNull
  public final TextView tvTittleReview;

  /**
   * Receives only views that bind has already confirmed, which keeps every field non-null.
   */
  private DialogReviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnSendReview, @NonNull CardView cardReview,
      @NonNull EditText etReview, @NonNull ImageView ivExitReview,
      @NonNull TextView tvTittleReview) {
    this.rootView = rootView;
    this.btnSendReview = btnSendReview;
    this.cardReview = cardReview;
    this.etReview = etReview;
    this.ivExitReview = ivExitReview;
    this.tvTittleReview = tvTittleReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; the optional parent only
    // provides layout parameters here.
    View root = inflater.inflate(R.layout.dialog_review, parent, false);
    // Calling this with attachToParent true and a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.btnSendReview;
      AppCompatButton btnSendReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReview == null) {
        break missingId;
      }

      id = R.id.cardReview;
      CardView cardReview = ViewBindings.findChildViewById(rootView, id);
      if (cardReview == null) {
        break missingId;
      }

      id = R.id.etReview;
      EditText etReview = ViewBindings.findChildViewById(rootView, id);
      if (etReview == null) {
        break missingId;
      }

      id = R.id.ivExitReview;
      ImageView ivExitReview = ViewBindings.findChildViewById(rootView, id);
      if (ivExitReview == null) {
        break missingId;
      }

      id = R.id.tvTittleReview;
      TextView tvTittleReview = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleReview == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a FrameLayout; any other type makes it throw
      // ClassCastException.
      return new DialogReviewBinding((FrameLayout) rootView, btnSendReview, cardReview, etReview,
          ivExitReview, tvTittleReview);
    }
    // Runs only after a break, and converts the failing ID to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
