/*
 * Stores, updates, deletes and reads character rows in the created_girls table through Room. Both
 * writers bind the same 25 values in the same order and differ only in the conflict clause:
 * insertGirl keeps an existing row with the same id, and updateGirl overwrites it. The readers
 * rebuild each GirlDbo by column name. They turn 0/1 integers back into booleans and decode the
 * hobbies JSON string with the same Converters instance that encoded it. The blocking methods
 * refuse to run inside a suspending transaction. girlsCountFlow instead returns a Flow that
 * re-counts the table whenever it changes.
 */
package com.lordetix.zenvato.data.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GirlCreateDao_Impl implements GirlCreateDao {
  // Handles every transaction and query in this class, and is passed to each adapter and shared
  // statement so they compile against the same database.
  private final RoomDatabase __db;

  // Writer behind insertGirl, which leaves any row already holding the same id untouched.
  private final EntityInsertionAdapter<GirlDbo> __insertionAdapterOfGirlDbo;

  // Writer behind updateGirl, which replaces any row already holding the same id.
  private final EntityInsertionAdapter<GirlDbo> __insertionAdapterOfGirlDbo_1;

  // A single compiled DELETE that is reused across removeCharacter calls. Each use must be paired
  // acquire/release so the next caller can take it again.
  private final SharedSQLiteStatement __preparedStmtOfRemoveCharacter;

  // Converts the hobbies list to a JSON string on write and back on read, so a hobbies change
  // round-trips only if listToJson and jsonToList stay inverse.
  private final Converters __converters = new Converters();

  public GirlCreateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGirlDbo = new EntityInsertionAdapter<GirlDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets a key assigned
        // by SQLite, while id 7 is stored as 7. With OR IGNORE, inserting id 7 when a row with id
        // 7 exists changes nothing and raises no error.
        return "INSERT OR IGNORE INTO `created_girls` (`id`,`avatarUrl`,`imageUrl`,`beachGallery`,`name`,`relationship`,`mood`,`behavior`,`mindSet`,`isGenerated`,`customRelationship`,`unreadMessageCount`,`sentImagesInAppNotificationCount`,`createdCharacterTime`,`behaviour`,`exp`,`lastSentBeachImageIndex`,`lastSentHotImageIndex`,`wasChatOpened`,`createdOnNewScreens`,`relationshipNew`,`occupation`,`personality`,`hobbies`,`galvaVexNew`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GirlDbo entity) {
        // Positions 1 to 25 must follow the column list in createQuery exactly. Adding or
        // reordering a column means changing both the query and every bind index below.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getAvatarUrl());
        statement.bindString(3, entity.getImageUrl());
        // Booleans are stored as 1 or 0, and the readers treat any non-zero value as true.
        final int _tmp = entity.getBeachGallery() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindString(5, entity.getName());
        statement.bindLong(6, entity.getRelationship());
        statement.bindLong(7, entity.getMood());
        statement.bindLong(8, entity.getBehavior());
        statement.bindLong(9, entity.getMindSet());
        final int _tmp_1 = entity.isGenerated() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        // customRelationship is the only value here that can be written as SQL NULL, and the
        // readers check isNull for this column alone.
        if (entity.getCustomRelationship() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCustomRelationship());
        }
        statement.bindLong(12, entity.getUnreadMessageCount());
        statement.bindLong(13, entity.getSentImagesInAppNotificationCount());
        statement.bindLong(14, entity.getCreatedCharacterTime());
        statement.bindLong(15, entity.getBehaviour());
        statement.bindLong(16, entity.getExp());
        statement.bindLong(17, entity.getLastSentBeachImageIndex());
        statement.bindLong(18, entity.getLastSentHotImageIndex());
        final int _tmp_2 = entity.getWasChatOpened() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        final int _tmp_3 = entity.getCreatedOnNewScreens() ? 1 : 0;
        statement.bindLong(20, _tmp_3);
        statement.bindString(21, entity.getRelationshipNew());
        statement.bindString(22, entity.getOccupation());
        statement.bindString(23, entity.getPersonality());
        // The whole hobbies list is stored in one text column as JSON, so rows cannot be filtered
        // on a single hobby in SQL.
        final String _tmp_4 = __converters.listToJson(entity.getHobbies());
        statement.bindString(24, _tmp_4);
        statement.bindLong(25, entity.getGalvaVexNew());
      }
    };
    this.__insertionAdapterOfGirlDbo_1 = new EntityInsertionAdapter<GirlDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE deletes a conflicting row with the same id and inserts this one, so updating
        // an id that is not stored yet simply creates it. Because of nullif, an entity with id 0
        // is inserted as a new row rather than updating anything.
        return "INSERT OR REPLACE INTO `created_girls` (`id`,`avatarUrl`,`imageUrl`,`beachGallery`,`name`,`relationship`,`mood`,`behavior`,`mindSet`,`isGenerated`,`customRelationship`,`unreadMessageCount`,`sentImagesInAppNotificationCount`,`createdCharacterTime`,`behaviour`,`exp`,`lastSentBeachImageIndex`,`lastSentHotImageIndex`,`wasChatOpened`,`createdOnNewScreens`,`relationshipNew`,`occupation`,`personality`,`hobbies`,`galvaVexNew`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GirlDbo entity) {
        // Identical binding to the OR IGNORE adapter, so any column change must be made in both
        // bind methods.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getAvatarUrl());
        statement.bindString(3, entity.getImageUrl());
        final int _tmp = entity.getBeachGallery() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindString(5, entity.getName());
        statement.bindLong(6, entity.getRelationship());
        statement.bindLong(7, entity.getMood());
        statement.bindLong(8, entity.getBehavior());
        statement.bindLong(9, entity.getMindSet());
        final int _tmp_1 = entity.isGenerated() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (entity.getCustomRelationship() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCustomRelationship());
        }
        statement.bindLong(12, entity.getUnreadMessageCount());
        statement.bindLong(13, entity.getSentImagesInAppNotificationCount());
        statement.bindLong(14, entity.getCreatedCharacterTime());
        statement.bindLong(15, entity.getBehaviour());
        statement.bindLong(16, entity.getExp());
        statement.bindLong(17, entity.getLastSentBeachImageIndex());
        statement.bindLong(18, entity.getLastSentHotImageIndex());
        final int _tmp_2 = entity.getWasChatOpened() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        final int _tmp_3 = entity.getCreatedOnNewScreens() ? 1 : 0;
        statement.bindLong(20, _tmp_3);
        statement.bindString(21, entity.getRelationshipNew());
        statement.bindString(22, entity.getOccupation());
        statement.bindString(23, entity.getPersonality());
        final String _tmp_4 = __converters.listToJson(entity.getHobbies());
        statement.bindString(24, _tmp_4);
        statement.bindLong(25, entity.getGalvaVexNew());
      }
    };
    this.__preparedStmtOfRemoveCharacter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A missing id deletes nothing and raises no error.
        final String _query = "DELETE FROM created_girls WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertGirl(final GirlDbo girl) {
    // Fails fast if this blocking call is made from inside a coroutine-based Room transaction,
    // which would otherwise risk deadlocking the database connection.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception during insert rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGirlDbo.insert(girl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGirl(final GirlDbo girl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the OR REPLACE adapter, so every column of the stored row is overwritten by this
      // entity's values, including counters such as exp and unreadMessageCount.
      __insertionAdapterOfGirlDbo_1.insert(girl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeCharacter(final long girlId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement and binds the id before the transaction opens. The outer
    // finally returns the statement even if the delete throws, so later calls are not blocked.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCharacter.acquire();
    _stmt.bindLong(1, girlId);
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is discarded, so callers cannot tell whether the id existed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveCharacter.release(_stmt);
    }
  }

  @Override
  public List<GirlDbo> getAllGirls() {
    final String _sql = "SELECT * FROM created_girls";
    // Takes a pooled query object with zero bind arguments. It goes back to the pool in the
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. Passing false uses the returned cursor directly
    // instead of copying it into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each column position is looked up once by name before the loop, so the per-row reads below
      // do not depend on column order in the table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
      final int _cursorIndexOfBeachGallery = CursorUtil.getColumnIndex(_cursor, "beachGallery");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndex(_cursor, "relationship");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndex(_cursor, "mood");
      final int _cursorIndexOfBehavior = CursorUtil.getColumnIndex(_cursor, "behavior");
      final int _cursorIndexOfMindSet = CursorUtil.getColumnIndex(_cursor, "mindSet");
      final int _cursorIndexOfIsGenerated = CursorUtil.getColumnIndex(_cursor, "isGenerated");
      final int _cursorIndexOfCustomRelationship = CursorUtil.getColumnIndex(_cursor, "customRelationship");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndex(_cursor, "unreadMessageCount");
      final int _cursorIndexOfSentImagesInAppNotificationCount = CursorUtil.getColumnIndex(_cursor, "sentImagesInAppNotificationCount");
      final int _cursorIndexOfCreatedCharacterTime = CursorUtil.getColumnIndex(_cursor, "createdCharacterTime");
      final int _cursorIndexOfBehaviour = CursorUtil.getColumnIndex(_cursor, "behaviour");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndex(_cursor, "exp");
      final int _cursorIndexOfLastSentBeachImageIndex = CursorUtil.getColumnIndex(_cursor, "lastSentBeachImageIndex");
      final int _cursorIndexOfLastSentHotImageIndex = CursorUtil.getColumnIndex(_cursor, "lastSentHotImageIndex");
      final int _cursorIndexOfWasChatOpened = CursorUtil.getColumnIndex(_cursor, "wasChatOpened");
      final int _cursorIndexOfCreatedOnNewScreens = CursorUtil.getColumnIndex(_cursor, "createdOnNewScreens");
      final int _cursorIndexOfRelationshipNew = CursorUtil.getColumnIndex(_cursor, "relationshipNew");
      final int _cursorIndexOfOccupation = CursorUtil.getColumnIndex(_cursor, "occupation");
      final int _cursorIndexOfPersonality = CursorUtil.getColumnIndex(_cursor, "personality");
      final int _cursorIndexOfHobbies = CursorUtil.getColumnIndex(_cursor, "hobbies");
      final int _cursorIndexOfGalvaVexNew = CursorUtil.getColumnIndex(_cursor, "galvaVexNew");
      // The list is sized to the row count up front, and an empty table yields an empty list
      // rather than null.
      final List<GirlDbo> _result = new ArrayList<GirlDbo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GirlDbo _item;
        final int _tmpId;
        // The id is read as an int even though it is written with bindLong, so ids beyond the int
        // range would not round-trip.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final boolean _tmpBeachGallery;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBeachGallery);
        _tmpBeachGallery = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpRelationship;
        _tmpRelationship = _cursor.getInt(_cursorIndexOfRelationship);
        final int _tmpMood;
        _tmpMood = _cursor.getInt(_cursorIndexOfMood);
        final int _tmpBehavior;
        _tmpBehavior = _cursor.getInt(_cursorIndexOfBehavior);
        final int _tmpMindSet;
        _tmpMindSet = _cursor.getInt(_cursorIndexOfMindSet);
        final boolean _tmpIsGenerated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGenerated);
        _tmpIsGenerated = _tmp_1 != 0;
        final String _tmpCustomRelationship;
        // Only this column is checked for NULL before reading. The other text columns are read as
        // they come.
        if (_cursor.isNull(_cursorIndexOfCustomRelationship)) {
          _tmpCustomRelationship = null;
        } else {
          _tmpCustomRelationship = _cursor.getString(_cursorIndexOfCustomRelationship);
        }
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final int _tmpSentImagesInAppNotificationCount;
        _tmpSentImagesInAppNotificationCount = _cursor.getInt(_cursorIndexOfSentImagesInAppNotificationCount);
        final long _tmpCreatedCharacterTime;
        _tmpCreatedCharacterTime = _cursor.getLong(_cursorIndexOfCreatedCharacterTime);
        final int _tmpBehaviour;
        _tmpBehaviour = _cursor.getInt(_cursorIndexOfBehaviour);
        final int _tmpExp;
        _tmpExp = _cursor.getInt(_cursorIndexOfExp);
        final int _tmpLastSentBeachImageIndex;
        _tmpLastSentBeachImageIndex = _cursor.getInt(_cursorIndexOfLastSentBeachImageIndex);
        final int _tmpLastSentHotImageIndex;
        _tmpLastSentHotImageIndex = _cursor.getInt(_cursorIndexOfLastSentHotImageIndex);
        final boolean _tmpWasChatOpened;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWasChatOpened);
        _tmpWasChatOpened = _tmp_2 != 0;
        final boolean _tmpCreatedOnNewScreens;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedOnNewScreens);
        _tmpCreatedOnNewScreens = _tmp_3 != 0;
        final String _tmpRelationshipNew;
        _tmpRelationshipNew = _cursor.getString(_cursorIndexOfRelationshipNew);
        final String _tmpOccupation;
        _tmpOccupation = _cursor.getString(_cursorIndexOfOccupation);
        final String _tmpPersonality;
        _tmpPersonality = _cursor.getString(_cursorIndexOfPersonality);
        final List<String> _tmpHobbies;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfHobbies);
        // Reverses listToJson to turn the stored JSON text back into the hobbies list.
        _tmpHobbies = __converters.jsonToList(_tmp_4);
        final int _tmpGalvaVexNew;
        _tmpGalvaVexNew = _cursor.getInt(_cursorIndexOfGalvaVexNew);
        // Constructor arguments are passed in the same order as the column list used by the
        // writers.
        _item = new GirlDbo(_tmpId,_tmpAvatarUrl,_tmpImageUrl,_tmpBeachGallery,_tmpName,_tmpRelationship,_tmpMood,_tmpBehavior,_tmpMindSet,_tmpIsGenerated,_tmpCustomRelationship,_tmpUnreadMessageCount,_tmpSentImagesInAppNotificationCount,_tmpCreatedCharacterTime,_tmpBehaviour,_tmpExp,_tmpLastSentBeachImageIndex,_tmpLastSentHotImageIndex,_tmpWasChatOpened,_tmpCreatedOnNewScreens,_tmpRelationshipNew,_tmpOccupation,_tmpPersonality,_tmpHobbies,_tmpGalvaVexNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GirlDbo getGirlById(final int girlId) {
    // LIMIT 1 stops the scan after the first match, since at most one row is expected per id.
    final String _sql = "SELECT * FROM created_girls WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long, the only bind type for integers on the statement.
    _statement.bindLong(_argIndex, girlId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
      final int _cursorIndexOfBeachGallery = CursorUtil.getColumnIndex(_cursor, "beachGallery");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndex(_cursor, "relationship");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndex(_cursor, "mood");
      final int _cursorIndexOfBehavior = CursorUtil.getColumnIndex(_cursor, "behavior");
      final int _cursorIndexOfMindSet = CursorUtil.getColumnIndex(_cursor, "mindSet");
      final int _cursorIndexOfIsGenerated = CursorUtil.getColumnIndex(_cursor, "isGenerated");
      final int _cursorIndexOfCustomRelationship = CursorUtil.getColumnIndex(_cursor, "customRelationship");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndex(_cursor, "unreadMessageCount");
      final int _cursorIndexOfSentImagesInAppNotificationCount = CursorUtil.getColumnIndex(_cursor, "sentImagesInAppNotificationCount");
      final int _cursorIndexOfCreatedCharacterTime = CursorUtil.getColumnIndex(_cursor, "createdCharacterTime");
      final int _cursorIndexOfBehaviour = CursorUtil.getColumnIndex(_cursor, "behaviour");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndex(_cursor, "exp");
      final int _cursorIndexOfLastSentBeachImageIndex = CursorUtil.getColumnIndex(_cursor, "lastSentBeachImageIndex");
      final int _cursorIndexOfLastSentHotImageIndex = CursorUtil.getColumnIndex(_cursor, "lastSentHotImageIndex");
      final int _cursorIndexOfWasChatOpened = CursorUtil.getColumnIndex(_cursor, "wasChatOpened");
      final int _cursorIndexOfCreatedOnNewScreens = CursorUtil.getColumnIndex(_cursor, "createdOnNewScreens");
      final int _cursorIndexOfRelationshipNew = CursorUtil.getColumnIndex(_cursor, "relationshipNew");
      final int _cursorIndexOfOccupation = CursorUtil.getColumnIndex(_cursor, "occupation");
      final int _cursorIndexOfPersonality = CursorUtil.getColumnIndex(_cursor, "personality");
      final int _cursorIndexOfHobbies = CursorUtil.getColumnIndex(_cursor, "hobbies");
      final int _cursorIndexOfGalvaVexNew = CursorUtil.getColumnIndex(_cursor, "galvaVexNew");
      final GirlDbo _result;
      // moveToFirst fails when no row has this id, and the method then returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final boolean _tmpBeachGallery;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBeachGallery);
        _tmpBeachGallery = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpRelationship;
        _tmpRelationship = _cursor.getInt(_cursorIndexOfRelationship);
        final int _tmpMood;
        _tmpMood = _cursor.getInt(_cursorIndexOfMood);
        final int _tmpBehavior;
        _tmpBehavior = _cursor.getInt(_cursorIndexOfBehavior);
        final int _tmpMindSet;
        _tmpMindSet = _cursor.getInt(_cursorIndexOfMindSet);
        final boolean _tmpIsGenerated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGenerated);
        _tmpIsGenerated = _tmp_1 != 0;
        final String _tmpCustomRelationship;
        if (_cursor.isNull(_cursorIndexOfCustomRelationship)) {
          _tmpCustomRelationship = null;
        } else {
          _tmpCustomRelationship = _cursor.getString(_cursorIndexOfCustomRelationship);
        }
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final int _tmpSentImagesInAppNotificationCount;
        _tmpSentImagesInAppNotificationCount = _cursor.getInt(_cursorIndexOfSentImagesInAppNotificationCount);
        final long _tmpCreatedCharacterTime;
        _tmpCreatedCharacterTime = _cursor.getLong(_cursorIndexOfCreatedCharacterTime);
        final int _tmpBehaviour;
        _tmpBehaviour = _cursor.getInt(_cursorIndexOfBehaviour);
        final int _tmpExp;
        _tmpExp = _cursor.getInt(_cursorIndexOfExp);
        final int _tmpLastSentBeachImageIndex;
        _tmpLastSentBeachImageIndex = _cursor.getInt(_cursorIndexOfLastSentBeachImageIndex);
        final int _tmpLastSentHotImageIndex;
        _tmpLastSentHotImageIndex = _cursor.getInt(_cursorIndexOfLastSentHotImageIndex);
        final boolean _tmpWasChatOpened;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWasChatOpened);
        _tmpWasChatOpened = _tmp_2 != 0;
        final boolean _tmpCreatedOnNewScreens;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedOnNewScreens);
        _tmpCreatedOnNewScreens = _tmp_3 != 0;
        final String _tmpRelationshipNew;
        _tmpRelationshipNew = _cursor.getString(_cursorIndexOfRelationshipNew);
        final String _tmpOccupation;
        _tmpOccupation = _cursor.getString(_cursorIndexOfOccupation);
        final String _tmpPersonality;
        _tmpPersonality = _cursor.getString(_cursorIndexOfPersonality);
        final List<String> _tmpHobbies;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfHobbies);
        _tmpHobbies = __converters.jsonToList(_tmp_4);
        final int _tmpGalvaVexNew;
        _tmpGalvaVexNew = _cursor.getInt(_cursorIndexOfGalvaVexNew);
        _result = new GirlDbo(_tmpId,_tmpAvatarUrl,_tmpImageUrl,_tmpBeachGallery,_tmpName,_tmpRelationship,_tmpMood,_tmpBehavior,_tmpMindSet,_tmpIsGenerated,_tmpCustomRelationship,_tmpUnreadMessageCount,_tmpSentImagesInAppNotificationCount,_tmpCreatedCharacterTime,_tmpBehaviour,_tmpExp,_tmpLastSentBeachImageIndex,_tmpLastSentHotImageIndex,_tmpWasChatOpened,_tmpCreatedOnNewScreens,_tmpRelationshipNew,_tmpOccupation,_tmpPersonality,_tmpHobbies,_tmpGalvaVexNew);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GirlDbo getLastGirl() {
    // Picks the row with the largest id. When ids are assigned by SQLite through nullif, that is
    // the highest key handed out. On an empty table the method returns null.
    final String _sql = "SELECT * FROM created_girls ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
      final int _cursorIndexOfBeachGallery = CursorUtil.getColumnIndex(_cursor, "beachGallery");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndex(_cursor, "relationship");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndex(_cursor, "mood");
      final int _cursorIndexOfBehavior = CursorUtil.getColumnIndex(_cursor, "behavior");
      final int _cursorIndexOfMindSet = CursorUtil.getColumnIndex(_cursor, "mindSet");
      final int _cursorIndexOfIsGenerated = CursorUtil.getColumnIndex(_cursor, "isGenerated");
      final int _cursorIndexOfCustomRelationship = CursorUtil.getColumnIndex(_cursor, "customRelationship");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndex(_cursor, "unreadMessageCount");
      final int _cursorIndexOfSentImagesInAppNotificationCount = CursorUtil.getColumnIndex(_cursor, "sentImagesInAppNotificationCount");
      final int _cursorIndexOfCreatedCharacterTime = CursorUtil.getColumnIndex(_cursor, "createdCharacterTime");
      final int _cursorIndexOfBehaviour = CursorUtil.getColumnIndex(_cursor, "behaviour");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndex(_cursor, "exp");
      final int _cursorIndexOfLastSentBeachImageIndex = CursorUtil.getColumnIndex(_cursor, "lastSentBeachImageIndex");
      final int _cursorIndexOfLastSentHotImageIndex = CursorUtil.getColumnIndex(_cursor, "lastSentHotImageIndex");
      final int _cursorIndexOfWasChatOpened = CursorUtil.getColumnIndex(_cursor, "wasChatOpened");
      final int _cursorIndexOfCreatedOnNewScreens = CursorUtil.getColumnIndex(_cursor, "createdOnNewScreens");
      final int _cursorIndexOfRelationshipNew = CursorUtil.getColumnIndex(_cursor, "relationshipNew");
      final int _cursorIndexOfOccupation = CursorUtil.getColumnIndex(_cursor, "occupation");
      final int _cursorIndexOfPersonality = CursorUtil.getColumnIndex(_cursor, "personality");
      final int _cursorIndexOfHobbies = CursorUtil.getColumnIndex(_cursor, "hobbies");
      final int _cursorIndexOfGalvaVexNew = CursorUtil.getColumnIndex(_cursor, "galvaVexNew");
      final GirlDbo _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final boolean _tmpBeachGallery;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBeachGallery);
        _tmpBeachGallery = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpRelationship;
        _tmpRelationship = _cursor.getInt(_cursorIndexOfRelationship);
        final int _tmpMood;
        _tmpMood = _cursor.getInt(_cursorIndexOfMood);
        final int _tmpBehavior;
        _tmpBehavior = _cursor.getInt(_cursorIndexOfBehavior);
        final int _tmpMindSet;
        _tmpMindSet = _cursor.getInt(_cursorIndexOfMindSet);
        final boolean _tmpIsGenerated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGenerated);
        _tmpIsGenerated = _tmp_1 != 0;
        final String _tmpCustomRelationship;
        if (_cursor.isNull(_cursorIndexOfCustomRelationship)) {
          _tmpCustomRelationship = null;
        } else {
          _tmpCustomRelationship = _cursor.getString(_cursorIndexOfCustomRelationship);
        }
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final int _tmpSentImagesInAppNotificationCount;
        _tmpSentImagesInAppNotificationCount = _cursor.getInt(_cursorIndexOfSentImagesInAppNotificationCount);
        final long _tmpCreatedCharacterTime;
        _tmpCreatedCharacterTime = _cursor.getLong(_cursorIndexOfCreatedCharacterTime);
        final int _tmpBehaviour;
        _tmpBehaviour = _cursor.getInt(_cursorIndexOfBehaviour);
        final int _tmpExp;
        _tmpExp = _cursor.getInt(_cursorIndexOfExp);
        final int _tmpLastSentBeachImageIndex;
        _tmpLastSentBeachImageIndex = _cursor.getInt(_cursorIndexOfLastSentBeachImageIndex);
        final int _tmpLastSentHotImageIndex;
        _tmpLastSentHotImageIndex = _cursor.getInt(_cursorIndexOfLastSentHotImageIndex);
        final boolean _tmpWasChatOpened;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWasChatOpened);
        _tmpWasChatOpened = _tmp_2 != 0;
        final boolean _tmpCreatedOnNewScreens;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedOnNewScreens);
        _tmpCreatedOnNewScreens = _tmp_3 != 0;
        final String _tmpRelationshipNew;
        _tmpRelationshipNew = _cursor.getString(_cursorIndexOfRelationshipNew);
        final String _tmpOccupation;
        _tmpOccupation = _cursor.getString(_cursorIndexOfOccupation);
        final String _tmpPersonality;
        _tmpPersonality = _cursor.getString(_cursorIndexOfPersonality);
        final List<String> _tmpHobbies;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfHobbies);
        _tmpHobbies = __converters.jsonToList(_tmp_4);
        final int _tmpGalvaVexNew;
        _tmpGalvaVexNew = _cursor.getInt(_cursorIndexOfGalvaVexNew);
        _result = new GirlDbo(_tmpId,_tmpAvatarUrl,_tmpImageUrl,_tmpBeachGallery,_tmpName,_tmpRelationship,_tmpMood,_tmpBehavior,_tmpMindSet,_tmpIsGenerated,_tmpCustomRelationship,_tmpUnreadMessageCount,_tmpSentImagesInAppNotificationCount,_tmpCreatedCharacterTime,_tmpBehaviour,_tmpExp,_tmpLastSentBeachImageIndex,_tmpLastSentHotImageIndex,_tmpWasChatOpened,_tmpCreatedOnNewScreens,_tmpRelationshipNew,_tmpOccupation,_tmpPersonality,_tmpHobbies,_tmpGalvaVexNew);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int newCharactersCount() {
    // Counts rows whose wasChatOpened flag was stored as 0, meaning false.
    final String _sql = "SELECT COUNT(*) FROM created_girls WHERE wasChatOpened = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the fallback of 0 applies only if the cursor
      // unexpectedly returns nothing.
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
  public Flow<Integer> girlsCountFlow() {
    // The query object is acquired once here and reused by every re-run of the Flow, which is why
    // call() closes only the cursor.
    final String _sql = "SELECT COUNT(*) FROM created_girls";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches created_girls and re-runs call() after each change to that table, emitting
    // the new count. With false, each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"created_girls"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        // Reads and closes a fresh cursor on every emission. The shared query object stays open
        // for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is re-run on every table change, so it is only released once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, so this DAO needs no type converters to be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
