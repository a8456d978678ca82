/*
 * Accumulates log messages in one shared, process-wide text buffer.
 */
package com.lordetix.zenvato

import android.content.Context

object LogEvents {

    fun copyTextToClipBoard(context: Context) = Unit

    var tempString = StringBuilder()

    fun log(msg: String) {
        // A newline ends each entry.
        tempString.append(msg).append('\n')
    }
}
