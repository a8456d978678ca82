/*
 * Sends one chat request to the AI endpoint as a suspend function run on a coroutine scope. It
 * reports exactly one outcome to the callback: ReplyReceived with the first choice's message
 * content, or ReplyFailed.
 */
package app.core

import com.lordetix.zenvato.data.network.models.inapp.AiRequestBodyDto
import app.util.ChatLimitHelper
import com.lordetix.zenvato.data.network.models.inapp.AiResponseDto
import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import domain.ReplyFailed
import domain.ReplyReceived
import kotlinx.coroutines.CoroutineScope

class SendChatMessageAction(
    val repository: ChatRepositoryImpl,
    val request: AiRequestBodyDto,
    val callback: cf.g0_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val api = repository.apiService
            // Makes sure RemoteConfigHelper is initialized before the endpoint is read.
            RemoteConfigHelper.configDefaults
            // The endpoint is fetched again on every invocation, not stored in the action.
            val endpoint = ChatLimitHelper.getNextUrl()

            val response = api.sendSingleMessage(endpoint, request)
            if (response.a()) {
                // A null anywhere in this chain falls through to ReplyFailed. An empty choices
                // list makes get(0) throw, which the catch also turns into ReplyFailed.
                val content = (response.b as AiResponseDto?)?.choices?.get(0)?.message?.content
                content?.let {
                    (callback as cf.x0_2).i(ReplyReceived(it))
                    // Returning here skips the failure report below, so the callback never gets
                    // both results.
                    return
                }
            }
            (callback as cf.x0_2).i(ReplyFailed)
        } catch (any: Exception) {
            (callback as cf.x0_2).i(ReplyFailed)
        }
    }
}
