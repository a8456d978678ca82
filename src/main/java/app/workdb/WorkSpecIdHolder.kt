package app.workdb

import app.storage.WorkSpecId

/**
 *Constructs a [WorkSpecIdHolder] instance with the provided [id].
 *
 * @param id The [WorkSpecId] to hold.
 */
class WorkSpecIdHolder(val id: WorkSpecId)
