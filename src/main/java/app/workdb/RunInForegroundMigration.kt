package app.workdb

import app.database.support.SupportDatabase
import app.migration.Migration
import app.sqlite.SqliteDatabase

/**
 * RunInForegroundMigration is a migration object used to migrate the work database from version 8 to version 9.
 * It adds a new column named "run_in_foreground" with an integer type, not null and defaulting to 0, to the "workspec" table.
 */
object RunInForegroundMigration : Migration(8, 9) {
    /**
     * SQLite requires a non-null default to add a NOT NULL column, so existing rows get 0.
     */
    override fun migrate(db: SupportDatabase) {
        (db as SqliteDatabase).execSQL("ALTER TABLE workspec " + "ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
