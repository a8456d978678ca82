/*
 * One suspend call returns the result. Progress goes through the caller's state flow, which the
 * implementation may write in the meantime, so the caller collects it in another coroutine.
 */
package repository

import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Makes the image that a request describes and keeps it on the device; [state] follows the steps.
 */
interface ImageRepository {
    suspend fun processAndCacheImage(query: AiRequest, state: MutableStateFlow<AiLoadingMessage>): AiResult
}
