package app.core

import android.content.Context

class RateAppStore(context: Context) {

    val prefs = context.getSharedPreferences("rate_app_prefs", Context.MODE_PRIVATE)

    val reviewManager: n2.e_2 = let {
        // Falls back to the given context when there is no application context.
        val context = context.applicationContext ?: context
        n2.e_2(la.f_2(context))
    }
}
