/*
 * Turns numeric indices into billing-page image URLs and picks a random index from a
 * comma-separated list, never repeating this instance's previous pick.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import com.lordetix.zenvato.domain.repositories.ImageForBillingPageRepository
import javax.inject.Inject

class ImageForBillingPageImpl @Inject constructor() : ImageForBillingPageRepository {

    private var previous = 0

    override fun getImageUrl(index: Int): String = photosUrl.format(index)

    override fun getRandomImageIndex(text: String): Int {
        val known = parseStringToIntArray(text)
        // Drops the last pick, so "1, 2, 3" after 2 chooses from [1, 3]; previous starts at 0, so
        // 0 is excluded on the first call, and a list holding only the previous value leaves
        // nothing, making random() throw NoSuchElementException.
        val index = known.filterNot { it == previous }.random()
        previous = index
        return index
    }

    override fun parseStringToIntArray(text: String): List<Int> {
        // Each piece is trimmed before toInt, so spaces are allowed, but an empty or non-numeric
        // piece throws NumberFormatException.
        return text.split(",").map {
            it.trim().toInt()
        }
    }

    companion object {
        private const val photosUrl = "https://media.example/app/paywall/%s.webp"
    }
}
