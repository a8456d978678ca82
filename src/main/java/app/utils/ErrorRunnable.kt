/*
 * Logs the given message at error level under a fixed tag whenever run.
 */
package app.utils

import android.util.Log

/**
 * Reports a failure on the thread it is posted to.
 */
class ErrorRunnable(private val message: String) : Runnable {
    override fun run() {
        Log.e("tag_file", message)
    }
}
