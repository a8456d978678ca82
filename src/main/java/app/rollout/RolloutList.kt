package app.rollout

import android.util.Log
import java.util.Collections

class RolloutList {
    var assignments: MutableList<Any?>
    var maxEntries: Int = 0

    constructor(ignored: Int) {
        assignments = ArrayList()
        // This constructor sets the cap to PER_LIST_MAX_ENTRIES, which is 128.
        maxEntries = PER_LIST_MAX_ENTRIES
    }

    constructor(routes: ArrayList<Any?>) {
        assignments = routes
    }

    /**
     * Retrieves a defensive copy of the list.
     */
    @get:Synchronized
    val entries: List<Any?>
        get() = Collections.unmodifiableList(
            ArrayList(assignments)
        )

    fun hasRoom(): Boolean {
        return assignments.size < maxEntries
    }

    /**
     * Replaces the current entries with the given ones.
     * If the entries list is over capacity, then only the first
     * [maxEntries] will be added, dropping the remainder.
     */
    @Synchronized
    fun replaceEntries(entries: List<Any?>): Boolean {
        // Clearing first makes this a replacement, not an append; given 200 entries and a cap of
        // 128, only the first 128 are kept.
        this.assignments.clear()
        if (entries.size > maxEntries) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored 0 entries when adding rollout assignments. Maximum allowable: "
                        + maxEntries,
                null
            )
            return this.assignments.addAll(entries.subList(0, maxEntries))
        } else {
            return this.assignments.addAll(entries)
        }
    }

    companion object {
        // Most entries the list keeps.
        private const val PER_LIST_MAX_ENTRIES = 128
    }
}
