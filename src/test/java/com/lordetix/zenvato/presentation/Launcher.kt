package com.lordetix.zenvato.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

/** Runs the main looper with the window laid out at a phone's size, so that lists bind their rows. */
fun idleLaidOut(activity: MainActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2400)
        shadowOf(Looper.getMainLooper()).idle()
    }
