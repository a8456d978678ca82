/*
 * Binds an already inflated relationship-item view. bind looks up each required child by ID in a
 * fixed order, then either builds a binding with variant 0 or throws an exception naming the first
 * view it could not find. The constructor can also be called directly with any variant. getView
 * and getRoot return the root LinearLayout in every case.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordetix.zenvato.R;

import app.ui.ViewProvider;
import androidx.viewbinding.ViewBindings;

public final class RelationshipItemBinding implements ViewProvider {
    /**
     * bind always passes 0; any other value comes only from a direct constructor call.
     */
    public final int variant;

    public final LinearLayout root;
    public final ImageView selectedImage;
    public final ImageView adImage;
    public final ImageView backgroundImage;
    public final ImageView premiumImage;
    public final ImageView premiumPresentImage;
    public final TextView adText;
    public final TextView premiumText;
    public final TextView relationshipText;

    public RelationshipItemBinding(LinearLayout root, ImageView selectedImage, ImageView adImage, ImageView backgroundImage, ImageView premiumImage, ImageView premiumPresentImage, TextView adText, TextView premiumText, TextView relationshipText, int variant) {
        this.variant = variant;
        this.root = root;
        this.selectedImage = selectedImage;
        this.adImage = adImage;
        this.backgroundImage = backgroundImage;
        this.premiumImage = premiumImage;
        this.premiumPresentImage = premiumPresentImage;
        this.adText = adText;
        this.premiumText = premiumText;
        this.relationshipText = relationshipText;
    }

    /**
     * Nothing is inflated here. rootView is cast to LinearLayout on success, so the item layout's
     * top view must be one.
     */
    public static RelationshipItemBinding bind(View rootView) {
        // id is updated before each lookup, so after a null result it names the missing view; for
        // example, a layout without tv_premium fails with id equal to R.id.tv_premium.
        int id = R.id.img_selected;
        ImageView selectedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (selectedImage != null) {
            id = R.id.img_unselected;
            // the unselected image is required but not kept
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.iv_ad;
                ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (adImage != null) {
                    id = R.id.iv_bg;
                    ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (backgroundImage != null) {
                        id = R.id.iv_premium;
                        ImageView premiumImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (premiumImage != null) {
                            id = R.id.iv_premium_present;
                            ImageView premiumPresentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (premiumPresentImage != null) {
                                id = R.id.tv_ad;
                                TextView adText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (adText != null) {
                                    id = R.id.tv_premium;
                                    TextView premiumText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (premiumText != null) {
                                        id = R.id.tv_relationship;
                                        TextView relationshipText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (relationshipText != null) {
                                            // Reached only after all nine lookups, including
                                            // img_unselected, returned non-null.
                                            return new RelationshipItemBinding((LinearLayout)rootView, selectedImage, adImage, backgroundImage, premiumImage, premiumPresentImage, adText, premiumText, relationshipText,
                                                    /* variant */ 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The thrown NullPointerException carries this resource name, so a crash log points at the
        // layout ID rather than only at this method.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getView() {
        // every layout variant shares the same root view
        switch (this.variant) {
            default: break;
        }
        return this.root;
    }

    /**
     * Returns the same object as getView, but typed as LinearLayout so callers need no cast.
     */
    public LinearLayout getRoot() {
        return this.root;
    }
}
