package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The Remote Config instance that the feature switches are read from.
 */
object RemoteConfigProvider {
    @JvmStatic
    fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
