/*
 * Gives typed access to a row layout: a ConstraintLayout root holding a CardView, a Guideline,
 * three AppCompatImageViews and four AppCompatTextViews. Inflation always ends in bind, which
 * resolves all nine children in a fixed order and builds the binding only when each is found.
 * Because the private constructor is reached only from bind, every public field of an instance
 * refers to a real view in this root's tree.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class ItemChatsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAvtarChats;

  /**
   * A Guideline only positions other children, yet bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline chatsGuideline50;

  @NonNull
  public final AppCompatImageView ivChatsAvatar;

  @NonNull
  public final AppCompatImageView ivGalleryChats;

  @NonNull
  public final AppCompatImageView onlineStatus;

  @NonNull
  public final AppCompatTextView tvCharacterDescChats;

  @NonNull
  public final AppCompatTextView tvCharacterNameChats;

  @NonNull
  public final AppCompatTextView tvChatsRole;

  @NonNull
  public final AppCompatTextView tvUnreadMessagesChats;

  /**
   * Private, so the only way to get an instance is through bind, after all nine lookups have
   * succeeded.
   */
  private ItemChatsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAvtarChats, @NonNull Guideline chatsGuideline50,
      @NonNull AppCompatImageView ivChatsAvatar, @NonNull AppCompatImageView ivGalleryChats,
      @NonNull AppCompatImageView onlineStatus, @NonNull AppCompatTextView tvCharacterDescChats,
      @NonNull AppCompatTextView tvCharacterNameChats, @NonNull AppCompatTextView tvChatsRole,
      @NonNull AppCompatTextView tvUnreadMessagesChats) {
    this.rootView = rootView;
    this.cardAvtarChats = cardAvtarChats;
    this.chatsGuideline50 = chatsGuideline50;
    this.ivChatsAvatar = ivChatsAvatar;
    this.ivGalleryChats = ivGalleryChats;
    this.onlineStatus = onlineStatus;
    this.tvCharacterDescChats = tvCharacterDescChats;
    this.tvCharacterNameChats = tvCharacterNameChats;
    this.tvChatsRole = tvChatsRole;
    this.tvUnreadMessagesChats = tvUnreadMessagesChats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that container while
    // leaving it detached; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chats_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each break jumps past the constructor to the throw with id left at the failed lookup, so
    // when several views are missing only the earliest in this order is reported.
    missingId: {
      // The IDs are matched among rootView's descendants only, never the root itself.
      id = R.id.cardAvtarChats;
      CardView cardAvtarChats = ViewBindings.findChildViewById(rootView, id);
      if (cardAvtarChats == null) {
        break missingId;
      }

      // For example, if the card is present but this guideline is absent, the search stops here
      // and the error names chatsGuideline50; ivChatsAvatar and the rest are never searched.
      id = R.id.chatsGuideline50;
      Guideline chatsGuideline50 = ViewBindings.findChildViewById(rootView, id);
      if (chatsGuideline50 == null) {
        break missingId;
      }

      id = R.id.ivChatsAvatar;
      AppCompatImageView ivChatsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatsAvatar == null) {
        break missingId;
      }

      id = R.id.ivGalleryChats;
      AppCompatImageView ivGalleryChats = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryChats == null) {
        break missingId;
      }

      id = R.id.onlineStatus;
      AppCompatImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.tvCharacterDescChats;
      AppCompatTextView tvCharacterDescChats = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterDescChats == null) {
        break missingId;
      }

      id = R.id.tvCharacterNameChats;
      AppCompatTextView tvCharacterNameChats = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterNameChats == null) {
        break missingId;
      }

      id = R.id.tvChatsRole;
      AppCompatTextView tvChatsRole = ViewBindings.findChildViewById(rootView, id);
      if (tvChatsRole == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor means all nine views were found.
      id = R.id.tvUnreadMessagesChats;
      AppCompatTextView tvUnreadMessagesChats = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMessagesChats == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ItemChatsMainBinding((ConstraintLayout) rootView, cardAvtarChats, chatsGuideline50,
          ivChatsAvatar, ivGalleryChats, onlineStatus, tvCharacterDescChats, tvCharacterNameChats,
          tvChatsRole, tvUnreadMessagesChats);
    }
    // getResourceName gives the package:type/entry form of the failed ID, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
