// Stand-in for com.google.firebase:firebase-config (not served by any registry): there is no
// Remote Config server here, so every value comes from the defaults the app sets with
// setDefaultsAsync, and fetchAndActivate completes at once with nothing new to activate.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, Any>()
    private var lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET

    val info: FirebaseRemoteConfigInfo
        get() = FirebaseRemoteConfigInfo(lastFetchStatus)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        // Merges with earlier defaults here; the SDK replaces all defaults with each new map.
        synchronized(this.defaults) { this.defaults.putAll(defaults) }
        return Tasks.forResult(null)
    }

    /** Nothing is fetched; the fetch counts as successful and activates no new values (false). */
    fun fetchAndActivate(): Task<Boolean> {
        lastFetchStatus = LAST_FETCH_STATUS_SUCCESS
        return Tasks.forResult(false)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue =
        FirebaseRemoteConfigValue(synchronized(defaults) { defaults[key] })

    fun getLong(key: String): Long = getValue(key).asLong()

    fun getDouble(key: String): Double = getValue(key).asDouble()

    fun getString(key: String): String = getValue(key).asString()

    companion object {
        const val LAST_FETCH_STATUS_SUCCESS = -1
        const val LAST_FETCH_STATUS_NO_FETCH_YET = 0

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigInfo(val lastFetchStatus: Int)

/** A value read as the types the callers ask for; a missing or unreadable value gives 0 or "". */
class FirebaseRemoteConfigValue(private val value: Any?) {
    fun asString(): String = value?.toString() ?: ""

    /**
     * A non-numeric value gives 0 here; the SDK throws IllegalArgumentException and gives 0 only
     * for a missing key.
     */
    fun asLong(): Long = (value as? Number)?.toLong() ?: asString().trim().toLongOrNull() ?: 0L

    fun asDouble(): Double = (value as? Number)?.toDouble() ?: asString().trim().toDoubleOrNull() ?: 0.0
}
