/*
 * Routes a dialog dismissal by nextScreen: 0 clears the ConnectionDialog's dialogShowing flag so
 * it can be shown again, and any other value closes nextEntity as a RolePlayDialogHolder.
 */
package app.dialogs

import android.content.DialogInterface
import android.util.Log
import roleplay.RolePlayDialogHolder

class DismissListener(
    val nextScreen: Int,
    val nextEntity: Any
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (nextScreen) {

            // === Connection dialog dismiss ===
            0 -> {
                // Throws ClassCastException if nextEntity does not match nextScreen.
                val nextMessage = nextEntity as ConnectionDialog
                Log.d("tag_connection", "dismiss")
                nextMessage.dialogShowing = false
            }

            // === RolePlay dialog dismiss ===
            else -> {
                val item = nextEntity as RolePlayDialogHolder
                item.close()
            }
        }
    }
}
