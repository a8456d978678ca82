/*
 * On each layout pass, compares the root view's height with the bottom of the window's visible
 * frame and shows or hides the card from that.
 */
package listeners

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.lordetix.zenvato.presentation.fragments.create_character_2.CreateCharacter2Fragment

/**
 * Watches the layout of the wizard's avatar card: while the soft keyboard covers more than 15% of
 * the screen (as the app's other keyboard checks count it), the card gives its room to the step
 * below; otherwise it shows. kind is the caller's number for this listener.
 */
class CardLayoutListener(val kind: Int, private val fragment: CreateCharacter2Fragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Returns early once the view or the card is gone, so a layout pass after the view is
        // destroyed does nothing.
        val root = fragment.view ?: return
        val card = fragment.binding?.card ?: return
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        // Example: a root 2000 px high with the visible bottom at 1200 gives 800 > 300, so GONE; a
        // bottom of 1900 gives 100, so VISIBLE.
        val keypadHeight = root.rootView.height - rect.bottom
        val visibility = if (keypadHeight > root.rootView.height * 0.15) View.GONE else View.VISIBLE
        if (card.visibility != visibility) {
            card.visibility = visibility
        }
    }
}
