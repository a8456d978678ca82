/*
 * Shows a short toast on a locked picture's unlock failure, using the context of the view holder's
 * item view.
 */
package app.dispatch

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R

/**
 * Runs when a locked picture can't be opened because the coins are short: the picture stays
 * locked and the user is told so. [errorViewId] tells the caller apart (10 = chat, 11 = gallery).
 */
class UnlockFailureCallback(val errorViewId: Int, val holder: RecyclerView.ViewHolder) : () -> Unit {

    /**
     * Takes the same two values in the other order, so callers may pass the holder first.
     */
    constructor(arg: RecyclerView.ViewHolder, codeType: Int) : this(codeType, arg)

    override fun invoke() {
        Toast.makeText(holder.itemView.context, R.string.not_enough_coins, Toast.LENGTH_SHORT).show()
    }
}
