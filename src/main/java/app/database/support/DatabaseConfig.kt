/*
 * Groups the context, optional name, callback and two flags used to configure one database.
 */
package app.database.support

import android.content.Context
import app.database.callback.DatabaseCallback

class DatabaseConfig(
    val context: Context,
    val name: String?,
    val callback: DatabaseCallback,
    val multiInstance: Boolean,
    val allowDowngrade: Boolean
)
