/*
 * Maps a stored history row to a chat message DTO, keeping only the sender's role and the text.
 */
package com.lordetix.zenvato.data.database

import com.lordetix.zenvato.data.network.models.inapp.ChatMessageDto

fun ChatHistoryItemDbo.toDto() =
    ChatMessageDto(
        role = if(sendByUser) "user" else "assistant",
        content = message
    )
