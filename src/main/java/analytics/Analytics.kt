/*
 * getInstance returns the object itself, so Java and Kotlin callers share one instance, and it
 * hands each event unchanged to Firebase Analytics.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Logs the app's events to Firebase Analytics; callers pass the parameters first, then the name.
 */
object Analytics {
    @JvmStatic
    fun getInstance(): Analytics = this

    fun logEvent(params: Bundle, name: String) {
        Firebase.analytics.logEvent(name, params)
    }
}
