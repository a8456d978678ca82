/*
 * Stores and checks which characters were unlocked by a reward, using the
 * open_characters_from_reward table.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OpenCharactersDao {
    /**
     * IGNORE keeps the existing row when the id is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRecord(record: OpenCharactersDbo)

    /**
     * Returns false for an id that was never inserted.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM open_characters_from_reward WHERE id = :characterId)")
    suspend fun isCharacterUnlocked(characterId: Long): Boolean
}
