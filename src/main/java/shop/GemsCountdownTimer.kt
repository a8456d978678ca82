/*
 * Counts down once per second from the remaining time it is built with and writes the time left
 * into the view holder's badge as hours:minutes:seconds. On finish it restores the card's opacity
 * and enabled state and hides the badge. It also cancels and clears the timer held in the
 * adapter's items field and sets the adapter's flag back to false.
 */
package shop

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.adapters.ItemsAdapter
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class GemsCountdownTimer(
    remaining: Ref.LongRef,
    private val viewHolder: FreeCoinsViewHolder,
    private val adapter: ItemsAdapter,
) : CountDownTimer(remaining.element, ONE_SECOND) {
    override fun onTick(millisUntilFinished: Long) {
        // The minutes and seconds fields subtract the whole hours and minutes already shown, so
        // 3,725,000 ms becomes 1 hour, 62 − 60 = 2 minutes and 3,725 − 3,720 = 5 seconds, giving
        // "01:02:05".
        val time = String.format(
            "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            ), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            )
        )
        (viewHolder.binding.badgeView as TextView).text = time
        adapter.flag = true
    }

    override fun onFinish() {
        viewHolder.binding.root.alpha = 1f
        viewHolder.binding.root.isEnabled = true
        (adapter.items as CountDownTimer?)?.cancel()
        adapter.items = null
        adapter.flag = false

        viewHolder.binding.badgeView.visibility = View.GONE
        viewHolder.binding.titleText.alpha = 1f
        viewHolder.binding.titleText.isEnabled = true
        try {
            // Only position 0 is redrawn, and any exception thrown here is caught and ignored.
            adapter.notifyItemChanged(0)
        } catch (e: Exception) {
        }
    }

    private companion object {
        private const val ONE_SECOND = 1000L
    }
}
