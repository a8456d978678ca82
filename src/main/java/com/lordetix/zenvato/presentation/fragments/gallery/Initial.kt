/*
 * Marks the gallery screen's starting state as a single GalleryState object.
 */
package com.lordetix.zenvato.presentation.fragments.gallery

object Initial : GalleryState
