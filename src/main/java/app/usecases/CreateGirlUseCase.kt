package app.usecases

import app.core.AiImageRepository
import app.domain.AiRepository
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs a generation through the AI repository; [repository] is that repository as the image generator
 * (CreatePerfectGirlViewModel asks its API for the queue).
 */
class CreateGirlUseCase(val ai: AiRepository) {
    val repository get() = ai as AiImageRepository

    suspend operator fun invoke(request: AiRequest, messages: MutableStateFlow<AiLoadingMessage>): AiResult =
        ai.processAndCacheImage(request, messages)
}
