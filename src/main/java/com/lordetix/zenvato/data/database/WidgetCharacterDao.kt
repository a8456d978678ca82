/*
 * Room access to created_character_widgets, where each character record is tied to a widgetId.
 * Callers insert or update rows, fetch one by character id or by widgetId, list all rows, or take
 * the newest by date. The single-row queries declare non-null results, so the EXISTS checks belong
 * before them.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface WidgetCharacterDao {

    /**
     * REPLACE overwrites any row that already has the same character id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCharacterWidget(dbo: WidgetCharacterDbo)

    /**
     * Matches on the primary key id and changes nothing when no such row exists.
     */
    @Update
    suspend fun updateCharacterWidget(dbo: WidgetCharacterDbo)

    @Query("SELECT * FROM created_character_widgets WHERE id = :characterId")
    suspend fun getRecordWhereCharacterId(characterId: Long): WidgetCharacterDbo

    @Query("SELECT * FROM created_character_widgets where widgetId = :widgetId")
    suspend fun getRecordWhereWidgetId(widgetId: Int): WidgetCharacterDbo

    @Query("SELECT * FROM created_character_widgets")
    suspend fun getAllRecords(): List<WidgetCharacterDbo>

    /**
     * Sorting by date descending with LIMIT 1 returns the most recently dated row.
     */
    @Query("SELECT * FROM created_character_widgets ORDER BY date DESC LIMIT 1")
    suspend fun getLastAddedCharacter(): WidgetCharacterDbo

    @Query("SELECT EXISTS(SELECT * FROM created_character_widgets WHERE id = :characterId)")
    suspend fun isWidgetInserted(characterId: Long): Boolean

    @Query("SELECT EXISTS(SELECT * FROM created_character_widgets WHERE widgetId = :widgetId)")
    suspend fun isWidgetInsertedWithCorrectId(widgetId: Int): Boolean
}
