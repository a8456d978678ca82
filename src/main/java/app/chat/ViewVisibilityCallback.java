/*
 * Load listener that hides the avatar binding's animation view once an image is ready:
 * onResourceReady casts the resource to Drawable and calls hideView, while onLoadFailed does
 * nothing, so after a failure the animation keeps whatever visibility it had. Kind only selects
 * between two identical branches.
 */
package app.chat;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.ui.binding.ShapeAvatarBinding;

import failures.LoadException;
import listeners.LoadListener;
import sources.DataSource;
import targets.ImageTarget;

public final class ViewVisibilityCallback implements LoadListener {

    public final int kind;

    public final ShapeAvatarBinding view;

    public ViewVisibilityCallback(ShapeAvatarBinding shapeAvatarBinding, int kind) {
        this.kind = kind;
        this.view = shapeAvatarBinding;
    }

    /**
     * Sets the animation view to GONE (8) and then INVISIBLE (4), so it ends hidden but still
     * takes up layout space; any exception is caught and logged at debug level under the tag
     * error, and a null message is logged as the text null.
     */
    public final void hideView() {
        ShapeAvatarBinding shapeAvatarBinding;
        switch (kind) {
            case 0:
                try {
                    shapeAvatarBinding = this.view;
                    shapeAvatarBinding.animation.setVisibility(8);
                    shapeAvatarBinding.animation.setVisibility(4);
                } catch (Exception e) {
                    Log.d("error", String.valueOf(e.getMessage()));
                }
                break;
            default:
                try {
                    shapeAvatarBinding = this.view;
                    shapeAvatarBinding.animation.setVisibility(8);
                    shapeAvatarBinding.animation.setVisibility(4);
                } catch (Exception e) {
                    Log.d("error", String.valueOf(e.getMessage()));
                }
                break;
        }
    }

    @Override
    public final void onResourceReady(Object drawable, Object obj2, ImageTarget imageTarget, DataSource dataSource, boolean z) {
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException for a resource that is not a Drawable, and it
                // runs before hideView.
                Drawable image = (Drawable) drawable;
                hideView();
                return;
            }
            default: {
                Drawable image = (Drawable) drawable;
                hideView();
                return;
            }
        }
    }

    @Override
    public final void onLoadFailed(LoadException loadException) {
    }
}
