/*
 * A Room row marking one character id as unlocked by a reward, with the date.
 */
package com.lordetix.zenvato.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The id is the primary key and also uniquely indexed, so each character appears at most once.
 */
@Entity(
    tableName = "open_characters_from_reward",
    indices = [Index(value = ["id"], unique = true)]
)
data class OpenCharactersDbo(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "date") val date: Date
)
