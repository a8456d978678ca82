/*
 * Touch listener whose mode is chosen by type. Type 0 forwards events to the touched view, and any
 * other type updates a TapGuard each time a finger lifts.
 */
package app.chat

import android.view.MotionEvent
import android.view.View
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

class ChatTouchListener(
    private val type: Int,
    private val target: Any
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                val fragment = target as ChatFragment
                var handled = true
                try {
                    // Events with a zero or negative coordinate, or with no view, are not
                    // forwarded and count as handled; an exception from the view also leaves the
                    // result true.
                    if (event.x > 0 && event.y > 0 && v != null) {
                        handled = v.onTouchEvent(event)
                    }
                } catch (_: Exception) {
                }
                handled
            }
            else -> {
                val guard = target as TapGuard
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - guard.lastTapTime
                    if (elapsed < 0L || elapsed > 300L) {
                        guard.enabled = false
                    }
                    guard.reset()
                    guard.enabled = true
                    guard.lastTapTime = System.currentTimeMillis()
                }
                // Returns false, so the event is not consumed and other handlers still receive it.
                false
            }
        }
    }
}
