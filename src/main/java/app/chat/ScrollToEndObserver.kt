/*
 * Any insertion, wherever it lands, scrolls to position 0, while removals and item changes do not.
 * Because the binding is read through safe calls, an insert after the view is gone does nothing.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

/**
 * Keeps the newest message in view: when rows are added to the chat adapter the reversed list
 * scrolls to position 0, its bottom row. [kind] is the caller's tag.
 */
class ScrollToEndObserver(val kind: Int, private val fragment: ChatFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        fragment.binding?.rvChat?.scrollToPosition(0)
    }
}
