/*
 * Reads and writes rows of the character_free_messages_2 table, each holding an id, a date and a
 * count of messages used. Inserts go through the insertion adapter built in the constructor, which
 * turns the Date into a nullable timestamp through the shared Converters instance. Reads turn the
 * timestamp back into a Date and rebuild a CharacterFreeMessageDbo. Every operation runs through
 * CoroutinesRoom.execute, so callers suspend instead of blocking, and the write runs inside a
 * database transaction.
 */
package com.lordetix.zenvato.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CharacterFreeMessagesDao_Impl implements CharacterFreeMessagesDao {
  private final RoomDatabase __db;

  /**
   * One Converters instance serves the insert binding and both reads, so the Date-to-long mapping
   * is the same in both directions.
   */
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<CharacterFreeMessageDbo> __insertionAdapterOfCharacterFreeMessageDbo;

  public CharacterFreeMessagesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO and reused for every insert. INSERT OR REPLACE means a second record with
    // the same id overwrites the stored row instead of failing.
    this.__insertionAdapterOfCharacterFreeMessageDbo = new EntityInsertionAdapter<CharacterFreeMessageDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `character_free_messages_2` (`id`,`date`,`messagesUsedCount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CharacterFreeMessageDbo entity) {
        statement.bindLong(1, entity.getId());
        // The converter may return null, so the date column is bound to SQL NULL in that case;
        // unboxing a null Long would throw instead.
        final Long _tmp = __converters.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.getMessagesUsedCount());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertRecord(final CharacterFreeMessageDbo item,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the block in Room's transaction context. The explicit begin,
    // mark-successful and end steps commit only if insert returns normally; if it throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCharacterFreeMessageDbo.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecord(final long characterId,
      final Continuation<? super CharacterFreeMessageDbo> $completion) {
    final String _sql = "SELECT * FROM character_free_messages_2 WHERE id = ? LIMIT 1";
    // The pooled query object is released in the callable's finally block, so it must not be
    // touched after the query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, characterId);
    // The signal lets a cancelled calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CharacterFreeMessageDbo>() {
      @Override
      @NonNull
      public CharacterFreeMessageDbo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMessagesUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messagesUsedCount");
          final CharacterFreeMessageDbo _result;
          // Only the first row is read. When no row has the id, the method resolves to null rather
          // than throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmpDate;
            final Date _tmp_1 = __converters.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              // A row whose date column is NULL, or whose timestamp converts to null, fails here
              // with IllegalStateException instead of producing an entity.
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final int _tmpMessagesUsedCount;
            _tmpMessagesUsedCount = _cursor.getInt(_cursorIndexOfMessagesUsedCount);
            _result = new CharacterFreeMessageDbo(_tmpId,_tmpDate,_tmpMessagesUsedCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecordOrNull(final long characterId,
      final Continuation<? super CharacterFreeMessageDbo> $completion) {
    // Same query and row mapping as getRecord, including the exception on a null date, so a
    // missing id resolves to null here as well.
    final String _sql = "SELECT * FROM character_free_messages_2 WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, characterId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CharacterFreeMessageDbo>() {
      @Override
      public CharacterFreeMessageDbo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMessagesUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messagesUsedCount");
          final CharacterFreeMessageDbo _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmpDate;
            final Date _tmp_1 = __converters.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final int _tmpMessagesUsedCount;
            _tmpMessagesUsedCount = _cursor.getInt(_cursorIndexOfMessagesUsedCount);
            _result = new CharacterFreeMessageDbo(_tmpId,_tmpDate,_tmpMessagesUsedCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
