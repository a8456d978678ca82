/*
 * Opens the database through a DatabaseHelperDelegate that is created lazily on first use. close
 * checks isInitialized, so closing a helper that was never opened does not build a delegate just
 * to close it.
 */
package app.sqlite

import android.content.Context
import app.database.support.OpenCallback
import app.database.support.SqliteDatabase
import app.database.support.SqliteOpenHelper

class DatabaseOpenHelper(val context: Context, val databaseName: String?, val callback: OpenCallback, val enableWriteAheadLogging: Boolean, val downgradeAllowed: Boolean) :
        SqliteOpenHelper {

    private val delegate: Lazy<DatabaseHelperDelegate> =
        lazy {
            DatabaseHelperDelegate(databaseName, context, callback, enableWriteAheadLogging, downgradeAllowed)
        }

    private var opened: Boolean = false

    override fun close() {
        if (delegate.isInitialized()) {
            delegate.value.close()
        }
    }

    fun openWritableDatabase(): SqliteDatabase {
        // The first call creates the delegate; true is passed to openDatabase for the writable
        // case.
        return delegate.value.openDatabase(true)
    }

}
