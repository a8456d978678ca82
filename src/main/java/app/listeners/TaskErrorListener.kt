/*
 * Logs a Play services task failure or cancellation as a warning under one tag and does nothing
 * else.
 */
package app.listeners

import android.util.Log
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

/** Logs a start-up task that failed or was cancelled; start-up goes on without its result. */
class TaskErrorListener : OnFailureListener, OnCanceledListener {
    override fun onFailure(e: Exception) {
        Log.w(TAG, "Task failed", e)
    }

    override fun onCanceled() {
        Log.w(TAG, "Task cancelled")
    }

    /**
     * Shared log tag for both warnings.
     */
    companion object {
        private const val TAG = "TaskErrorListener"
    }
}
