/*
 * Handles a remote config update error in one of two ways, chosen by kind. Kind 0 logs the error
 * and reports it as an event, and the target is ignored. Any other kind hands the error to the
 * target, which must be an n_2.
 */
package app.init

import android.os.Bundle
import android.util.Log
import tc.b_2
import tc.f_2
import uc.n_2
import util.enums.EnumNames

internal class RemoteConfigErrorHandler(
    private val kind: Int,
    private val target: Any,
) : b_2 {

    override fun a(error: f_2) {
        when (kind) {
            0 -> {
                Log.w(
                    "remote_config",
                    "Config update error with code: ".plus(
                        EnumNames.configUpdateStatusName(
                            error.t,
                        ),
                    ),
                    error,
                )
                // The event name repeats the log text with a prefix, so for a status named X it
                // becomes the prefix followed directly by X, with no space.
                val s = "config_update_error_with_code:".plus(
                    EnumNames.configUpdateStatusName(
                        error.t,
                    ),
                )
                val b = Bundle()
                b.putInt("item", 1)
                za.a_2.a().a(b, s)
            }
            else -> {
                // The cast throws ClassCastException when the target is not an n_2; kind 0 never
                // casts.
                val b = target as n_2
                // Setting d inside the target's monitor orders the write with any other code that
                // synchronizes on the same object, before f runs.
                synchronized(b) {
                    b.d = true
                }
                val error_ = error
                (target as n_2).f(error_)
            }
        }
    }
}
