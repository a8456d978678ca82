/*
 * Stores the application context of whatever context it receives, so holding an AppStorage keeps
 * no activity alive.
 */
package app.storage

import android.content.Context

/** The application context that start-up hands to the remote config side (RemoteConfigProvider.storage). */
class AppStorage(context: Context) {
    val context: Context = context.applicationContext
}
