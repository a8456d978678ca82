/*
 * Handles a tap on one avatar cell: a locked row only asks the adapter to open the paywall, while
 * an open row moves the adapter's single selection here, tells the selection listener and redraws
 * the old and new rows.
 */
package ui.girlselect

import android.view.View

class AvatarClickListener(
    @JvmField val adapter: GirlAdapter,
    @JvmField val position: Int,
    @JvmField val threshold: Long,
    @JvmField val isFree: Boolean,
    @JvmField val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val girlAdapter = adapter
        // Locked means either a non-premium user above the bind-time threshold under premium
        // status 2, or a non-premium user in the range flagged by isFree under subscription status
        // 2.
        if (!girlAdapter.isPremium && position > threshold && girlAdapter.premiumStatus == 2L || !girlAdapter.isPremium && girlAdapter.subscriptionStatus == 2L && isFree) {
            girlAdapter.onPaywallRequested.invoke()
            return
        }
        val previousPosition = girlAdapter.selectedPosition
        if (previousPosition != position) {
            girlAdapter.selectedPosition = position
            val listener = girlAdapter.selectionListener
            if (listener != null) listener.invoke(position)
            girlAdapter.notifyItemChanged(previousPosition)
            girlAdapter.notifyItemChanged(position)
        }
    }
}
