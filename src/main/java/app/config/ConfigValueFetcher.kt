/*
 * Gives Java a static call for FirebaseRemoteConfig.getValue. The non-null return type means an
 * unknown key still yields a value object.
 */
package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/**
 * Reads one Remote Config value by key (the remoteConfig[key] form).
 */
object ConfigValueFetcher {
    @JvmStatic
    fun getValue(remoteConfig: FirebaseRemoteConfig, key: String): FirebaseRemoteConfigValue =
        remoteConfig.getValue(key)
}
