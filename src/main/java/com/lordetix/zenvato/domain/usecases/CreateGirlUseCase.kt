/*
 * Generates an image from an AiRequest and caches it twice, once as returned and once cropped to a
 * square, and hands back both absolute paths in AiResult.Success. Progress text flows out through
 * the messages state flow, which is given to the repository. A failed generation becomes
 * AiResult.Failure carrying the exception message instead of being thrown.
 */
package com.lordetix.zenvato.domain.usecases

import android.util.Log
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiResult
import com.lordetix.zenvato.domain.repositories.AiRepository
import com.lordetix.zenvato.domain.repositories.FileUtilsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class CreateGirlUseCase @Inject constructor(
    private val ai: AiRepository,
    private val fileUtils: FileUtilsRepository
) {
    suspend fun execute(request: AiRequest, messages: MutableStateFlow<AiLoadingMessage>): AiResult {
        val resultAiRepository = ai.textToImage(request, messages)

        // A failed Result returns here, so the branch below only ever sees a successful bitmap. A
        // null exception message becomes the text "null" through toString.
        resultAiRepository.exceptionOrNull()?.let {
            return AiResult.Failure(request, it.message.toString())
        }

        if (resultAiRepository.isSuccess) {
            val originalBitmap = resultAiRepository.getOrThrow()
            val originalImagePath = fileUtils.saveToCache(originalBitmap).absolutePath
            val squaredBitmap = fileUtils.cropBitmapToSquare(originalBitmap)
            val squaredImagePath = fileUtils.saveToCache(squaredBitmap).absolutePath
            Log.i("tag_file", "saveToCache, path = $originalImagePath")
            Log.i("tag_file", "saveToCache, path squared = $squaredImagePath")
            return AiResult.Success(request, originalImagePath, squaredImagePath)
        } else {
            throw Exception("Unreachable code")
        }
    }
}
