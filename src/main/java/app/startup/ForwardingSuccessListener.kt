package app.startup

import app.tasks.SuccessListener

/**
 * Forwards a successful result to the given callback.
 */
class ForwardingSuccessListener(
    private val index: Int,
    private val callback: (Any?) -> Unit
) : SuccessListener<Any?> {
    override fun onSuccess(data: Any?) {
        // Every index forwards the data unchanged to the callback.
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
