/*
 * Models the gallery screen's states: loading, a selected image URL, or an error message.
 */
package com.lordetix.zenvato.presentation.fragments.gallery

sealed interface GalleryState {

    sealed interface Loading : GalleryState

    data class SelectionImage(val imageUrl: String) : GalleryState
    data class Error(val errorMessage: String) : GalleryState

}
