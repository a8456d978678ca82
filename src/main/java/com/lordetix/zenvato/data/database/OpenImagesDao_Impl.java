/*
 * Records which image URLs have been unlocked in the opened_images_from_reward table and answers
 * whether a given URL is among them. The constructor builds one insertion adapter that holds the
 * INSERT text and binds an OpenImagesDbo's id and imageUrl into it. rewardForImageWasWatched
 * reuses that adapter inside a write transaction, and isImageUnlocked runs a one-row EXISTS query.
 * Both hand their work to CoroutinesRoom.execute with the caller's Continuation, which receives
 * the result.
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

public final class OpenImagesDao_Impl implements OpenImagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenImagesDbo> __insertionAdapterOfOpenImagesDbo;

  public OpenImagesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenImagesDbo = new EntityInsertionAdapter<OpenImagesDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with the default id is inserted
        // without a fixed key. INSERT OR IGNORE skips a row that conflicts on a key or unique
        // column instead of failing.
        return "INSERT OR IGNORE INTO `opened_images_from_reward` (`id`,`imageUrl`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final OpenImagesDbo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getImageUrl());
      }
    };
  }

  @Override
  public Object rewardForImageWasWatched(final OpenImagesDbo openImagesDbo,
      final Continuation<? super Unit> continuation) {
    // Passing true runs the Callable as a transaction call. The explicit begin and end inside
    // still wrap the single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpenImagesDbo.insert(openImagesDbo);
          // The transaction commits only if it was marked successful before endTransaction, so an
          // exception from insert rolls it back. A row skipped by OR IGNORE is not an error, so
          // the call still completes with Unit.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object isImageUnlocked(final String imageUrl, final Continuation<? super Boolean> continuation) {
    // EXISTS always yields one row holding 1 or 0, and LIMIT 1 stops the inner scan at the first
    // match.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM opened_images_from_reward WHERE imageUrl = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, imageUrl);
    // This signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          // For an EXISTS query the cursor has exactly one row. The else branch only guards an
          // empty cursor by answering false.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement is released on every path, including
          // exceptions. The statement must not be reused after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
