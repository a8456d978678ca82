/*
 * Holds the views of several header and cell layouts in shared fields, with kind telling which
 * constructor ran and so what each field really contains. bind resolves the kind-5 layout: it
 * looks up six children in order and wraps two of them in nested bindings, throwing on the first
 * one missing. getView then picks the root by kind: the FrameLayout for kind 0, the
 * ConstraintLayout for kinds 1, 2 and 5, and the card for kinds 3, 4 and 6.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetix.zenvato.R;

import app.ui.ViewProvider;
import androidx.viewbinding.ViewBindings;

public final class ShopHeaderBinding implements ViewProvider {
    // Selects which layout this binding holds
    public final int kind;
    public final ImageView btnBack;
    public final View line;
    public final Object premiumButton;
    /**
     * Object because kind 5 stores a nested BalanceBinding and kind 1 a ButtonUnlockBinding here,
     * neither of which is a view.
     */
    public final Object shopButton;
    public final Object startButton;
    public final View title;
    /**
     * Object because kinds 3 and 4 store a nested CreateCharacterBinding and a TextView here, and
     * kind 6 the card itself.
     */
    public final Object root;
    // The gallery cell's views (kind 6 only)
    public ImageView open;
    /**
     * Left null by every constructor but kind 6's, like open and openMessage, since only that one
     * assigns them.
     */
    public ImageView openBlur;
    public ImageMessageButtonBinding openMessage;

    /**
     * Kind 6, the gallery cell (item_gallery): the card is kept in line, so getCardView returns it.
     */
    public ShopHeaderBinding(CardView root, ImageMessageButtonBinding openMessage, ImageView defaultImage, ImageButton shareButton, View galleryView, ImageView open, ImageView openBlur) {
        this.kind = 6;
        this.root = root;
        this.line = root;
        this.startButton = openMessage;
        this.premiumButton = defaultImage;
        this.shopButton = shareButton;
        this.title = galleryView;
        // btnBack gets openBlur too, so both fields name the same image view for this kind.
        this.btnBack = openBlur;
        this.open = open;
        this.openBlur = openBlur;
        this.openMessage = openMessage;
    }

    public ShopHeaderBinding(FrameLayout root, AppCompatButton shopButton, AppCompatButton premiumButton, CardView line, EditText startButton, ImageView btnBack, TextView title) {
        this.kind = 0;
        this.root = root;
        this.shopButton = shopButton;
        this.premiumButton = premiumButton;
        this.line = line;
        this.startButton = startButton;
        this.btnBack = btnBack;
        this.title = title;
    }

    public ShopHeaderBinding(CardView line, TextView title, TextView root, ImageView btnBack, ImageView shopButton, TextView premiumButton, TextView startButton) {
        this.kind = 4;
        this.line = line;
        this.title = title;
        this.root = root;
        this.btnBack = btnBack;
        this.shopButton = shopButton;
        this.premiumButton = premiumButton;
        this.startButton = startButton;
    }

    public ShopHeaderBinding(CardView line, CreateCharacterBinding root, ImageView btnBack, ImageButton shopButton, View premiumButton, ImageView startButton, ImageView title) {
        this.kind = 3;
        this.line = line;
        this.root = root;
        this.btnBack = btnBack;
        this.shopButton = shopButton;
        this.premiumButton = premiumButton;
        this.startButton = startButton;
        this.title = title;
    }

    /**
     * Generic constructor, used by bind with n = 5; line is an ImageView here, so getCardView's
     * cast does not hold for instances built this way.
     */
    public ShopHeaderBinding(ConstraintLayout root, ImageView btnBack, Object shopButton, Object premiumButton, ImageView line, View startButton, View title, int n) {
        this.kind = n;
        this.root = root;
        this.btnBack = btnBack;
        this.shopButton = shopButton;
        this.premiumButton = premiumButton;
        this.line = line;
        this.startButton = startButton;
        this.title = title;
    }

    public ShopHeaderBinding(ConstraintLayout root, ButtonUnlockBinding shopButton, LinearLayout premiumButton, GiftItemBinding startButton, CardView line, RecyclerView title, ImageView btnBack) {
        this.kind = 1;
        this.root = root;
        this.shopButton = shopButton;
        this.premiumButton = premiumButton;
        this.startButton = startButton;
        this.line = line;
        this.title = title;
        this.btnBack = btnBack;
    }

    /**
     * Looks up btnBack, btnOpenShop, btnPremium, line, startBtn and title in that order; for
     * example, if line is absent, missingId is R.id.line when the checks stop and the message
     * names it.
     */
    public static ShopHeaderBinding bind(View view) {
        // Id of the view looked up last, reported when it is missing
        int missingId = R.id.btnBack;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            missingId = R.id.btnOpenShop;
            View shopView = ViewBindings.findChildViewById(view, R.id.btnOpenShop);
            if (shopView != null) {
                // The nested bind runs before btnPremium is looked up, so a child missing inside
                // the shop button throws from BalanceBinding.bind with that child's id rather than
                // reaching the message below.
                BalanceBinding shopButton = BalanceBinding.bind(shopView);
                missingId = R.id.btnPremium;
                View premiumView = ViewBindings.findChildViewById(view, R.id.btnPremium);
                if (premiumView != null) {
                    // As with the shop button, this nested binding is built before line is
                    // searched for.
                    ButtonUnlockBinding premiumButton = ButtonUnlockBinding.bind(premiumView);
                    missingId = R.id.line;
                    ImageView line = (ImageView) ViewBindings.findChildViewById(view, R.id.line);
                    if (line != null) {
                        missingId = R.id.startBtn;
                        LinearLayout startButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.startBtn);
                        if (startButton != null) {
                            missingId = R.id.title;
                            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                // Kind 5 takes getView's default branch to getRootLayout, and this
                                // cast requires view to be a ConstraintLayout.
                                return new ShopHeaderBinding((ConstraintLayout) view, btnBack, shopButton, premiumButton, line, startButton, title, 5);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every path casts line to CardView, so the switch changes nothing; the call is valid only
     * where line holds a card, as in kinds 0, 1, 3, 4 and 6.
     */
    public final CardView getCardView() {
        int n = this.kind;
        switch (n) {
            default: {
                break;
            }
            case 4: 
            case 3: {
                return (CardView)this.line;
            }
        }
        return (CardView)this.line;
    }

    /**
     * Likewise returns root cast to ConstraintLayout for any kind, valid for kinds 1, 2 and 5.
     */
    public final ConstraintLayout getRootLayout() {
        int n = this.kind;
        switch (n) {
            default: {
                break;
            }
            case 2: 
            case 1: {
                return (ConstraintLayout)this.root;
            }
        }
        return (ConstraintLayout)this.root;
    }

    @Override
    public final View getView() {
        int n = this.kind;
        switch (n) {
            default: {
                break;
            }
            case 0: {
                return (FrameLayout)this.root;
            }
            case 1: 
            case 2: {
                return this.getRootLayout();
            }
            // Kinds 3, 4 and 6 use the card as their root because root is not a ConstraintLayout.
            case 3: 
            case 4: 
            case 6: {
                return this.getCardView();
            }
        }
        // Unlisted kinds, 5 among them, end here at getRootLayout.
        return this.getRootLayout();
    }
}
