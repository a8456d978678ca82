package app.storage

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.ui.chips.ChipSelectionListener
import app.ui.chips.LockableItem
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.LinkedHashSet

/**
 * Holds two shared values whose meaning depends on the constructor that created the instance.
 * The library branches the minifier had merged in stand in SharedStateHelperGlue.kt (not built).
 */
class SharedStateHelper {
    var primary: Any? = null
    var secondary: Any? = null

    constructor(textView: TextView) {
        this.primary = textView
    }

    constructor(chipGroup: ChipGroup) {
        this.primary = chipGroup
        this.secondary = LinkedHashSet<Any?>()
    }

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The kind argument is accepted but not read, so this matches the two-value constructor with
     * the values given in reverse order.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int) {
        this.secondary = secondary
        this.primary = primary
    }

    constructor(reviewService: ReviewManager) {
        this.secondary = Handler(Looper.getMainLooper())
        this.primary = reviewService
    }

    /** Asks the Play review manager (primary) for the review info. */
    fun requestInAppReview(): Task<ReviewInfo> = (this.primary as ReviewManager).requestReviewFlow()

    /** Shows the review flow; the task completes when it ends, whether or not the user rated. */
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
        (this.primary as ReviewManager).launchReviewFlow(activity, reviewInfo)

    fun releaseLocksAndCleanUp() {
        // The file lock is released before its channel is closed. Errors are only logged, so a
        // failed release never reaches the caller.
        try {
            (this.secondary as FileLock).release()
            (this.primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Fills the chip group (primary) with one checkable chip per item, checked for the positions in
     * selectedItems; the selection set (secondary) then follows the taps, up to maxSelectedItems.
     */
    fun bindSharedState(
        items: List<LockableItem>,
        selectedItems: List<Int>,
        maxSelectedItems: Int,
        onSelectedListChanged: (List<Int>) -> Unit
    ) {
        val chipGroup = primary as ChipGroup
        val selected = secondary as MutableSet<Int>
        selected.clear()
        selected.addAll(selectedItems.take(maxSelectedItems))
        chipGroup.removeAllViews()
        items.forEachIndexed { index, item ->
            val chip = Chip(chipGroup.context, null)
            chip.text = item.title
            chip.isCheckable = true
            chip.isCheckedIconVisible = false
            chip.isChecked = index in selected
            chip.isChipIconVisible = chip.isChecked
            chip.setOnCheckedChangeListener(ChipSelectionListener(this, index, onSelectedListChanged, chip))
            chipGroup.addView(chip)
        }
    }

    companion object {
        /** Acquires the cross-process file lock, or returns null when it cannot be taken. */
        @JvmStatic
        fun acquireLock(context: Context): SharedStateHelper? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // The lock call waits until no other process holds the lock on this file.
                lock = channel.lock()
                return SharedStateHelper(channel, lock)
            } catch (e: Throwable) {
                // Any other exception is rethrown. For I/O problems, Errors and overlapping locks,
                // whatever was already opened is closed and null is returned.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }
}
