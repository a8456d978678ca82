// Stand-in for the Kotlin extensions of com.google.firebase:firebase-config (not served by any
// registry): Firebase.remoteConfig and remoteConfig[key] over the Remote Config stand-in.
package com.google.firebase.remoteconfig

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
