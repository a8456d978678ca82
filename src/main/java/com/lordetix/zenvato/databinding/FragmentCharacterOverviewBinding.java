/*
 * Holds typed references to the character overview screen's views, so a screen can read and change
 * them without repeated lookups. A caller either inflates the layout through inflate, which then
 * calls bind, or passes an existing root view straight to bind. bind resolves every required view
 * in a fixed order and throws on the first one it cannot find. The gift area is an included
 * layout, so it is bound on its own through ItemGiftBinding and exposed as a nested binding rather
 * than a plain view.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordetix.zenvato.R;

/**
 * Binds the fragment_character_overview layout: avatar, name, relationship, chat/gallery/remove buttons and the gift upsell.
 */
public final class FragmentCharacterOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts the root to ConstraintLayout, the layout's top element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelationshipCon;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnGallery;

  @NonNull
  public final ImageView btnRemoveCharacter;

  /**
   * Nested binding for the included gift layout; the views inside it are reached through this
   * object, not as fields of the outer binding.
   */
  @NonNull
  public final ItemGiftBinding includeItemGiftResult;

  private FragmentCharacterOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvRelationshipCon, @NonNull LinearLayout btnChat, @NonNull LinearLayout btnGallery, @NonNull ImageView btnRemoveCharacter, @NonNull ItemGiftBinding includeItemGiftResult) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvRelationshipCon = tvRelationshipCon;
    this.btnChat = btnChat;
    this.btnGallery = btnGallery;
    this.btnRemoveCharacter = btnRemoveCharacter;
    this.includeItemGiftResult = includeItemGiftResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below, done only when asked. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_character_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break the code below the block knows
    // which view was absent; for example, if tvName is missing, ivAvatar has been found and id
    // still holds R.id.tvName.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRelationshipCon;
      TextView tvRelationshipCon = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipCon == null) {
        break missingId;
      }

      id = R.id.btnChat;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      LinearLayout btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnRemoveCharacter;
      ImageView btnRemoveCharacter = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCharacter == null) {
        break missingId;
      }

      id = R.id.includeItemGiftResult;
      View includeItemGiftResult = ViewBindings.findChildViewById(rootView, id);
      if (includeItemGiftResult == null) {
        break missingId;
      }
      // The view found under the include id is handed to ItemGiftBinding.bind, which does its own
      // lookups and can itself throw for a view missing inside the gift layout.
      ItemGiftBinding binding_includeItemGiftResult = ItemGiftBinding.bind(includeItemGiftResult);

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCharacterOverviewBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvRelationshipCon, btnChat, btnGallery, btnRemoveCharacter, binding_includeItemGiftResult);
    }
    // Reached only through a break; the resource name turns the int id into readable text, such as
    // com.lordetix.zenvato:id/tvName, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
