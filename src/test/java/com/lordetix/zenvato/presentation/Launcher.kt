package com.lordetix.zenvato.presentation

import android.content.Intent
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as the launcher does. Android creates the manifest's content providers before the app starts and
 * Robolectric does not, so Facebook's initializer, which the launcher activity needs, is created first.
 */
fun launchFromLauncher(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    return launchWith(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** Starts the app with the intent that a tap on one of its notifications sends. */
fun launchWith(intent: Intent): ActivityController<MainActivity> {
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.lordetix.zenvato.FacebookInitProvider")
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}
