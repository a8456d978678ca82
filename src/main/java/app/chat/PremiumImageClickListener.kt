/*
 * Each click passes the stored url to onLoaded, and nothing happens when onLoaded is null. type is
 * kept for callers, and onClick does not read it.
 */
package app.chat

import android.view.View
import app.callback.EntityCallback

/**
 * A tap on a chat picture hands its address on: type 1 over a locked picture (to unlock it or open
 * the paywall), type 2 on an opened one (to show it full screen).
 */
class PremiumImageClickListener(
    private val url: String,
    private val onLoaded: EntityCallback<String>?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        onLoaded?.invoke(url)
    }
}
