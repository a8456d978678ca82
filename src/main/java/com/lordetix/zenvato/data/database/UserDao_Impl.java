/*
 * Stores user records (id, coins, name, language, gender) in the users table and reads all of them
 * back. The constructor's insertion adapter turns a UserDbo into a row and writes Gender as text
 * through __Gender_enumToString. getAll turns each row back into a UserDbo and parses the text
 * with __Gender_stringToEnum. Both public methods block on the caller's thread. The two private
 * converters must stay in step: any text the first writes must be accepted by the second, or
 * getAll throws when it reaches that row.
 */
package com.lordetix.zenvato.data.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import com.lordetix.zenvato.domain.entities.Gender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserDbo> __insertionAdapterOfUserDbo;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDbo = new EntityInsertionAdapter<UserDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite chooses the key for a new user. A non-zero
        // id that conflicts with a stored row's key replaces that row. For example, saving id 3
        // with coins 50 overwrites the coins stored earlier for id 3.
        return "INSERT OR REPLACE INTO `users` (`id`,`coins`,`name`,`language`,`gender`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserDbo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCoins());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getLanguage());
        final String _tmp;
        // Gender is stored as its constant name, so FEMALE is written as the text "FEMALE".
        _tmp = __Gender_enumToString(entity.getGender());
        statement.bindString(5, _tmp);
      }
    };
  }

  @Override
  public void insert(final UserDbo user) {
    // The transaction commits only if insert returns normally. If insert throws, the finally block
    // ends the transaction uncommitted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDbo.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserDbo> getAll() {
    final String _sql = "SELECT * FROM users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      // The list is pre-sized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<UserDbo> _result = new ArrayList<UserDbo>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once, or none at all.
      while (_cursor.moveToNext()) {
        final UserDbo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCoins;
        _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final Gender _tmpGender;
        final String _tmp;
        // The stored text goes straight into __Gender_stringToEnum. Any text other than exactly
        // MALE, FEMALE or OTHER makes the whole getAll call throw. A NULL column gives null, and
        // switching on null throws NullPointerException.
        _tmp = _cursor.getString(_cursorIndexOfGender);
        _tmpGender = __Gender_stringToEnum(_tmp);
        _item = new UserDbo(_tmpId,_tmpCoins,_tmpName,_tmpLanguage,_tmpGender);
        _result.add(_item);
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

  /**
   * Each listed constant maps to the exact text that __Gender_stringToEnum accepts. The default
   * branch throws for any Gender constant not listed here.
   */
  private String __Gender_enumToString(@NonNull final Gender _value) {
    switch (_value) {
      case MALE: return "MALE";
      case FEMALE: return "FEMALE";
      case OTHER: return "OTHER";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * This is the inverse of __Gender_enumToString. Matching is exact and case-sensitive, so "male"
   * throws instead of mapping to MALE.
   */
  private Gender __Gender_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MALE": return Gender.MALE;
      case "FEMALE": return Gender.FEMALE;
      case "OTHER": return Gender.OTHER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
