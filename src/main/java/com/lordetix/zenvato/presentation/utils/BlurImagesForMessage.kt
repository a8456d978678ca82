/*
 * Picks one of five blur drawables by seeding a shuffle with the given time, so the same time
 * value always yields the same image.
 */
package com.lordetix.zenvato.presentation.utils

import com.lordetix.zenvato.R
import kotlin.random.Random

object BlurImagesForMessage {
    private val listOfBlurImages = listOf(
        R.drawable.im_blur_message_1,
        R.drawable.im_blur_message_2,
        R.drawable.im_blur_message_3,
        R.drawable.im_blur_message_4,
        R.drawable.im_blur_message_5
    )

    fun getRandomImageRes(time: Long): Int {
        return listOfBlurImages.shuffled(Random(time)).first()
    }
}
