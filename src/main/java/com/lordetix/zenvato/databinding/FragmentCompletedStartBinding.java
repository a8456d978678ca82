/*
 * Holds already-found views of the completed-start screen; unlike the other bindings in this
 * package it has no inflate or bind, so a caller must look up each view and pass it to the public
 * constructor. The shop header arrives as a ShopHeaderBinding and is rewrapped at construction
 * into the nested Toolbar, which in turn wraps the header's balance part into ShopButton, so
 * callers reach it as listHolder.shopButton.balance. No field is checked for null; whatever the
 * caller passes is stored as given.
 */
package com.lordetix.zenvato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.BalanceBinding;
import app.ui.binding.ButtonUnlockBinding;
import app.ui.binding.GiftItemBinding;
import app.ui.binding.ShopHeaderBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the fragment_completed_start layout with the views of the completed-start screen typed;
 * IxneVikFragment looks the views up and hands them in.
 */
public final class FragmentCompletedStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  public final LinearLayout firstView;
  public final LinearLayout secondView;
  public final LinearLayout thirdView;
  public final ImageView avatarImage;
  public final GiftItemBinding extraHolderB;
  public final MaterialCardView cardView;
  public final ImageView extraHolderA;
  public final Toolbar listHolder;
  public final TextView titleText;
  public final TextView captionText;

  public FragmentCompletedStartBinding(@NonNull ConstraintLayout rootView, LinearLayout firstView, LinearLayout secondView, LinearLayout thirdView, ImageView avatarImage, GiftItemBinding extraHolderB, MaterialCardView cardView, ImageView extraHolderA, ShopHeaderBinding listHolder, TextView titleText, TextView captionText) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.avatarImage = avatarImage;
    this.extraHolderB = extraHolderB;
    this.cardView = cardView;
    this.extraHolderA = extraHolderA;
    // The ShopHeaderBinding itself is not kept; only the Toolbar built from it is stored, so
    // listHolder is the only path to the header's views.
    this.listHolder = new Toolbar(listHolder);
    this.titleText = titleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The toolbar_start header: back button, shop button with the balance, premium button, title. */
  public static final class Toolbar {
    public final ImageView btnBack;
    public final ShopButton shopButton;
    public final ButtonUnlockBinding premiumButton;
    public final TextView title;

    /**
     * Reads the header's fields with casts to concrete types; a field holding some other type
     * throws ClassCastException here, which surfaces while the outer binding is being constructed.
     */
    Toolbar(ShopHeaderBinding header) {
      this.btnBack = header.btnBack;
      this.shopButton = new ShopButton((BalanceBinding) header.shopButton);
      this.premiumButton = (ButtonUnlockBinding) header.premiumButton;
      this.title = (TextView) header.title;
    }
  }

  /** The btnOpenShop button: the balance text and the button that opens the shop. */
  public static final class ShopButton {
    public final TextView balance;
    public final View mainButton;

    /**
     * balance is cast to TextView so its text can be set; mainButton stays a plain View, so
     * callers can use only View methods on it, such as setting a click listener.
     */
    ShopButton(BalanceBinding shop) {
      this.balance = (TextView) shop.balance;
      this.mainButton = shop.mainButton;
    }
  }
}
