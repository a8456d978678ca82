// Stand-in for the Tenjin attribution SDK (com.tenjin.android, not served by any registry): one
// instance per API key, which keeps the app store the app reports.
package com.tenjin.android

import android.content.Context

class TenjinSDK private constructor(val context: Context, val apiKey: String) {

    enum class AppStoreType { unspecified, googleplay, amazon, other }

    var appStore = AppStoreType.unspecified
        private set

    fun setAppStore(type: AppStoreType) {
        appStore = type
    }

    companion object {
        private val instances = mutableMapOf<String, TenjinSDK>()

        @JvmStatic
        fun getInstance(context: Context, apiKey: String): TenjinSDK =
            instances.getOrPut(apiKey) { TenjinSDK(context.applicationContext, apiKey) }
    }
}
