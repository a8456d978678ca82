/*
 * Turns an integer kind into a zero-argument callback for the character gallery fragment, so one
 * class serves many closures. For kinds 0 to 2, invoke returns the fragment's factory, the
 * application's appComponent or a new TagAdapter over the beach gallery. For kinds 3 to 16 it
 * calls dispatchAction, which shows a toast, plays confetti, selects tab 1 or launches a gallery
 * handler, and returns Unit. Paywall helpers pass instances with a load-error kind as their
 * failure callback.
 */
package app.gallery

import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment
import com.airbnb.lottie.LottieAnimationView
import app.gallery2.TagAdapter
import app.navigation.showToastOnce
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.gallery.BeachGalleryLogger as BeachTabHandler

/**
 * Gallery screen callbacks selected by [kind]: view model factory, app component, tag adapter,
 * load-failure toasts, confetti animation, tab selection and coroutine launches.
 */
class GalleryDispatchLambda(
    private val fragment: CharacterGalleryFragment,
    private val kind: Int,
) : () -> Any {
    companion object {
        const val CREATE_VIEW_MODEL = 0
        const val APP_COMPONENT = 1
        const val TAG_ADAPTER = 2
        const val GIFT_LOAD_ERROR = 3
        const val BEACH_LOAD_ERROR = 4
        const val HOT_LOAD_ERROR = 5
        const val PLAY_ANIMATION = 6
        const val SELECT_TAB = 7
        const val SHOW_GALLERY_ERROR = 8
        const val REFRESH_GALLERY = 9
        const val SHOW_BEACH_ERROR = 10
        const val HANDLE_BEACH = 11
        const val SHOW_TAB_ERROR = 12
        const val SHOW_BASIC_ERROR = 13
        const val RESELECT_TAB = 14
        const val SHOW_MORE_ERROR = 15
        const val HANDLE_MORE_GALLERY = 16
    }

    /**
     * Any unknown kind, including negative values and values above 16, falls back to the factory,
     * the same as CREATE_VIEW_MODEL.
     */
    override fun invoke(): Any = when (kind) {
        CREATE_VIEW_MODEL -> fragment.factory
        // Casts the application to MyApp, so any other Application class throws
        // ClassCastException.
        APP_COMPONENT -> (fragment.requireActivity().getApplication() as com.lordetix.zenvato.MyApp).appComponent
        TAG_ADAPTER -> TagAdapter(
            fragment.selectedIndex,
            fragment.requireContext(),
            fragment.character.beachGallery,
        )
        // These kinds return Unit from dispatchAction, so a caller reading the Any result gets
        // Unit rather than a value.
        GIFT_LOAD_ERROR, BEACH_LOAD_ERROR, HOT_LOAD_ERROR, PLAY_ANIMATION, SELECT_TAB,
        SHOW_GALLERY_ERROR, REFRESH_GALLERY, SHOW_BEACH_ERROR,
        HANDLE_BEACH, SHOW_TAB_ERROR, SHOW_BASIC_ERROR, RESELECT_TAB,
        SHOW_MORE_ERROR, HANDLE_MORE_GALLERY -> dispatchAction()
        else -> fragment.factory
    }

    /**
     * The fragment must be attached, since requireContext throws otherwise; every toast kind shows
     * the same failed_to_load string through showToastOnce.
     */
    fun dispatchAction() {
        when (kind) {
            GIFT_LOAD_ERROR -> fragment.requireContext()
                .showToastOnce(fragment.requireContext().getString(R.string.failed_to_load))
            BEACH_LOAD_ERROR -> fragment.requireContext()
                .showToastOnce(fragment.requireContext().getString(R.string.failed_to_load))
            HOT_LOAD_ERROR -> fragment.requireContext()
                .showToastOnce(fragment.requireContext().getString(R.string.failed_to_load))
            // binding is force-unwrapped, so a null binding throws NullPointerException; the view
            // is made visible before the animation starts.
            PLAY_ANIMATION -> {
                (fragment.binding!!.animConfetti as LottieAnimationView).isVisible = true
                (fragment.binding!!.animConfetti as LottieAnimationView).playAnimation()
            }
            SELECT_TAB -> fragment.selectTabWeakRef(1)
            SHOW_GALLERY_ERROR -> fragment.requireContext()
                .showToastOnce(fragment.requireContext().getString(R.string.failed_to_load))
            // Launches in lifecycleScope, so the coroutine is cancelled with the fragment's
            // lifecycle, and dispatchAction returns without waiting for it.
            REFRESH_GALLERY -> GalleryListRefresher(fragment).also { lambda -> fragment.lifecycleScope.launch(block = { lambda.execute() }) }
            SHOW_BEACH_ERROR -> fragment.requireContext()
                .showToastOnce(fragment.requireContext().getString(R.string.failed_to_load))
            // Runs BeachGalleryLogger, imported as BeachTabHandler, the same way; the final else
            // branch, which invoke reaches only for HANDLE_MORE_GALLERY, launches
            // MoreGalleryHandler.
            HANDLE_BEACH -> BeachTabHandler(fragment).also { lambda -> fragment.lifecycleScope.launch(block = { lambda.execute() }) }
            SHOW_TAB_ERROR -> fragment.requireContext()
                .showToastOnce(fragment.requireContext().getString(R.string.failed_to_load))
            SHOW_BASIC_ERROR -> fragment.requireContext()
                .showToastOnce(fragment.requireContext().getString(R.string.failed_to_load))
            // Same as SELECT_TAB: both pass 1 to selectTabWeakRef.
            RESELECT_TAB -> fragment.selectTabWeakRef(1)
            SHOW_MORE_ERROR -> fragment.requireContext()
                .showToastOnce(fragment.requireContext().getString(R.string.failed_to_load))
            else -> MoreGalleryHandler(fragment).also { lambda -> fragment.lifecycleScope.launch(block = { lambda.execute() }) }
        }
    }
}
