/*
 * Describes one stored chat message row in history_table, linking the message text and its image
 * and visibility flags to a character.
 */
package com.lordetix.zenvato.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key spans four columns, so a row is unique only by character, timestamp, text and sender
 * together.
 */
@Entity(
    tableName = "history_table",
    primaryKeys = ["characterId", "date", "message", "sendByUser"],
)
data class ChatHistoryItemDbo(
    @ColumnInfo() val characterId: Long,
    @ColumnInfo() val date: Long,
    @ColumnInfo() val message: String,
    @ColumnInfo() val sendByUser: Boolean,
    @ColumnInfo() val isIncludeImage: Boolean,
    @ColumnInfo() val imageUrl: String,
    @ColumnInfo() val blurImageSavedPosition: Int,
    @ColumnInfo() val isPremiumTopic: Boolean,
    @ColumnInfo() var defaultBlurSavedPosition: Int,
    @ColumnInfo() var skipItForRequest: Boolean,
    @ColumnInfo() var countMessageWithImage: Int,
    @ColumnInfo() val isMessageRead: Boolean,
    @ColumnInfo() var isHiddenByUser: Boolean = false,
    @ColumnInfo() var isFreeImage: Boolean = false

)
