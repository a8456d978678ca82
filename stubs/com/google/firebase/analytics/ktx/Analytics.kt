// Stand-in for com.google.firebase:firebase-analytics-ktx (not served by any registry): the
// Firebase.analytics accessor, handing on to the served FirebaseAnalytics for the app's context.
package com.google.firebase.analytics.ktx

import android.app.ActivityThread
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(ActivityThread.currentApplication())
