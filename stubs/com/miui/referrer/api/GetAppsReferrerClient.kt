// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer:homereferrer, not served by any registry),
// which AppsFlyer's SDK links against: a device without the GetApps store, so a connection reports the feature as
// not supported and no referrer is ever read. Only the members AppsFlyer calls.
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    private val installReferrer: String,
    private val referrerClickTimestampSeconds: Long,
    private val installBeginTimestampSeconds: Long,
    private val referrerClickTimestampServerSeconds: Long,
    private val installBeginTimestampServerSeconds: Long,
    private val installVersion: String,
) {
    fun getInstallReferrer() = installReferrer
    fun getReferrerClickTimestampSeconds() = referrerClickTimestampSeconds
    fun getInstallBeginTimestampSeconds() = installBeginTimestampSeconds
    fun getReferrerClickTimestampServerSeconds() = referrerClickTimestampServerSeconds
    fun getInstallBeginTimestampServerSeconds() = installBeginTimestampServerSeconds
    fun getInstallVersion() = installVersion
}

class GetAppsReferrerClient private constructor(val context: Context) {
    private var connected = false

    /** 2: the store that holds the referrer is not on this device. */
    fun startConnection(listener: GetAppsReferrerStateListener) {
        connected = false
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
    }

    fun isReady(): Boolean = connected

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("Not connected to the GetApps store")

    fun endConnection() {
        connected = false
    }

    class Builder(private val context: Context) {
        fun build() = GetAppsReferrerClient(context)
    }

    companion object {
        const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context) = Builder(context)
    }
}
