/*
 * Passes a Task success result to a Kotlin callback as an untyped value, which the caller casts,
 * as AppInitializer does for the instance id.
 */
package app.startup

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Forwards a successful result to the given callback.
 */
class ForwardingSuccessListener(
    private val index: Int,
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    override fun onSuccess(data: Any?) {
        when (index) {
            0 -> {
                callback.invoke(data)
            }
            else -> {
                callback.invoke(data)
            }
        }
    }
}
