/*
 * Closed set of loading states; only Retrying carries data, its attempt count.
 */
package com.lordetix.zenvato.domain.entities

sealed class AiLoadingMessage {
    object Loading : AiLoadingMessage()
    object ItWillTakeLonger : AiLoadingMessage()
    object AlmostDone : AiLoadingMessage()
    data class Retrying(val attempt: Int) : AiLoadingMessage()
}
