/*
 * Translates chat messages between the stored history row, the MessageEntity used in the app, and
 * the two request shapes sent to the chat API. Stored rows become entities. Entities become either
 * a ChatMessage with a ChatRole or a ChatMessageDto with a plain role string. Entities are written
 * back to rows under a caller-supplied id.
 */
package com.lordetix.zenvato.data.mappers

import com.lordetix.zenvato.data.database.ChatHistoryItemDbo
import com.lordetix.zenvato.data.network.ChatMessage
import com.lordetix.zenvato.data.network.ChatRole
import com.lordetix.zenvato.data.network.models.inapp.ChatMessageDto
import com.lordetix.zenvato.domain.entities.MessageEntity

class MessageMapper {
    fun chatHistoryItemToMessageItem(item: ChatHistoryItemDbo): MessageEntity {
        return MessageEntity(
            time = item.date,
            message = item.message,
            sentByUser = item.sendByUser,
            isIncludeImage = item.isIncludeImage,
            imageUrl = item.imageUrl,
            blurImageSavedPosition = item.blurImageSavedPosition,
            isPremiumTopic = item.isPremiumTopic,
            defaultBlurSavedPosition = item.defaultBlurSavedPosition,
            skipItForRequest = item.skipItForRequest,
            countMessageWithImage = item.countMessageWithImage,
            isMessageRead = item.isMessageRead,
            isHiddenByUser = item.isHiddenByUser,
            isFreeImage = item.isFreeImage
        )
    }

    // single message
    fun messageEntityToChatMessage(message: MessageEntity): ChatMessage {
        // Only the text and the sender side are kept. The image, premium, read and skip flags are
        // all dropped from the request.
        return ChatMessage(
            content = message.message,
            role = if (message.sentByUser) ChatRole.User else ChatRole.Assistant
        )
    }

    fun messageEntityToChatMessageDto(message: MessageEntity): ChatMessageDto {
        // Same mapping as above, but with the literal role strings "user" and "assistant" that the
        // chat completions JSON expects.
        return ChatMessageDto(
            role = if (message.sentByUser) "user" else "assistant",
            content = message.message
        )
    }

    fun messageItemToChatHistoryDbo(
        message: MessageEntity,
        messageItemId: Long,
    ): ChatHistoryItemDbo {
        // A null imageUrl is stored as an empty string and null blur positions as 1, so reading
        // the row back gives "" and 1 rather than null. The messageItemId argument is stored as
        // characterId.
        return ChatHistoryItemDbo(
            characterId = messageItemId,
            date = message.time,
            message = message.message,
            sendByUser = message.sentByUser,
            isIncludeImage = message.isIncludeImage,
            imageUrl = message.imageUrl.orEmpty(),
            blurImageSavedPosition = message.blurImageSavedPosition ?: 1,
            isPremiumTopic = message.isPremiumTopic,
            defaultBlurSavedPosition = message.defaultBlurSavedPosition ?: 1,
            skipItForRequest = message.skipItForRequest,
            countMessageWithImage = message.countMessageWithImage,
            isMessageRead = message.isMessageRead,
            isHiddenByUser = message.isHiddenByUser,
            isFreeImage = message.isFreeImage
        )
    }

}
