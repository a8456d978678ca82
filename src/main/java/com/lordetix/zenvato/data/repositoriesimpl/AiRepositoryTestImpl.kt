/*
 * Fakes AI image generation: textToImage ignores the request and the loading-message flow,
 * suspends for a random 3 to 7 seconds, then always succeeds with a 480x720 bitmap filled with one
 * random opaque colour.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.repositories.AiRepository
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class AiRepositoryTestImpl @Inject constructor(
    private val context: Context
) : AiRepository {

    private fun createBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            480, 720,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        val color = randomColor()
        canvas.drawColor(color)

        return bitmap
    }

    private fun randomColor(): Int {
        val random = Random()
        // Alpha is fixed at 255, so the fill is fully opaque; each colour channel ranges from 0 to
        // 255.
        return Color.argb(
            255,
            random.nextInt(256),
            random.nextInt(256),
            random.nextInt(256)
        )
    }

    /**
     * Picks one of five whole-second values, so the wait below is 3000 to 7000 ms.
     */
    private fun randomDelaySeconds(): Int = listOf(3,4,5,6,7).random()


    override suspend fun textToImage(
        request: AiRequest,
        messages: MutableStateFlow<AiLoadingMessage>
    ): Result<Bitmap> {
        // delay suspends instead of blocking, so the caller's coroutine can be cancelled during
        // the wait.
        delay(randomDelaySeconds()*1000L)
        return Result.success(createBitmap())
    }



}
