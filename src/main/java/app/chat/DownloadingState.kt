/*
 * ChatState variant holding a message list, printed as Downloading(list=...).
 */
package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity

data class DownloadingState(
        val list: List<MessageEntity>
    ) : ChatState {

    override fun toString(): String = "Downloading(list=$list)"
}
