package app.workdb

import app.database.support.SupportDatabase
import app.migration.Migration
import app.sqlite.SqliteDatabase

/**
 *Migration from version 7 to 8 for the work database.
 *This migration creates an index named "index_WorkSpec_period_start_time" on the "period_start_time" column of the "workspec" table if it does not already exist.
 */
object PeriodStartIndexMigration : Migration(7, 8) {
    /**
     * IF NOT EXISTS lets this statement run again without failing when the index is already
     * present.
     */
    override fun migrate(db: SupportDatabase) {
        (db as SqliteDatabase).execSQL("""
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """)
    }
}
