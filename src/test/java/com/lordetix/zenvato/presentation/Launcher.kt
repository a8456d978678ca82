/*
 * Shared start-up helpers for the Robolectric tests: they build MainActivity from either the
 * package's launch intent or a push intent, register FacebookInitProvider before every build, and
 * run the main looper so that views settle. openProfileFromPushedChat chains them. It starts
 * HostsStandIn and launches with a push intent. It then accepts the splash policy and checks that
 * the chat is shown. Last, it taps the avatar and lays the window out, so the caller is left on
 * the profile screen.
 */
package com.lordetix.zenvato.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import com.facebook.internal.FacebookInitProvider
import com.lordetix.zenvato.R
import hosts.HostsStandIn
import org.junit.Assert.assertEquals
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
    // The launch intent comes from the package manager, so it opens whatever activity the manifest
    // marks as the launcher; the !! fails the test at once if none is declared.
    return launchWith(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** Starts the app with the intent that a tap on one of its notifications sends. */
fun launchWith(intent: Intent): ActivityController<MainActivity> {
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.lordetix.zenvato.FacebookInitProvider")
    // setup() takes the activity through create, start, resume and visible, so callers get a shown
    // activity, but work queued on the main looper still waits for an idle.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/** Runs the main looper with the window laid out at a phone's size, so that lists bind their rows. */
fun idleLaidOut(activity: MainActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // EXACTLY specs fix the root at 1080 by 2400 pixels whatever the views ask for. The second
        // idle then runs the work that this layout pass posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2400)
        shadowOf(Looper.getMainLooper()).idle()
    }

/** A tap on the default character's push opens her chat in the main host (past the policy); her avatar there opens the older profile. */
fun openProfileFromPushedChat(): MainActivity {
    HostsStandIn.start()
    val app = RuntimeEnvironment.getApplication()
    // the intent that a tap on a character's push sends (NotificationWindow)
    val push = Intent(app, MainActivity::class.java).setAction("ACTION_FROM_PUSH_TO_CHAT")
        .putExtra("KEY_NOTIFICATION_TO_CHAT_ID", 999)
    val activity = launchWith(push).get()
    shadowOf(Looper.getMainLooper()).idle()
    activity.findViewById<View>(R.id.splashAcceptBtn)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The avatar click below only makes sense on the chat screen, so the destination is checked
    // first; ivAvatarChat must be in that layout or the !! throws.
    assertEquals(R.id.chatFragment, activity.navHostFragment.navController.currentDestination!!.id)
    activity.findViewById<View>(R.id.ivAvatarChat)!!.performClick()
    idleLaidOut(activity)
    return activity
}
