/*
 * Maps text to a list of ints or to a random index, and an index to an image URL.
 */
package com.lordetix.zenvato.domain.repositories

interface ImageForBillingPageRepository {
    fun getRandomImageIndex(text: String): Int
    fun getImageUrl(index: Int): String
    fun parseStringToIntArray(text: String): List<Int>
}
