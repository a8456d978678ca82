/*
 * Adapts a SQLiteStatement to SqliteStatement by forwarding insert and update/delete execution
 * straight to it; b0_2 also receives the statement.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.room.b0_2
import app.database.support.SqliteStatement

class StatementWrapper(val statement: SQLiteStatement) : b0_2(statement),
        SqliteStatement {
    override fun executeInsert(): Long = statement.executeInsert()

    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()
}
