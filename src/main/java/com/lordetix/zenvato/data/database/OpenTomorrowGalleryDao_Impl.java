/*
 * Saves and looks up a date record for a gallery in the open_tomorrow_gallery table, matched by an
 * idWithCategory string. setDateOpenPhotos writes one OpenTomorrowGalleryDbo through the insertion
 * adapter built in the constructor, inside a transaction run through CoroutinesRoom with the
 * caller's Continuation. getDate is a blocking call that reads the first matching row into a new
 * OpenTomorrowGalleryDbo, or returns null. The insert's bind order and the read's column names
 * both depend on the same three columns: id, idWithCategory and date.
 */
package com.lordetix.zenvato.data.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class OpenTomorrowGalleryDao_Impl implements OpenTomorrowGalleryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenTomorrowGalleryDbo> __insertionAdapterOfOpenTomorrowGalleryDbo;

  public OpenTomorrowGalleryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenTomorrowGalleryDbo = new EntityInsertionAdapter<OpenTomorrowGalleryDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE deletes any stored row that conflicts on a key or unique column and then
        // inserts the new one, so a repeated save overwrites rather than fails. The id is bound as
        // given, with no nullif, so an id of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `open_tomorrow_gallery` (`id`,`idWithCategory`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OpenTomorrowGalleryDbo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getIdWithCategory());
        // The int date is widened to a long for binding, and getDate reads it back with getInt.
        statement.bindLong(3, entity.getDate());
      }
    };
  }

  @Override
  public Object setDateOpenPhotos(final OpenTomorrowGalleryDbo openTomorrowGalleryDbo,
      final Continuation<? super Unit> continuation) {
    // Passing true runs the Callable as a transaction call. The finally block ends the
    // transaction, which rolls back if insert threw before setTransactionSuccessful.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpenTomorrowGalleryDbo.insert(openTomorrowGalleryDbo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public OpenTomorrowGalleryDbo getDate(final String idWithCategory) {
    // If several rows share one idWithCategory, LIMIT 1 keeps only the first one SQLite returns.
    // There is no ORDER BY, so which row that is is not fixed.
    final String _sql = "SELECT * FROM open_tomorrow_gallery WHERE idWithCategory = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idWithCategory);
    // This method blocks the calling thread. Room's check throws if it is called from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are resolved by name once, before any row is read. A missing column throws
      // here instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWithCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "idWithCategory");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final OpenTomorrowGalleryDbo _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdWithCategory;
        _tmpIdWithCategory = _cursor.getString(_cursorIndexOfIdWithCategory);
        final int _tmpDate;
        _tmpDate = _cursor.getInt(_cursorIndexOfDate);
        _result = new OpenTomorrowGalleryDbo(_tmpId,_tmpIdWithCategory,_tmpDate);
      } else {
        // No matching row gives null, so a caller must handle a gallery that has no stored date
        // yet.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
