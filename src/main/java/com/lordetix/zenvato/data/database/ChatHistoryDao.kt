package com.lordetix.zenvato.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatHistoryDao {

    /**
     * Returns an empty list when the character has no messages.
     */
    @Query("SELECT * FROM chat_history WHERE characterId=:characterId")
    suspend fun getRecord(characterId: Long): List<ChatHistoryItemDbo>

    @Query("SELECT * FROM chat_history WHERE characterId=:characterId and id=:id")
    suspend fun getRecord(characterId: Long, id: Long): ChatHistoryItemDbo

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addMessageToHistory(chatHistoryItemDboDbo: ChatHistoryItemDbo)

    /** Deletes the one row of this character at this date. */
    @Delete
    suspend fun deleteMessage(chatHistoryItemDbo: ChatHistoryItemDbo)

    /**
     * Deletes by message id alone, with no character filter.
     */
    @Query("DELETE FROM chat_history WHERE id=:id")
    suspend fun removeChaTById( id: Long)

    /**
     * Blocking call. Counts only this character's rows where isMessageRead is 0.
     */
    @Query("SELECT COUNT(*) FROM chat_history WHERE characterId=:characterId AND isMessageRead=0")
    fun getCountOfUnreadMessage(characterId: Long): Int

    /**
     * Counts every row in chat_history, read or not, and emits a new value whenever the table
     * changes.
     */
    @get:Query("SELECT COUNT(*) FROM chat_history")
    val countOfUnreadMessage: Flow<Int>
}
