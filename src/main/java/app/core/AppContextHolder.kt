/*
 * Holds the Application instance as one read-only property.
 */
package app.core

import android.app.Application

class AppContextHolder(
    val application: Application
)
