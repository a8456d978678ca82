/*
 * Greys out and disables a shop card, then counts down until free coins can be claimed again. The
 * end time is the timestamp stored under FREE_COINS_TIME in private shared preferences plus three
 * hours. The adapter's items field holds the one running timer, so any earlier timer is cancelled
 * before a new GemsCountdownTimer is started and stored there. That timer's onFinish makes the
 * card usable again.
 */
package shop

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemsAdapter
import app.ui.binding.ItemCardBinding
import com.lordetix.zenvato.MyApp
import kotlin.jvm.internal.Ref
import appcontext.AppContextProvider

internal class FreeCoinsViewHolder(
    val adapter: ItemsAdapter,
    val binding: ItemCardBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun startFreeCoinsTimer() {
        binding.badgeView.visibility = View.VISIBLE
        binding.root.alpha = 0.5f
        binding.root.isEnabled = false

        val remaining = Ref.LongRef()
        val myApp = MyApp.instance
        val prefs =
            AppContextProvider.appContext().getSharedPreferences("private_prefs", Context.MODE_PRIVATE)

        // Stored 1,000,000 with now at 2,000,000 gives 1,000,000 + 10,800,000 − 2,000,000 =
        // 9,800,000 ms left; a past end time goes negative and is clamped to zero.
        remaining.element = prefs.getLong("FREE_COINS_TIME", ZERO.toLong()) + COUNTDOWN_DURATION - System.currentTimeMillis()
        if (remaining.element < ZERO) {
            remaining.element = ZERO.toLong()
        }

        adapter.flag = true
        (adapter.items as CountDownTimer?)?.cancel()
        adapter.items = GemsCountdownTimer(remaining, this, adapter).start()
    }

    internal companion object {
        const val ZERO = 0

        // Three hours in milliseconds
        private const val COUNTDOWN_DURATION = 10_800_000L
    }
}
