/*
 * Wraps one private SharedPreferences file of app-state flags and counters, each read with a
 * getter that supplies a default and written with a setter. Writes use apply(), which updates the
 * in-memory values at once and saves to disk in the background, so a read right after a write
 * already sees the new value.
 */
package com.lordetix.zenvato.data.utils

import android.app.Application
import android.content.Context.MODE_PRIVATE
import java.util.Date
import javax.inject.Inject

class AppPreferences @Inject constructor(private val application: Application) {

    private val prefs =
        application.getSharedPreferences(APPLICATION_PREFS, MODE_PRIVATE)

    /**
     * Exposes the same preferences instance, so other code can read or write these keys directly.
     */
    val sharedPreferences get() = prefs

    fun isUserMadeReview(): Boolean {
        return prefs.getBoolean(IS_USER_RATED, false)
    }

    fun userMadeReview() {
        prefs.edit().putBoolean(IS_USER_RATED, true).apply()
    }

    fun isAppFirstLaunch(): Boolean {
        // Reports true until setEndOfFirstLaunch has been called once.
        return prefs.getBoolean(IS_FIRST_LAUNCH_PREFS, true)
    }

    fun setEndOfFirstLaunch() {
        prefs.edit().putBoolean(IS_FIRST_LAUNCH_PREFS, false).apply()
    }

    fun getInstallDate(): Long {
        // 0L means setInstallDate has never run; otherwise the value is milliseconds since the
        // epoch from Date().time.
        return prefs.getLong(INSTALL_DATE,0L)
    }

    fun setInstallDate() {
        prefs.edit().putLong(INSTALL_DATE,Date().time).apply()
    }
    fun isAppRestored(): Boolean {
        return prefs.getBoolean(IS_APP_RESTORED, false)
    }
    fun setAppRestored() {
        prefs.edit().putBoolean(IS_APP_RESTORED, true).apply()
    }
    fun getBackFromChatTimes(): Int {
        // Until a count is stored, the default is read from remote config on every call, so it
        // follows config changes. Once setBackFromChatTimes has run, the stored count is returned
        // instead.
        return prefs.getInt(BACK_FROM_CHAT_TIMES, RemoteConfigHelper.paywallBackChatPeriod.toInt())
    }
    fun setBackFromChatTimes(times : Int) {
        prefs.edit().putInt(BACK_FROM_CHAT_TIMES, times).apply()
    }

    companion object {
        private const val APPLICATION_PREFS = "application_data_prefs"
        private const val IS_USER_RATED = "rating"
        private const val IS_FIRST_LAUNCH_PREFS = "launch"
        private const val INSTALL_DATE = "install_date"
        private const val IS_APP_RESTORED = "IS_APP_RESTORED"
        private const val BACK_FROM_CHAT_TIMES = "BACK_FROM_CHAT_TIMES"
    }
}
