/*
 * Keeps a per-character count of free messages used on the current calendar day and reports how
 * many remain. Both public methods first ensure a record exists, then reset it to zero if its date
 * is not today, and only then read it. The reset step reads the record without a null check, so
 * the creation step must run before it.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import com.lordetix.zenvato.data.database.CharacterFreeMessageDbo
import com.lordetix.zenvato.data.database.CharacterFreeMessagesDao
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.repositories.FreeMessageRepository
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class FreeMessageRepositoryImpl @Inject constructor(
    private val characterFreeMessagesDao: CharacterFreeMessagesDao
) : FreeMessageRepository {
    private suspend fun createIfNull(characterId: Long) {
        val existingRecord = characterFreeMessagesDao.getRecordOrNull(characterId)
        if (existingRecord != null) return
        val newDbo = createNewEmptyDbo(characterId)
        characterFreeMessagesDao.insertRecord(newDbo)
    }
    private fun createNewEmptyDbo(characterId: Long): CharacterFreeMessageDbo {
        return CharacterFreeMessageDbo(
            id = characterId,
            date = getTodayDate(),
            messagesUsedCount = 0
        )
    }
    /**
     * Compares year, month and day in the default time zone and ignores the time of day, so 23:59
     * and 00:01 the next morning count as different days.
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance().apply { time = date1 }
        val calendar2 = Calendar.getInstance().apply { time = date2 }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
    }
    private fun getTodayDate(): Date = Date()
    /**
     * When the stored date is another day, writes a zero-count record dated today under the same
     * id, so counting restarts at the first call of each day.
     */
    private suspend fun updateIfDateIsNotToday(characterId: Long) {
        val existItem = characterFreeMessagesDao.getRecord(characterId)
        val todayDate = getTodayDate()
        if (isSameDay(existItem.date, todayDate)) return

        val newDbo = createNewEmptyDbo(characterId)
        characterFreeMessagesDao.insertRecord(newDbo)
    }
    override suspend fun getCountOfFreeMessages(characterId: Long): Int {
        createIfNull(characterId)
        updateIfDateIsNotToday(characterId)
        val messages = characterFreeMessagesDao.getRecord(characterId)
        // A limit of 10 with 12 messages used gives -2, which the when below turns into 0.
        val freeCount = RemoteConfigHelper.messagesBeforeOffline().toInt() - messages.messagesUsedCount
        return when {
            freeCount < 0 -> 0
            else -> freeCount
        }
    }
    override suspend fun oneMessageUsed(characterId: Long) {
        createIfNull(characterId)
        updateIfDateIsNotToday(characterId)
        val oldDboItem = characterFreeMessagesDao.getRecord(characterId)
        // The incremented count is built from the value just read and stored back under the same
        // id.
        val newDboItem = oldDboItem.copy(messagesUsedCount = oldDboItem.messagesUsedCount + 1)
        characterFreeMessagesDao.insertRecord(newDboItem)
    }
}
