// Stand-in for the Caltalia billing SDK (not served by any registry): holds the context the SDK was started with.
package com.caltalia.sdk.managers

import android.content.Context

object RequestManager {
    lateinit var applicationContext: Context
}
