/*
 * Pairs fixed SQL text with optional arguments, which AppContextProvider binds onto a statement
 * when bindArgs is called.
 */
package app.database.support

import androidx.room.b0_2
import appcontext.AppContextProvider

class SimpleSqlQuery(
    private val query: String,
    private val args: Array<out Any?>?
) : SqlQuery {

    constructor(query: String) : this(query, null)

    override fun getQuery(): String = query

    override fun bindArgs(statement: b0_2) {
        AppContextProvider.bindArguments(statement, args)
    }
}
