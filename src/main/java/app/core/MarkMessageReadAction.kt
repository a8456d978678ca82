/*
 * Marks one stored chat message as read when run as a suspend function on a coroutine scope. It
 * looks the record up in the repository's chat history DAO by the chat timestamp and the message
 * time, then writes back a copy with the read flag set.
 */
package app.core

import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl
import com.lordetix.zenvato.domain.entities.MessageEntity
import kotlinx.coroutines.CoroutineScope

class MarkMessageReadAction(
    val repository: ChatRepositoryImpl,
    val timestamp: Long,
    val message: MessageEntity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val historyDao = repository.chatHistoryDao
        val chatRecord = historyDao.getRecord(timestamp, message.time)
        // No record for this timestamp and time pair means nothing is written.
        if (chatRecord == null) return
        // Already-read records are left alone, so repeated runs cause no extra writes.
        if (!chatRecord.isMessageRead) {
            val updatedRecord = chatRecord.copy(isMessageRead = true)
            val updateDao = repository.chatHistoryDao

            updateDao.addMessageToHistory(updatedRecord)
        }
    }
}
