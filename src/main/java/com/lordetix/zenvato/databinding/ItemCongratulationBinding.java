/*
 * Gives typed access to the views of the item_congratulation layout: a guideline, a card, three
 * images, four text views and a button, all under a ConstraintLayout root. A caller either uses
 * one of the inflate overloads or passes an already inflated root to bind. Both paths end in bind,
 * which finds each required child by id and builds the holder only when every one is present. A
 * returned instance is immutable and always has all ten child fields set.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

/**
 * Holds one final reference per required child plus the root. The constructor is private, so every
 * instance comes from bind, and every non-null field has passed its null check there.
 */
public final class ItemCongratulationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCongratulationItem;

  @NonNull
  public final AppCompatTextView nMessageCompleted;

  @NonNull
  public final AppCompatImageView resultAvatar;

  @NonNull
  public final CardView resultAvatarCard;

  @NonNull
  public final AppCompatButton resultBtnChat;

  @NonNull
  public final AppCompatImageView resultMessageImg;

  @NonNull
  public final AppCompatTextView resultName;

  @NonNull
  public final AppCompatImageView resultNotificationImg;

  @NonNull
  public final AppCompatTextView resultOnline;

  @NonNull
  public final AppCompatTextView resultRole;

  private ItemCongratulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCongratulationItem, @NonNull AppCompatTextView nMessageCompleted,
      @NonNull AppCompatImageView resultAvatar, @NonNull CardView resultAvatarCard,
      @NonNull AppCompatButton resultBtnChat, @NonNull AppCompatImageView resultMessageImg,
      @NonNull AppCompatTextView resultName, @NonNull AppCompatImageView resultNotificationImg,
      @NonNull AppCompatTextView resultOnline, @NonNull AppCompatTextView resultRole) {
    this.rootView = rootView;
    this.guidelineCongratulationItem = guidelineCongratulationItem;
    this.nMessageCompleted = nMessageCompleted;
    this.resultAvatar = resultAvatar;
    this.resultAvatarCard = resultAvatarCard;
    this.resultBtnChat = resultBtnChat;
    this.resultMessageImg = resultMessageImg;
    this.resultName = resultName;
    this.resultNotificationImg = resultNotificationImg;
    this.resultOnline = resultOnline;
    this.resultRole = resultRole;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout. The value is the same view
   * that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created detached, with no parent to build
   * its root layout params from.
   */
  @NonNull
  public static ItemCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root gets layout params matching it.
   * Attaching happens separately through addView, and only when attachToParent is true, so a true
   * flag requires a non-null parent.
   */
  @NonNull
  public static ItemCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookups as a root supplied by a caller, so a
    // layout lacking a required id fails here as well.
    return bind(root);
  }

  /**
   * Resolves the ten required children of rootView in a fixed order and wraps them. rootView must
   * be a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ItemCongratulationBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    int id;
    // Each step assigns id before its lookup, so that after a break id names exactly the view that
    // failed. For example, if only resultName is absent, the first six lookups succeed and id is
    // R.id.resultName when the exception is built.
    missingId: {
      id = R.id.guidelineCongratulationItem;
      Guideline guidelineCongratulationItem = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCongratulationItem == null) {
        break missingId;
      }

      id = R.id.nMessageCompleted;
      AppCompatTextView nMessageCompleted = ViewBindings.findChildViewById(rootView, id);
      if (nMessageCompleted == null) {
        break missingId;
      }

      id = R.id.resultAvatar;
      AppCompatImageView resultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (resultAvatar == null) {
        break missingId;
      }

      id = R.id.resultAvatarCard;
      CardView resultAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (resultAvatarCard == null) {
        break missingId;
      }

      id = R.id.resultBtnChat;
      AppCompatButton resultBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (resultBtnChat == null) {
        break missingId;
      }

      id = R.id.resultMessageImg;
      AppCompatImageView resultMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (resultMessageImg == null) {
        break missingId;
      }

      id = R.id.resultName;
      AppCompatTextView resultName = ViewBindings.findChildViewById(rootView, id);
      if (resultName == null) {
        break missingId;
      }

      id = R.id.resultNotificationImg;
      AppCompatImageView resultNotificationImg = ViewBindings.findChildViewById(rootView, id);
      if (resultNotificationImg == null) {
        break missingId;
      }

      id = R.id.resultOnline;
      AppCompatTextView resultOnline = ViewBindings.findChildViewById(rootView, id);
      if (resultOnline == null) {
        break missingId;
      }

      id = R.id.resultRole;
      AppCompatTextView resultRole = ViewBindings.findChildViewById(rootView, id);
      if (resultRole == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so every constructor argument here is
      // non-null.
      return new ItemCongratulationBinding((ConstraintLayout) rootView, guidelineCongratulationItem,
          nMessageCompleted, resultAvatar, resultAvatarCard, resultBtnChat, resultMessageImg,
          resultName, resultNotificationImg, resultOnline, resultRole);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands back a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
