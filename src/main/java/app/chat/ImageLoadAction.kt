/*
 * Runs one of two deferred actions whose arguments are typed Any and cast according to type. Types
 * 0 and 1 show a chat image in a ShapeAvatarBinding; any other type enqueues a WorkManager request
 * as unique work.
 */
package app.chat

import android.view.View
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import app.callback.EntityCallback
import app.callback.VoidAction
import app.ui.binding.ShapeAvatarBinding

class ImageLoadAction(
    private val viewHolder: Any,
    private val url: String,
    private val onLoaded: Any?,
    private val onSuccess: Any?,
    private val type: Int
) : VoidAction {

    override fun invoke() {
        when (type) {
            0, 1 -> {
                val holder = viewHolder as MessageImageViewHolder
                val imageBinding = holder.binding as ShapeAvatarBinding
                // The holder view is hidden before the load starts, and onSuccess runs as soon as
                // the load has been started, not when Glide finishes.
                imageBinding.holder.view.visibility = View.GONE
                @Suppress("UNCHECKED_CAST")
                MessageImageViewHolder.loadImageNoPlaceholder(
                    url,
                    imageBinding,
                    onLoaded as EntityCallback<String>?
                )
                (onSuccess as VoidAction?)?.invoke()
            }

            else -> {
                val requests = listOf(viewHolder as WorkRequest)
                // Here url serves as the unique work name; with KEEP, a new request is dropped
                // while unfinished work under that name exists.
                val continuation = WorkContinuationImpl(
                    onLoaded as WorkManagerImpl,
                    url,
                    ExistingWorkPolicy.KEEP,
                    requests
                )
                // The enqueue runs on the calling thread.
                EnqueueRunnable(continuation, onSuccess as OperationImpl).run()
            }
        }

    }

}
