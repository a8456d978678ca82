/*
 * A Runnable whose kind selects one of three jobs. Kind 0 refreshes a chooser adapter with new
 * items and passes position to the layout manager. Kind 1 runs one sync step for a PendingSync,
 * deferring it when offline. Any other kind parses bytes with a ResponseParser and stores the
 * result in a shared map. target, data and holder are untyped and cast inside run, so callers must
 * pass types that match the kind or run throws ClassCastException.
 */
package app.chooser

import android.content.Context
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChooserDialogBinding
import callbacks.SqliteExceptionReporter
import functions.DeferredCall
import locking.DatabaseException
import model.PendingSync
import persistence.DatabaseWrapper
import protocol.ResponseParser
import scheduling.SyncCallback
import scheduling.SyncTask

class BackgroundTask : Runnable {
    val position: Int
    val holder: Any
    val target: Any
    val data: Any
    // Selects which job run() performs
    val kind: Int

    /**
     * Fixes kind to 0, with typed arguments for the chooser refresh.
     */
    constructor(position: Int, holder: ChooserDialogBinding, adapter: ChooserAdapter, data: List<UserItemPojo>) {
        this.kind = 0
        this.position = position
        this.target = adapter
        this.data = data
        this.holder = holder
    }

    constructor(target: Any, data: Any, position: Int, holder: Any, kind: Int) {
        this.kind = kind
        this.position = position
        this.target = target
        this.data = data
        this.holder = holder
    }

    override fun run() {
        when (kind) {
            0 -> {
                val adapter = target as ChooserAdapter
                adapter.setItems(data as List<UserItemPojo>)
                // Called after setItems so the RecyclerView redraws with the replaced list.
                adapter.notifyDataSetChanged()
                val layoutManager = ((holder as ChooserDialogBinding).recyclerView as RecyclerView).layoutManager
                layoutManager?.t0(position)
            }
            1 -> {
                val syncTask = target as SyncTask
                val element = data as PendingSync
                val onComplete = holder as Runnable
                val dataStore = syncTask.dataStore
                val dataAccess = syncTask.dataAccess
                // A DatabaseException from any step below still calls setPendingStatus with
                // position + 1, but outside any transaction.
                try {
                    val queryBuilder = syncTask.queryBuilder
                    (dataAccess as DatabaseWrapper).enqueue(DeferredCall(11, queryBuilder))
                    val cm = syncTask.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val info = cm.activeNetworkInfo
                    // No active network counts the same as a disconnected one.
                    if (info == null || !info.isConnected) {
                        // Offline: schedule the next attempt inside a transaction
                        val wrapper = dataAccess as DatabaseWrapper
                        val db = wrapper.openDatabase()
                        wrapper.dropTable(DeferredCall(16, db), SqliteExceptionReporter(24))
                        try {
                            (dataStore as SyncCallback).setPendingStatus(element, position + 1, false)
                            // The transaction is marked successful only after setPendingStatus
                            // returns; endTransaction runs in finally either way.
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    } else {
                        syncTask.syncNow(element, position)
                    }
                } catch (ex: DatabaseException) {
                    (dataStore as SyncCallback).setPendingStatus(element, position + 1, false)
                } finally {
                    // In finally, so the completion callback runs after an immediate sync, an
                    // offline deferral or a DatabaseException, and also before any other exception
                    // propagates.
                    onComplete.run()
                }
            }
            else -> {
                val resolver = target as ResponseParser
                val parsed = data as ByteArray
                val response = resolver.resolve(parsed, position)
                holder.let {
                    val map = holder as MutableMap<Any, Any>
                    // Locks the map so concurrent tasks can write to it; a later response with the
                    // same metadata key replaces the earlier one.
                    synchronized(map) {
                        map[response.metadata.key] = response
                    }
                }
            }
        }
    }
}
