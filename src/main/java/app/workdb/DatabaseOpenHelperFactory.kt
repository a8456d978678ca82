package app.workdb

import android.content.Context
import app.database.support.DatabaseConfig
import app.database.support.SupportOpenHelper
import app.database.support.SupportOpenHelperFactory
import app.sqlite.OpenHelper

/**DatabaseOpenHelperFactory is a factory class that creates a SupportOpenHelper instance for a SupportSQLiteDatabase.
 *@param context the context the database is opened with.
 */
class DatabaseOpenHelperFactory(
    val context: Context
) : SupportOpenHelperFactory {

    /**Creates a new SupportOpenHelper instance for a SQLite database kept in the no-backup directory.
     *@param configuration the configuration for the SQLite database; it needs a callback and a non-empty name.
     *@return the SupportOpenHelper instance.
     */
    override fun create(configuration: DatabaseConfig): SupportOpenHelper {
        val name = configuration.name
        val callback = configuration.callback
        // Both checks throw IllegalArgumentException before any helper is built, and a null or
        // empty name is rejected because the file goes in the no-backup directory.
        require(callback != null) { "Must set a callback to create the configuration." }
        require(!name.isNullOrEmpty()) { "Must set a non-null database name to a configuration that uses the no backup directory." }
        // The rebuilt configuration uses this factory's context, not the one passed in, and passes
        // true for both trailing flags.
        val noBackupConfiguration = DatabaseConfig(context, name, callback, true, true)
        return OpenHelper(
            noBackupConfiguration.context,
            noBackupConfiguration.name,
            noBackupConfiguration.callback,
            noBackupConfiguration.useNoBackupDirectory,
            noBackupConfiguration.allowDataLossOnRecovery
        )
    }
}
