/*
 * Records which characters have been unlocked through a reward and answers whether a given id is
 * unlocked, using the open_characters_from_reward table. Both methods suspend. The insert runs in
 * a transaction, and the check is a cancellable EXISTS query.
 */
package com.lordetix.zenvato.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenCharactersDao_Impl implements OpenCharactersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenCharactersDbo> __insertionAdapterOfOpenCharactersDbo;

  private final Converters __converters = new Converters();

  public OpenCharactersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With OR IGNORE, recording an id that is already unlocked keeps its first date instead of
    // failing, so each id keeps at most one row.
    this.__insertionAdapterOfOpenCharactersDbo = new EntityInsertionAdapter<OpenCharactersDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `open_characters_from_reward` (`id`,`date`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final OpenCharactersDbo entity) {
        statement.bindLong(1, entity.getId());
        // The date is converted to a Long timestamp, and a null result is stored as SQL NULL.
        final Long _tmp = __converters.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
      }
    };
  }

  @Override
  public Object insertRecord(final OpenCharactersDbo openCharactersDbo,
      final Continuation<? super Unit> arg1) {
    // Passing true runs the write inside a Room transaction, handled off the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpenCharactersDbo.insert(openCharactersDbo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object isCharacterUnlocked(final long characterId,
      final Continuation<? super Boolean> arg1) {
    // EXISTS yields exactly one row holding 1 or 0, which the callable turns into true or false.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM open_characters_from_reward WHERE id = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, characterId);
    // Lets Room abort the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releases the query object after its single run, so each call acquires a new one.
          _statement.release();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
