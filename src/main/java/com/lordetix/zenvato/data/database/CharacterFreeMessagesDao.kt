package com.lordetix.zenvato.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CharacterFreeMessagesDao {

    /**
     * For a stored id only; getRecordOrNull is the lookup that may find nothing.
     */
    @Query("SELECT * FROM character_free_messages_2 WHERE id == :id")
    suspend fun getRecord(id: Long): CharacterFreeMessageDbo

    @Query("SELECT * FROM character_free_messages_2 WHERE id == :id")
    suspend fun getRecordOrNull(id: Long): CharacterFreeMessageDbo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: CharacterFreeMessageDbo)
}
