/*
 * Reports a failure for an IntegritySession by printing the stack trace and setting its items to
 * ItemsState.EMPTY.
 */
package app.core

import app.domain.ItemsState

class FailureListener(
    private val kind: Int,
    private val owner: IntegritySession
) : app.tasks.FailureListener {
    override fun onFailure(e: Exception) {
        // just publish empty
        e.printStackTrace()
        owner.items = ItemsState.EMPTY
    }
}
