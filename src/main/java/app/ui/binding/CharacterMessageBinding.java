/*
 * Inflates the character-message row layout and collects its required children into final fields:
 * the typing animation, the avatar, the report panel with its hide and report buttons and icon,
 * and the message text. The three-argument inflate delegates to the two-argument one. That method
 * does every lookup and either returns a complete binding or throws an exception naming the first
 * missing view. getView and getRoot both return the root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lordetix.zenvato.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.ViewProvider;
import androidx.viewbinding.ViewBindings;

public final class CharacterMessageBinding implements ViewProvider {
    /**
     * The layout's top view must be a LinearLayout, or the cast in inflate fails.
     */
    public final LinearLayout rootLayout;
    public final LottieAnimationView animationTyping;
    public final ShapeableImageView avatarImage;
    public final LinearLayout reportLayout;
    public final LinearLayout reportButtonsLayout;
    public final TextView hideButton;
    public final TextView reportButton;
    public final AppCompatTextView reportIcon;
    public final TextView messageText;

    public CharacterMessageBinding(LinearLayout rootLayout, LottieAnimationView animationTyping, ShapeableImageView avatarImage, LinearLayout reportLayout, LinearLayout reportButtonsLayout, TextView hideButton, TextView reportButton, AppCompatTextView reportIcon, TextView messageText) {
        this.rootLayout = rootLayout;
        this.animationTyping = animationTyping;
        this.avatarImage = avatarImage;
        this.reportLayout = reportLayout;
        this.reportButtonsLayout = reportButtonsLayout;
        this.hideButton = hideButton;
        this.reportButton = reportButton;
        this.reportIcon = reportIcon;
        this.messageText = messageText;
    }

    @Override
    public View getView() {
        return this.rootLayout;
    }

    /**
     * These getters expose a subset of the fields under names that follow the layout IDs; for
     * example, getTvMessageCharacter returns messageText, found by R.id.tvMessageCharacter.
     */
    public LinearLayout getRoot() { return rootLayout; }
    public LottieAnimationView getAnimationTypingMessageCharacter() { return animationTyping; }
    public TextView getTvMessageCharacter() { return messageText; }
    public LinearLayout getLayoutReport() { return reportLayout; }
    public LinearLayout getLayoutReportButtons() { return reportButtonsLayout; }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true,
     * so parent must be non-null in that case; with false the caller places the root itself.
     */
    public static CharacterMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        CharacterMessageBinding binding = inflate(inflater, parent);
        if (attachToParent) parent.addView(binding.rootLayout);
        return binding;
    }

    public static CharacterMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the returned View
        // is the layout root itself, not parent.
        View root = inflater.inflate(R.layout.item_character_message, parent, false);
        // id always holds the ID of the view being looked up, so when a lookup returns null the
        // chain falls through with id still naming that view.
        int id = R.id.animationTypingMessageCharacter;
        LottieAnimationView animationTyping = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
        if (animationTyping != null) {
            id = R.id.ivAvatarCharacterMessage;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (avatarImage != null) {
                id = R.id.layout_report;
                LinearLayout reportLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (reportLayout != null) {
                    id = R.id.layout_report_buttons;
                    LinearLayout reportButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (reportButtonsLayout != null) {
                        id = R.id.report_btn_hide;
                        TextView hideButton = (TextView) ViewBindings.findChildViewById(root, id);
                        if (hideButton != null) {
                            id = R.id.report_btn_report;
                            TextView reportButton = (TextView) ViewBindings.findChildViewById(root, id);
                            if (reportButton != null) {
                                id = R.id.report_icon;
                                AppCompatTextView reportIcon = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (reportIcon != null) {
                                    id = R.id.tvMessageCharacter;
                                    TextView messageText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (messageText != null) {
                                        // Reached only when all eight child lookups returned
                                        // non-null.
                                        return new CharacterMessageBinding((LinearLayout)root, animationTyping, avatarImage, reportLayout, reportButtonsLayout, hideButton, reportButton, reportIcon, messageText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the failed ID into its full resource name in package:type/entry form; for example,
        // a missing report panel yields the name for R.id.layout_report.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
