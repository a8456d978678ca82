/*
 * Holds one app-wide Facebook AppEventsLogger. init must run before logger is read, or the access
 * throws UninitializedPropertyAccessException.
 */
package com.lordetix.zenvato.data.utils

import android.content.Context
import com.facebook.appevents.AppEventsLogger

object FacebookLogger {
    lateinit var logger: AppEventsLogger


    fun init(context: Context) {
        logger = AppEventsLogger.newLogger(context)
    }

}
