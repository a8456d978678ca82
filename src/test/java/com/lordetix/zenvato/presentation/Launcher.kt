package com.lordetix.zenvato.presentation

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
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.lordetix.zenvato.FacebookInitProvider")
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(MainActivity::class.java, launch).setup()
}
