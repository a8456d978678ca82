/*
 * Tracks free-message usage per character in DAO records holding a character id, a date and a used
 * count. Both counter methods first call ensureRecord and then resetIfNewMonth, so a record exists
 * and any record whose date is not today is replaced with a zero count. Only then do they read the
 * count or increment it. Because the reset compares day, month and year, the count restarts on
 * each new calendar day.
 */
package app.core

import android.util.Log
import com.lordetix.zenvato.data.database.CharacterFreeMessageDbo
import com.lordetix.zenvato.data.database.CharacterFreeMessagesDao
import app.util.ChatLimitHelper
import com.lordetix.zenvato.domain.repositories.FreeMessageCounter
import java.util.Calendar
import java.util.Date

class FreeMessageTracker(private val dao: CharacterFreeMessagesDao) :
    FreeMessageCounter {
    override suspend fun ensureRecord(characterId: Long) {
        // Creates a zero-used record dated now only when none exists, so calling it repeatedly is
        // harmless.
        if (dao.getRecordOrNull(characterId) == null) {
            dao.insertRecord(
                CharacterFreeMessageDbo(characterId, Date(), 0)
            )
        }
    }

    override suspend fun resetIfNewMonth(characterId: Long) {
        val today = Date()
        // getRecord is read as non-null, so ensureRecord must run first.
        val dateToCheck = dao.getRecord(characterId).date
        val calendarToday = Calendar.getInstance().apply {
            time = today
        }
        val calendarToCheck = Calendar.getInstance().apply {
            time = dateToCheck
        }
        // Day, month and year must all match. For example, a stored date of 31 Jan and today 1 Feb
        // differ in day and month, so a new zero record with today's date is stored.
        val isDateSame = (calendarToday.get(Calendar.DAY_OF_MONTH) == calendarToCheck.get(Calendar.DAY_OF_MONTH) &&
                calendarToday.get(Calendar.MONTH) == calendarToCheck.get(Calendar.MONTH) &&
                calendarToday.get(Calendar.YEAR) == calendarToCheck.get(Calendar.YEAR))
        if (!isDateSame) {
            dao.insertRecord(
                CharacterFreeMessageDbo(characterId, Date(), 0)
            )
        }
    }

    override suspend fun getRemainingFreeMessages(characterId: Long): Int {
        Log.d("tag_retrofit", "getCountOfFreeMessages 0")
        ensureRecord(characterId)
        Log.d("tag_retrofit", "getCountOfFreeMessages 1")
        resetIfNewMonth(characterId)
        Log.d("tag_retrofit", "getCountOfFreeMessages 2")
        val record = dao.getRecord(characterId)
        Log.d("tag_retrofit", "getCountOfFreeMessages 3")
        val available =
                ChatLimitHelper.maxFreeMessages().toInt() - record.messagesUsedCount
        Log.d("tag_retrofit", "getCountOfFreeMessages 4")
        // Clamps negative results. With a limit of 10 and 12 used, 10 − 12 = −2, so 0 is returned.
        return available.takeIf { it >= 0 } ?: 0
    }

    override suspend fun incrementUsedCount(characterId: Long) {
        ensureRecord(characterId)
        resetIfNewMonth(characterId)
        val record = dao.getRecord(characterId)
        // copy keeps the record's stored date, so incrementing never moves the reset day forward.
        dao.insertRecord(record.copy(messagesUsedCount = record.messagesUsedCount + 1))
    }
}
