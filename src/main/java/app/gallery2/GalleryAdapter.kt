/*
 * Shows gallery items in a RecyclerView, where each card loads the item's full image and, while
 * the item is still locked, a blurred copy under an overlay showing the unlock price. ListAdapter
 * diffs submitted lists through GalleryItemDiffCallback. onCreateViewHolder wraps each inflated
 * card in a ShopHeaderBinding, and onBindViewHolder asks unlockImageUseCase whether the overlay is
 * needed. All three lateinit properties are read on every bind, so each must be assigned before
 * the first item is bound, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.gallery2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import app.dialogs.ConfirmClickListener
import app.dialogs.MultiClickListener
import app.gallery.GalleryImageListener
import app.gallery.GalleryItemDiffCallback
import app.gallery.GalleryViewHolder
import app.ui.binding.ImageMessageButtonBinding
import app.ui.binding.ShopHeaderBinding
import app.usecase.UnlockImageUseCase
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.bumptech.glide.Glide

class GalleryAdapter :
    ListAdapter<GalleryItem, GalleryViewHolder>(GalleryItemDiffCallback) {

    lateinit var onOpened: (String) -> Unit
    lateinit var onUnlocked: () -> Unit
    lateinit var unlockImageUseCase: UnlockImageUseCase

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gallery, parent, false)
        // Each lookup records its id so a missing child can be reported by name.
        var missingId = R.id.btnOpenImageMessage
        val openMessageView = ViewBindings.findChildViewById<View>(view, R.id.btnOpenImageMessage)
        if (openMessageView != null) {
            val openMessage = ImageMessageButtonBinding.bind(openMessageView)
            missingId = R.id.gallery_img_default
            val defaultImage = ViewBindings.findChildViewById(view, R.id.gallery_img_default) as ImageView?
            if (defaultImage != null) {
                missingId = R.id.galleryShare
                val shareButton = ViewBindings.findChildViewById(view, R.id.galleryShare) as ImageButton?
                if (shareButton != null) {
                    missingId = R.id.gallery_view
                    val galleryView = ViewBindings.findChildViewById<View>(view, R.id.gallery_view)
                    if (galleryView != null) {
                        missingId = R.id.ivCharGalleryItem
                        val image = ViewBindings.findChildViewById(view, R.id.ivCharGalleryItem) as ImageView?
                        if (image != null) {
                            missingId = R.id.ivCharGalleryItemBlurred
                            val blurredImage =
                                ViewBindings.findChildViewById(view, R.id.ivCharGalleryItemBlurred) as ImageView?
                            if (blurredImage != null) {
                                // The inflated root must be a CardView, or this cast throws
                                // ClassCastException; the children are passed in the order they
                                // were looked up.
                                val binding = ShopHeaderBinding(
                                    view as CardView,
                                    openMessage,
                                    defaultImage,
                                    shareButton,
                                    galleryView,
                                    image,
                                    blurredImage
                                )
                                return GalleryViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // missingId now holds the first id whose lookup returned null; for example, if only
        // gallery_view is absent, the exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val item = getItem(position)
        val unlockOpened = onUnlocked
        val callback = onOpened
        val unlockUseCase = unlockImageUseCase

        with(holder.binding) {
            // The listener is replaced on every bind, so a recycled card never keeps the previous
            // item; MultiClickListener receives the open callback, the count 3 and the item.
            open.setOnClickListener(MultiClickListener(callback, 3, item))

            // The unlocked state is looked up by image URL alone, so two items sharing a URL get
            // the same answer.
            val isOpen = unlockUseCase.isImageOpened(item.imageUrl)

            val fullRequest = Glide.with(cardView.context).load(item.imageUrl)
            val cacheOption = DiskCacheStrategy.ALL
            // Both requests cache original and transformed data on disk and decode at 512 by 512
            // pixels; the listener's second argument is 0 here and 1 for the blurred request.
            fullRequest.diskCacheStrategy(cacheOption).override(512, 512)
                .listener(GalleryImageListener(holder, 0))
                .into(open)

            // Holders are recycled, so the unlocked branch must hide the blur and overlay
            // explicitly; otherwise a card that last showed a locked item would keep its overlay.
            if (isOpen) {
                openBlur.visibility = View.GONE
                openMessage.root.visibility = View.GONE
            } else {
                openBlur.visibility = View.VISIBLE
                openMessage.root.visibility = View.VISIBLE
                openBlur.isEnabled = false
                openMessage.root.isEnabled = false
                openMessage.root.alpha = 0.5f

                val blurCost = unlockUseCase.priceOf(item.imageUrl)
                openMessage.countView.text = blurCost.toString()

                // One listener instance serves both the overlay and the blurred image, so either
                // click reaches the same ConfirmClickListener with this item, use case, holder and
                // onUnlocked.
                val clickCallback = ConfirmClickListener(item, unlockUseCase, holder, unlockOpened)

                openMessage.root.setOnClickListener(clickCallback)
                openBlur.setOnClickListener(clickCallback)

                // The blurred copy comes from a URL derived by UnlockImageUseCase.toBlurredUrl and
                // is loaded only for locked items.
                val blurredUrl = UnlockImageUseCase.toBlurredUrl(item.imageUrl)

                val blurredRequest = Glide.with(cardView.context).load(blurredUrl)
                blurredRequest.diskCacheStrategy(cacheOption).override(512, 512)
                    .listener(GalleryImageListener(holder, 1))
                    .into(openBlur)
            }
        }
    }
}
