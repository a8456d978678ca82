/*
 * Room row that copies a character's profile fields together with the widgetId it is linked to.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "created_character_widgets")
data class WidgetCharacterDbo(

    @PrimaryKey val id: Long,
    val date: Date,
    val name: String,
    val description: String,
    val type: String,
    val isTrending: Boolean,
    val avatarUrl: String,
    val imageUrl: String,
    val about: String,
    val firstMessage: String,
    val isNew: Boolean,
    val requestIdentifier: String,
    val priority: Int,
    val draft: Boolean,
    val freeMessages: Int,

    var widgetId: Int
)
