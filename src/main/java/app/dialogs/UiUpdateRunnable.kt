/*
 * Posted to the UI thread to change the connection dialog: kind 0 asks to show it again with a
 * no-op onConnected, and any other kind restores the retry button after a failed check.
 */
package app.dialogs

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton

class UiUpdateRunnable(
    val connectionDialog: ConnectionDialog,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Shows the connection dialog again
            0 -> {
                connectionDialog.showConnectionDialog {}
            }
            // If connection has failed
            else -> {
                connectionDialog.binding.btnRetry.visibility = View.VISIBLE
                connectionDialog.binding.progressBar.visibility = View.GONE
                // The close button appears after five retries
                connectionDialog.binding.btnCloseApp.visibility =
                    if (connectionDialog.retryCount >= 5)
                        // For example, after the fifth failed retry retryCount is 5, so the close
                        // button shows.
                        View.VISIBLE else View.GONE
            }
        }
    }
}
