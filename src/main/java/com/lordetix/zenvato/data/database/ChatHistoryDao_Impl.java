/*
 * Stores and queries chat messages in the chat_history table, addressed in queries by characterId
 * and date. Writes go through a reusable insertion adapter and a pooled delete statement, both
 * prepared in the constructor, and each write runs inside a transaction through
 * CoroutinesRoom.execute so callers suspend. Reads map each cursor row field by field and turn the
 * 0/1 integer columns back into booleans. Unread counts come either from a blocking query for one
 * character or from a Flow that re-runs whenever chat_history changes.
 */
package com.lordetix.zenvato.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ChatHistoryDao_Impl implements ChatHistoryDao {
  private final RoomDatabase __db;

  /**
   * Reused for every addMessageToHistory call; the column list in its query must stay in the same
   * order as the fourteen bind indexes below.
   */
  private final EntityInsertionAdapter<ChatHistoryItemDbo> __insertionAdapterOfChatHistoryItemDbo;

  /**
   * Room hands out its cached compiled statement when that statement is free, so every acquire
   * must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveChaTById;

  public ChatHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatHistoryItemDbo = new EntityInsertionAdapter<ChatHistoryItemDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE makes a row that collides on the table's key overwrite the stored row,
        // so saving an item again with the same key replaces it.
        return "INSERT OR REPLACE INTO `chat_history` (`characterId`,`date`,`message`,`sendByUser`,`isIncludeImage`,`imageUrl`,`blurImageSavedPosition`,`isPremiumTopic`,`defaultBlurSavedPosition`,`skipItForRequest`,`countMessageWithImage`,`isMessageRead`,`isHiddenByUser`,`isFreeImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatHistoryItemDbo entity) {
        statement.bindLong(1, entity.getCharacterId());
        statement.bindLong(2, entity.getDate());
        // message and imageUrl are bound with bindString and have no null branch.
        statement.bindString(3, entity.getMessage());
        // Booleans are stored as 1 or 0; the reads below treat any nonzero value as true, so this
        // mapping and that one must change together.
        final int _tmp = entity.getSendByUser() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isIncludeImage() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindString(6, entity.getImageUrl());
        statement.bindLong(7, entity.getBlurImageSavedPosition());
        final int _tmp_2 = entity.isPremiumTopic() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        statement.bindLong(9, entity.getDefaultBlurSavedPosition());
        final int _tmp_3 = entity.getSkipItForRequest() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        statement.bindLong(11, entity.getCountMessageWithImage());
        final int _tmp_4 = entity.isMessageRead() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.isHiddenByUser() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = entity.isFreeImage() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
      }
    };
    // The placeholder is bound to a characterId on each call, so this one compiled statement
    // serves every removeChaTById call.
    this.__preparedStmtOfRemoveChaTById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chat_history WHERE characterId = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object addMessageToHistory(final ChatHistoryItemDbo item,
      final Continuation<? super Unit> $completion) {
    // Runs in a transaction; if insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatHistoryItemDbo.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public int getCountOfUnreadMessage(final long characterId) {
    // Counts distinct dates, not rows: unread rows for one character dated 100, 100 and 200 give
    // 2.
    final String _sql = "SELECT COUNT(DISTINCT date) FROM chat_history WHERE characterId = ? AND isMessageRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, characterId);
    // This overload is synchronous; the assertion throws if it is called from a thread that holds
    // a suspending transaction, where Room does not allow blocking queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT returns one row, so the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<Integer> getCountOfUnreadMessage() {
    // Counts characters that have at least one unread row: two unread rows for character 1 and one
    // for character 2 give 2.
    final String _sql = "SELECT COUNT(DISTINCT characterId) FROM chat_history WHERE isMessageRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<Integer> _callable = new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The callable runs again on each table change, so it closes only the cursor and keeps the
        // query for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = Integer.valueOf(0);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    };
    // Block bound to the chat_history table, wrapped as a Flow
    return CoroutinesRoom.createFlow(__db, false, new String[] {"chat_history"}, _callable);
  }

  @Override
  public Object getRecord(final long characterId, final long date,
      final Continuation<? super ChatHistoryItemDbo> $completion) {
    // Both keys must match. If several rows share them, only the first row SQLite returns is
    // mapped, and no match resolves to null.
    final String _sql = "SELECT * FROM chat_history WHERE characterId = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, characterId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Cancelling the calling coroutine cancels the query through the signal; the cursor and
    // statement are released in finally either way.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatHistoryItemDbo>() {
      @Override
      public ChatHistoryItemDbo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // getColumnIndexOrThrow throws at once if the result lacks any expected column, for
          // example after a schema change.
          final int _cursorIndexOfCharacterId = CursorUtil.getColumnIndexOrThrow(_cursor, "characterId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSendByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "sendByUser");
          final int _cursorIndexOfIsIncludeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncludeImage");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfBlurImageSavedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "blurImageSavedPosition");
          final int _cursorIndexOfIsPremiumTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremiumTopic");
          final int _cursorIndexOfDefaultBlurSavedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultBlurSavedPosition");
          final int _cursorIndexOfSkipItForRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "skipItForRequest");
          final int _cursorIndexOfCountMessageWithImage = CursorUtil.getColumnIndexOrThrow(_cursor, "countMessageWithImage");
          final int _cursorIndexOfIsMessageRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isMessageRead");
          final int _cursorIndexOfIsHiddenByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isHiddenByUser");
          final int _cursorIndexOfIsFreeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeImage");
          final ChatHistoryItemDbo _result;
          if (_cursor.moveToFirst()) {
            final long _tmpCharacterId;
            _tmpCharacterId = _cursor.getLong(_cursorIndexOfCharacterId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final boolean _tmpSendByUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSendByUser);
            // Any nonzero stored value reads as true, matching the 1 or 0 written by the insertion
            // adapter.
            _tmpSendByUser = _tmp != 0;
            final boolean _tmpIsIncludeImage;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsIncludeImage);
            _tmpIsIncludeImage = _tmp_1 != 0;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final int _tmpBlurImageSavedPosition;
            _tmpBlurImageSavedPosition = _cursor.getInt(_cursorIndexOfBlurImageSavedPosition);
            final boolean _tmpIsPremiumTopic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPremiumTopic);
            _tmpIsPremiumTopic = _tmp_2 != 0;
            final int _tmpDefaultBlurSavedPosition;
            _tmpDefaultBlurSavedPosition = _cursor.getInt(_cursorIndexOfDefaultBlurSavedPosition);
            final boolean _tmpSkipItForRequest;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSkipItForRequest);
            _tmpSkipItForRequest = _tmp_3 != 0;
            final int _tmpCountMessageWithImage;
            _tmpCountMessageWithImage = _cursor.getInt(_cursorIndexOfCountMessageWithImage);
            final boolean _tmpIsMessageRead;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsMessageRead);
            _tmpIsMessageRead = _tmp_4 != 0;
            final boolean _tmpIsHiddenByUser;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHiddenByUser);
            _tmpIsHiddenByUser = _tmp_5 != 0;
            final boolean _tmpIsFreeImage;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFreeImage);
            _tmpIsFreeImage = _tmp_6 != 0;
            // Arguments are positional, so swapping two of the boolean or int arguments still
            // compiles but silently stores values in the wrong fields.
            _result = new ChatHistoryItemDbo(_tmpCharacterId,_tmpDate,_tmpMessage,_tmpSendByUser,_tmpIsIncludeImage,_tmpImageUrl,_tmpBlurImageSavedPosition,_tmpIsPremiumTopic,_tmpDefaultBlurSavedPosition,_tmpSkipItForRequest,_tmpCountMessageWithImage,_tmpIsMessageRead,_tmpIsHiddenByUser,_tmpIsFreeImage);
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
  public Object getRecord(final long characterId,
      final Continuation<? super List<ChatHistoryItemDbo>> $completion) {
    // This overload returns every row for the character. The query has no ORDER BY, so the list
    // comes in whatever order SQLite returns, not sorted by date.
    final String _sql = "SELECT * FROM chat_history WHERE characterId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, characterId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatHistoryItemDbo>>() {
      @Override
      @NonNull
      public List<ChatHistoryItemDbo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCharacterId = CursorUtil.getColumnIndexOrThrow(_cursor, "characterId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSendByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "sendByUser");
          final int _cursorIndexOfIsIncludeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncludeImage");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfBlurImageSavedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "blurImageSavedPosition");
          final int _cursorIndexOfIsPremiumTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremiumTopic");
          final int _cursorIndexOfDefaultBlurSavedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultBlurSavedPosition");
          final int _cursorIndexOfSkipItForRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "skipItForRequest");
          final int _cursorIndexOfCountMessageWithImage = CursorUtil.getColumnIndexOrThrow(_cursor, "countMessageWithImage");
          final int _cursorIndexOfIsMessageRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isMessageRead");
          final int _cursorIndexOfIsHiddenByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isHiddenByUser");
          final int _cursorIndexOfIsFreeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeImage");
          // The list is presized to the row count; with no rows the method returns an empty list,
          // never null.
          final List<ChatHistoryItemDbo> _result = new ArrayList<ChatHistoryItemDbo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatHistoryItemDbo _item;
            final long _tmpCharacterId;
            _tmpCharacterId = _cursor.getLong(_cursorIndexOfCharacterId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final boolean _tmpSendByUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSendByUser);
            _tmpSendByUser = _tmp != 0;
            final boolean _tmpIsIncludeImage;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsIncludeImage);
            _tmpIsIncludeImage = _tmp_1 != 0;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final int _tmpBlurImageSavedPosition;
            _tmpBlurImageSavedPosition = _cursor.getInt(_cursorIndexOfBlurImageSavedPosition);
            final boolean _tmpIsPremiumTopic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPremiumTopic);
            _tmpIsPremiumTopic = _tmp_2 != 0;
            final int _tmpDefaultBlurSavedPosition;
            _tmpDefaultBlurSavedPosition = _cursor.getInt(_cursorIndexOfDefaultBlurSavedPosition);
            final boolean _tmpSkipItForRequest;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSkipItForRequest);
            _tmpSkipItForRequest = _tmp_3 != 0;
            final int _tmpCountMessageWithImage;
            _tmpCountMessageWithImage = _cursor.getInt(_cursorIndexOfCountMessageWithImage);
            final boolean _tmpIsMessageRead;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsMessageRead);
            _tmpIsMessageRead = _tmp_4 != 0;
            final boolean _tmpIsHiddenByUser;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHiddenByUser);
            _tmpIsHiddenByUser = _tmp_5 != 0;
            final boolean _tmpIsFreeImage;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFreeImage);
            _tmpIsFreeImage = _tmp_6 != 0;
            _item = new ChatHistoryItemDbo(_tmpCharacterId,_tmpDate,_tmpMessage,_tmpSendByUser,_tmpIsIncludeImage,_tmpImageUrl,_tmpBlurImageSavedPosition,_tmpIsPremiumTopic,_tmpDefaultBlurSavedPosition,_tmpSkipItForRequest,_tmpCountMessageWithImage,_tmpIsMessageRead,_tmpIsHiddenByUser,_tmpIsFreeImage);
            // Each row becomes its own entity, mapped exactly as in the single-row lookup above.
            _result.add(_item);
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
  public Object removeChaTById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The pooled statement is acquired before the transaction and released in the outer
        // finally, after endTransaction, so it goes back to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveChaTById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Deletes every message of that character in one statement; the count of deleted rows
            // is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveChaTById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMessage(final ChatHistoryItemDbo item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Compiles a new statement on each call instead of using a pooled one. Only the item's
        // characterId and date are used, so its other fields need not match the stored row.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM chat_history WHERE characterId = ? AND date = ?");
        _stmt.bindLong(1, item.getCharacterId());
        _stmt.bindLong(2, item.getDate());
        __db.beginTransaction();
        try {
          // If no row matches, nothing is deleted and no error is raised.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
