/*
 * Declares text-to-image generation: an implementation turns an AiRequest into a Bitmap wrapped in
 * Result, publishing AiLoadingMessage updates into the supplied flow.
 */
package com.lordetix.zenvato.domain.repositories

import android.graphics.Bitmap
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.IOException

interface AiRepository {
    @Throws(IOException::class)
    suspend fun textToImage(
        request: AiRequest,
        messages: MutableStateFlow<AiLoadingMessage>
    ): Result<Bitmap>
}
