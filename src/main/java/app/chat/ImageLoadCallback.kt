/*
 * Decides, when an image callback fires, whether a chat image can be shown at once or must be
 * unlocked first. The string passed to invoke is ignored; the url given at construction is used
 * throughout.
 */
package app.chat

import app.callback.EntityCallback
import app.callback.VoidAction
import app.core.ImageAccessPolicy
import app.dispatch.UnlockFailureCallback
import app.usecase.UnlockImageUseCase

class ImageLoadCallback(
    private val cached: Boolean,
    private val unlockImageUseCase: UnlockImageUseCase,
    private val url: String,
    private val holder: MessageImageViewHolder,
    private val onLoaded: EntityCallback<String>?,
    private val onSuccess: VoidAction?
) : EntityCallback<String> {

    override fun invoke(p1: String) {
        if (cached) {
            val action = ImageLoadAction(
                viewHolder = holder,
                url = url,
                onLoaded = onLoaded,
                onSuccess = onSuccess,
                type = 0
            )
            // Already unlocked: just remember the image as opened and show it
            (unlockImageUseCase.imagesRepository as ImageAccessPolicy).preferences
                .edit().putBoolean(url, true).apply()
            // The preference write uses apply, which is asynchronous, so the image is shown
            // without waiting for the write to reach disk.
            action.invoke()
        } else {
            val action = ImageLoadAction(
                viewHolder = holder,
                url = url,
                onLoaded = onLoaded,
                onSuccess = onSuccess,
                type = 1
            )
            // On success the use case runs a type 1 action, which shows the image the same way as
            // the cached path; on failure UnlockFailureCallback gets the holder with error view id
            // 10.
            unlockImageUseCase.unlock(
                imageUrl = url,
                onSuccess = action,
                onFailure = UnlockFailureCallback(
                    errorViewId = 10,
                    holder = holder
                )
            )
        }
    }
}
