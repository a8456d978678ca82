/*
 * Forwards billing-page image work to ImageForBillingPageRepository: choosing an index from a text
 * input, parsing text into a list of ints, and mapping an index to an image URL. All three are
 * plain synchronous calls.
 */
package com.lordetix.zenvato.domain.usecases

import com.lordetix.zenvato.domain.repositories.ImageForBillingPageRepository
import javax.inject.Inject

class ImageForBillingPageUseCase @Inject constructor(
    private val imageForBillingPageRepository: ImageForBillingPageRepository
) {

    fun getImageUrl(index: Int): String {
        return imageForBillingPageRepository.getImageUrl(index)
    }

    fun getRandomImageIndex(text: String): Int {
        return imageForBillingPageRepository.getRandomImageIndex(text)
    }

    fun parseStringToIntArray(text: String): List<Int> {
        return imageForBillingPageRepository.parseStringToIntArray(text)
    }
}
