/*
 * Moves the seek bar up one step at a time from its current progress to target, waiting progress/2
 * milliseconds before each step, so higher values move more slowly.
 */
package app.chat

import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import kotlinx.coroutines.delay

internal class ProgressCoroutine(private val fragment: ChatFragment, private val target: Int) {
    suspend fun run() {
        val fragment = fragment
        val target = target
        val startProgress = fragment.binding!!.seekBar.progress
        var currentProgress = startProgress
        // A bar already past target is left as it is. For example, from 4 to 6 it waits 2, sets 4,
        // waits 2, sets 5, waits 3, sets 6.
        if (currentProgress > target) return
        val total = target
        delay(currentProgress.toLong() / 2)
        while (true) {
            fragment.binding!!.seekBar.progress = currentProgress
            if (currentProgress == total) break
            currentProgress += 1
            delay(currentProgress.toLong() / 2)
        }
    }
}
