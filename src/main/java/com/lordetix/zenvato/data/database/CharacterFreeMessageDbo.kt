/*
 * Room row for character_free_messages_2, keyed by id, holding a date and messagesUsedCount.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "character_free_messages_2")
data class CharacterFreeMessageDbo(
    @PrimaryKey
    val id: Long,
    val date: Date,
    val messagesUsedCount: Int
)
