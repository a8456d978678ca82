/*
 * Gives typed, ready-made references to the views of the dialog_rating layout. Either inflate
 * overload builds the tree and passes its root to bind, which resolves seven required children and
 * then calls the private constructor. If a child is absent, bind fails fast instead of leaving a
 * null field. The root, a ConstraintLayout, comes back from getRoot, and every child is a public
 * final field.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogRatingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogImage;

  @NonNull
  public final Guideline guidelineDialogTop;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final AppCompatImageView ivExitRating;

  @NonNull
  public final LinearLayout layoutDialogContent;

  @NonNull
  public final AppCompatRatingBar ratingBarRating;

  @NonNull
  public final TextView tvDescriptionRating;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field of a built
   * instance is ever null.
   */
  private DialogRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogImage, @NonNull Guideline guidelineDialogTop,
      @NonNull MaterialCardView imageContainer, @NonNull AppCompatImageView ivExitRating,
      @NonNull LinearLayout layoutDialogContent, @NonNull AppCompatRatingBar ratingBarRating,
      @NonNull TextView tvDescriptionRating) {
    this.rootView = rootView;
    this.dialogImage = dialogImage;
    this.guidelineDialogTop = guidelineDialogTop;
    this.imageContainer = imageContainer;
    this.ivExitRating = ivExitRating;
    this.layoutDialogContent = layoutDialogContent;
    this.ratingBarRating = ratingBarRating;
    this.tvDescriptionRating = tvDescriptionRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a given parent only supplies layout parameters, and attaching
    // is done below so that bind receives the inflated root rather than the parent that inflate
    // would otherwise return.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed check leaves this labeled block with id still holding the view just searched. For
    // example, if the first three views are found but ivExitRating is not, control exits with id
    // equal to R.id.ivExitRating.
    missingId: {
      id = R.id.dialogImage;
      AppCompatImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.guideline_dialog_top;
      Guideline guidelineDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDialogTop == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ivExitRating;
      AppCompatImageView ivExitRating = ViewBindings.findChildViewById(rootView, id);
      if (ivExitRating == null) {
        break missingId;
      }

      id = R.id.layoutDialogContent;
      LinearLayout layoutDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogContent == null) {
        break missingId;
      }

      id = R.id.ratingBarRating;
      AppCompatRatingBar ratingBarRating = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarRating == null) {
        break missingId;
      }

      id = R.id.tvDescriptionRating;
      TextView tvDescriptionRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionRating == null) {
        break missingId;
      }

      return new DialogRatingBinding((ConstraintLayout) rootView, dialogImage, guidelineDialogTop,
          imageContainer, ivExitRating, layoutDialogContent, ratingBarRating, tvDescriptionRating);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
