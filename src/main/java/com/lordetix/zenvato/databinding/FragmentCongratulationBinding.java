/*
 * Binds the congratulation screen's layout and exposes its views, filling the object in two
 * stages. bind first looks up the seven views passed to the private constructor, turning the item
 * card into an ItemCongratulationBinding. It then creates the instance and assigns eight more
 * public, non-final fields straight onto it, two of them nested bindings. Both stages share one id
 * variable and one exit, so a gap in either stage throws the same NullPointerException and the
 * half-filled instance is dropped, never returned. Because those later fields are not final,
 * callers can reassign them after bind returns.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.TipDialogBinding;

public final class FragmentCongratulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremium;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView btnRemoveCharacter;

  @NonNull
  public final ItemCongratulationBinding itemCardCongratulation;

  @NonNull
  public final RecyclerView rvGalleryTypeCompleted;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /** The first create-character flow's result: the new character, her chat and gallery, the tips. */
  public ImageView ivAvatar;

  /**
   * Set inside bind after the constructor has run; an instance returned by bind has it non-null,
   * though nothing prevents later reassignment.
   */
  public TextView tvName;

  public TextView tvRelationshipCon;

  public ImageView imageView5;

  public LinearLayout btnChat;

  public LinearLayout btnGallery;

  /**
   * Filled from the includeItemCreateAnotherBabe view through TipDialogBinding.bindButtons rather
   * than a bind call.
   */
  public TipDialogBinding includeItemCreateAnotherBabe;

  /**
   * Nested binding built by ItemGiftBinding.bind from the includeItemGiftResult view.
   */
  public ItemGiftBinding includeItemGiftResult;

  private FragmentCongratulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPremium, @NonNull AppCompatImageView btnBack,
      @NonNull ImageView btnRemoveCharacter, @NonNull ItemCongratulationBinding itemCardCongratulation,
      @NonNull RecyclerView rvGalleryTypeCompleted, @NonNull LinearLayout toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationPremium = animationPremium;
    this.btnBack = btnBack;
    this.btnRemoveCharacter = btnRemoveCharacter;
    this.itemCardCongratulation = itemCardCongratulation;
    this.rvGalleryTypeCompleted = rvGalleryTypeCompleted;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its XML layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the inflated root itself is returned, then
    // added by hand when asked. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCongratulationBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      id = R.id.animationPremium;
      LottieAnimationView animationPremium = ViewBindings.findChildViewById(rootView, id);
      if (animationPremium == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRemoveCharacter;
      ImageView btnRemoveCharacter = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCharacter == null) {
        break missingId;
      }

      id = R.id.item_card_congratulation;
      View itemCardCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (itemCardCongratulation == null) {
        break missingId;
      }
      // The card view is handed to ItemCongratulationBinding.bind before rvGalleryTypeCompleted is
      // checked, so anything that call throws surfaces first.
      ItemCongratulationBinding binding_itemCardCongratulation = ItemCongratulationBinding.bind(itemCardCongratulation);

      id = R.id.rvGalleryTypeCompleted;
      RecyclerView rvGalleryTypeCompleted = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryTypeCompleted == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // From here on, a failed lookup discards an already built instance. Each later line assigns
      // the found view straight into its field and tests it in the same expression.
      FragmentCongratulationBinding binding = new FragmentCongratulationBinding((ConstraintLayout) rootView, animationPremium,
          btnBack, btnRemoveCharacter, binding_itemCardCongratulation, rvGalleryTypeCompleted,
          toolbar, tvTitle);
      id = R.id.ivAvatar;
      // If the lookup returns null, the field holds null, but the break leaves with id still set
      // to ivAvatar, so that is the name reported.
      if ((binding.ivAvatar = ViewBindings.findChildViewById(rootView, id)) == null) break missingId;
      id = R.id.tvName;
      if ((binding.tvName = ViewBindings.findChildViewById(rootView, id)) == null) break missingId;
      id = R.id.tvRelationshipCon;
      if ((binding.tvRelationshipCon = ViewBindings.findChildViewById(rootView, id)) == null) break missingId;
      id = R.id.imageView5;
      if ((binding.imageView5 = ViewBindings.findChildViewById(rootView, id)) == null) break missingId;
      id = R.id.btnChat;
      if ((binding.btnChat = ViewBindings.findChildViewById(rootView, id)) == null) break missingId;
      id = R.id.btnGallery;
      if ((binding.btnGallery = ViewBindings.findChildViewById(rootView, id)) == null) break missingId;
      id = R.id.includeItemCreateAnotherBabe;
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) break missingId;
      // The tip view's binding comes from bindButtons, and its result becomes the field.
      binding.includeItemCreateAnotherBabe = TipDialogBinding.bindButtons(tip);
      id = R.id.includeItemGiftResult;
      View gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) break missingId;
      binding.includeItemGiftResult = ItemGiftBinding.bind(gift);
      // Reached only when all fifteen lookups, seven before construction and eight after, found a
      // view.
      return binding;
    }
    // Only the first absent view in check order is named, as package:type/entry, e.g.
    // com.lordetix.zenvato:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
