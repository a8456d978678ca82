/*
 * Suspending contract for producing an AiResult from an AiRequest. The caller passes in the
 * MutableStateFlow and can collect it for progress messages while the call is suspended.
 */
package app.domain

import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import kotlinx.coroutines.flow.MutableStateFlow

/** Generates a character image for a request, reporting progress through state. */
interface AiRepository {
    /**
     * Suspends until the result is ready. Progress goes into the caller's state flow rather than
     * being returned.
     */
    suspend fun processAndCacheImage(query: AiRequest, state: MutableStateFlow<AiLoadingMessage>): AiResult
}
