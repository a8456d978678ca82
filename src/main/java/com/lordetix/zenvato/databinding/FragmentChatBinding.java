/*
 * Binds the fragment_chat layout: an input field with send and gallery buttons, a message list,
 * header texts, an avatar, Lottie animations, two plain views and a guideline, plus toolbar-button
 * includes and level views. inflate produces the tree, and bind resolves eighteen ids into a
 * constructed holder. It then resolves six more and assigns them to public mutable fields on that
 * same holder. All twenty-four lookups are required: the first missing id aborts with a
 * NullPointerException naming it, and the partly filled holder is discarded. Callers therefore get
 * either a fully populated binding or an exception.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds two kinds of references: final ones fixed by the constructor, and six non-final public
 * ones that bind fills in after construction.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremiumChat;

  @NonNull
  public final LottieAnimationView animationTypingChat;

  @NonNull
  public final AppCompatButton btnGalleryChat;

  @NonNull
  public final ImageButton btnSendChat;

  /**
   * A ConstraintLayout found by id below the root, separate from the root ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chatHeader;

  @NonNull
  public final LinearLayout containerMessagesCount;

  @NonNull
  public final EditText etInputChat;

  @NonNull
  public final Guideline guideline90Chat;

  @NonNull
  public final CardView imageAvatarCardView;

  @NonNull
  public final AppCompatImageView ivAvatarChat;

  @NonNull
  public final ImageView previousScreenChat;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvCountFreeMessagesChat;

  @NonNull
  public final TextView tvNameChat;

  @NonNull
  public final TextView tvStatusChat;

  @NonNull
  public final TextView tvTypingChat;

  /**
   * view and view2 are typed only as View, so any view class under those ids is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Takes only the eighteen final references; the six later fields are still null when it returns.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPremiumChat,
      @NonNull LottieAnimationView animationTypingChat, @NonNull AppCompatButton btnGalleryChat,
      @NonNull ImageButton btnSendChat, @NonNull ConstraintLayout chatHeader,
      @NonNull LinearLayout containerMessagesCount, @NonNull EditText etInputChat,
      @NonNull Guideline guideline90Chat, @NonNull CardView imageAvatarCardView,
      @NonNull AppCompatImageView ivAvatarChat, @NonNull ImageView previousScreenChat,
      @NonNull RecyclerView rvChat, @NonNull TextView tvCountFreeMessagesChat,
      @NonNull TextView tvNameChat, @NonNull TextView tvStatusChat, @NonNull TextView tvTypingChat,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.animationPremiumChat = animationPremiumChat;
    this.animationTypingChat = animationTypingChat;
    this.btnGalleryChat = btnGalleryChat;
    this.btnSendChat = btnSendChat;
    this.chatHeader = chatHeader;
    this.containerMessagesCount = containerMessagesCount;
    this.etInputChat = etInputChat;
    this.guideline90Chat = guideline90Chat;
    this.imageAvatarCardView = imageAvatarCardView;
    this.ivAvatarChat = ivAvatarChat;
    this.previousScreenChat = previousScreenChat;
    this.rvChat = rvChat;
    this.tvCountFreeMessagesChat = tvCountFreeMessagesChat;
    this.tvNameChat = tvNameChat;
    this.tvStatusChat = tvStatusChat;
    this.tvTypingChat = tvTypingChat;
    this.view = view;
    this.view2 = view2;
  }

  public ToolbarBtnPremiumBinding toolbarBtnPremium;

  public ToolbarBtnOpenShopBinding toolbarBtnOpenShop;

  /**
   * pbLevel, levelLayout, animConfetti and tvLevel follow the same pattern: bind assigns each
   * directly from the lookup and checks it for null right afterwards.
   */
  public ProgressBar pbLevel;

  public LinearLayout levelLayout;

  public LottieAnimationView animConfetti;

  public TextView tvLevel;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // parent must be non-null when this flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Survives the labeled block, so after any of the twenty-four failed lookups it names the one
    // that broke out.
    int id;
    missingId: {
      id = R.id.animationPremiumChat;
      LottieAnimationView animationPremiumChat = ViewBindings.findChildViewById(rootView, id);
      if (animationPremiumChat == null) {
        break missingId;
      }

      id = R.id.animationTypingChat;
      LottieAnimationView animationTypingChat = ViewBindings.findChildViewById(rootView, id);
      if (animationTypingChat == null) {
        break missingId;
      }

      id = R.id.btnGalleryChat;
      AppCompatButton btnGalleryChat = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryChat == null) {
        break missingId;
      }

      id = R.id.btnSendChat;
      ImageButton btnSendChat = ViewBindings.findChildViewById(rootView, id);
      if (btnSendChat == null) {
        break missingId;
      }

      id = R.id.chat_header;
      ConstraintLayout chatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHeader == null) {
        break missingId;
      }

      id = R.id.containerMessagesCount;
      LinearLayout containerMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (containerMessagesCount == null) {
        break missingId;
      }

      id = R.id.etInputChat;
      EditText etInputChat = ViewBindings.findChildViewById(rootView, id);
      if (etInputChat == null) {
        break missingId;
      }

      id = R.id.guideline90Chat;
      Guideline guideline90Chat = ViewBindings.findChildViewById(rootView, id);
      if (guideline90Chat == null) {
        break missingId;
      }

      id = R.id.image_avatar_card_view;
      CardView imageAvatarCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarCardView == null) {
        break missingId;
      }

      id = R.id.ivAvatarChat;
      AppCompatImageView ivAvatarChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarChat == null) {
        break missingId;
      }

      id = R.id.previousScreenChat;
      ImageView previousScreenChat = ViewBindings.findChildViewById(rootView, id);
      if (previousScreenChat == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvCountFreeMessagesChat;
      TextView tvCountFreeMessagesChat = ViewBindings.findChildViewById(rootView, id);
      if (tvCountFreeMessagesChat == null) {
        break missingId;
      }

      id = R.id.tvNameChat;
      TextView tvNameChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNameChat == null) {
        break missingId;
      }

      id = R.id.tvStatusChat;
      TextView tvStatusChat = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusChat == null) {
        break missingId;
      }

      id = R.id.tvTypingChat;
      TextView tvTypingChat = ViewBindings.findChildViewById(rootView, id);
      if (tvTypingChat == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Built before the remaining lookups because those write into its fields; if a later lookup
      // breaks out, this object is dropped and never returned.
      FragmentChatBinding binding = new FragmentChatBinding((ConstraintLayout) rootView, animationPremiumChat,
          animationTypingChat, btnGalleryChat, btnSendChat, chatHeader, containerMessagesCount,
          etInputChat, guideline90Chat, imageAvatarCardView, ivAvatarChat, previousScreenChat,
          rvChat, tvCountFreeMessagesChat, tvNameChat, tvStatusChat, tvTypingChat, view, view2);
      // The toolbar buttons and the level views.
      id = R.id.toolbarBtnPremium;
      // Fetched as a plain View and wrapped below, like the other includes; the holder stores the
      // binding, not the view.
      View toolbarBtnPremium = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnPremium == null) {
        break missingId;
      }
      binding.toolbarBtnPremium = ToolbarBtnPremiumBinding.bind(toolbarBtnPremium);
      id = R.id.toolbarBtnOpenShop;
      View toolbarBtnOpenShop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnOpenShop == null) {
        break missingId;
      }
      binding.toolbarBtnOpenShop = ToolbarBtnOpenShopBinding.bind(toolbarBtnOpenShop);
      id = R.id.pbLevel;
      // Assigned straight into the field before the null check, so the field's type decides the
      // cast; a view of another class under R.id.pbLevel throws ClassCastException here.
      binding.pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (binding.pbLevel == null) {
        break missingId;
      }
      id = R.id.levelLayout;
      binding.levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (binding.levelLayout == null) {
        break missingId;
      }
      id = R.id.animConfetti;
      binding.animConfetti = ViewBindings.findChildViewById(rootView, id);
      if (binding.animConfetti == null) {
        break missingId;
      }
      id = R.id.tvLevel;
      binding.tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (binding.tvLevel == null) {
        break missingId;
      }
      // Reached only after all twenty-four checks pass, so no field of the returned holder is
      // null.
      return binding;
    }
    // Example: a layout lacking R.id.tvLevel passes the first twenty-three checks, breaks with id
    // set to R.id.tvLevel, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
