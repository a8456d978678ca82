/*
 * getInstance asks Firebase for the default Remote Config instance on every call rather than
 * caching it here, and storage is only held by this object.
 */
package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The Remote Config instance that the feature switches are read from.
 */
object RemoteConfigProvider {
    /** Set by AppInitializer at start-up. */
    var storage: app.storage.AppStorage? = null

    @JvmStatic
    fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
