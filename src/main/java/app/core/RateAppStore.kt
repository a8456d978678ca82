/*
 * Opens the app's store listing so the user can rate it there. It also holds a review manager and
 * a private preferences file, both built from the given context.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class RateAppStore(context: Context) {

    val prefs = context.getSharedPreferences("rate_app_prefs", Context.MODE_PRIVATE)

    /**
     * Falls back to the given context when applicationContext is null.
     */
    val reviewManager: ReviewManager = let {
        val context = context.applicationContext ?: context
        ReviewManagerFactory.create(context)
    }

    private val appContext: Context = context.applicationContext ?: context

    /** The settings' rate action: opens the app's page in the store, where it is rated. */
    fun popRateAppEvent() {
        val page = Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.packageName)
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an Activity, and
        // Android refuses to start an activity from it without a new task.
        appContext.startActivity(Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
