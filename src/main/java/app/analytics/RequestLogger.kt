/*
 * Buffers request log text under the REQUESTS behavior with the tag "FacebookSDK.Request". flush
 * hands the buffered text to LoggerSupport.log, then starts an empty buffer, so each flush emits
 * only text gathered since the previous one.
 */
package app.analytics

import sdk.LoggerSupport
import sdk.LoggingBehavior
import sdk.Settings
import support.CommonUtils

class RequestLogger {
    val behavior: LoggingBehavior
    val tag: String
    var contents: StringBuilder

    init {
        val requestTag = "Request"
        CommonUtils.checkNotNullOrEmpty(requestTag, "tag")
        this.behavior = LoggingBehavior.REQUESTS
        this.tag = "FacebookSDK.$requestTag"
        this.contents = StringBuilder()
    }

    fun appendKeyValue(value: Any, key: String) {
        logPending()
    }

    fun flush() {
        LoggerSupport.log(behavior, tag, contents.toString())
        // A new builder is assigned instead of clearing the old one, so text already passed to log
        // stays untouched.
        contents = StringBuilder()
    }

    fun logPending() {
        Settings.isLoggingEnabled(behavior)
    }

    companion object {
        val loggers = hashMapOf<Any, Any>()
    }
}
