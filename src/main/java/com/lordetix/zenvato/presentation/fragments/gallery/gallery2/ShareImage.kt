/*
 * Downloads an image and opens the share flow for the saved file, or shows an error toast. The
 * download runs on Dispatchers.IO and fills the shared file reference. The fragment's
 * isShowingShareDialog flag then keeps a second share launch from starting while one is shown.
 * Both failure paths clear that flag so a later attempt can proceed.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.view.View
import android.widget.Toast
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

private class ShareImage(
    private val fragment: GalleryV2Fragment,
    private val file: Ref.ObjectRef<File>,
    private val imageUrl: String,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            DownloadImage(imageUrl, fragment, file).invoke()
        }

        // A null file means the download or save produced nothing, which is reported to the user
        // as a no-internet error.
        if (file.element != null) {
            fragment.binding.pbGalleryV2.visibility = View.GONE
            try {
                if (fragment.isShowingShareDialog == false) {
                    fragment.isShowingShareDialog = true
                    fragment.shareImageLauncher.launch(
                        fragment.viewModel.shareImageFile(
                            file.element!!,
                            fragment.requireActivity()
                        )
                    )
                }
            } catch (e: Exception) {
                fragment.isShowingShareDialog = false
                Toast.makeText(
                    fragment.requireActivity(),
                    fragment.requireActivity().getString(R.string.message_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            fragment.isShowingShareDialog = false

            showToast(
                fragment.requireContext(),
                fragment.getString(R.string.message_error_no_internet)
            )
        }
    }
}
