/*
 * Stores and reads rows of the `character_widget` table through Room, so callers get
 * coroutine-friendly insert, update, lookup, existence and listing operations on
 * `WidgetCharacterDbo` records. Both writes bind all sixteen entity fields in the table's column
 * order and run inside a write transaction via `CoroutinesRoom.execute`. Each read acquires a
 * pooled `RoomSQLiteQuery`, binds its argument, opens a cursor with `DBUtil.query` and maps
 * columns back into `WidgetCharacterDbo`, returning null or an empty list when nothing matches.
 * All operations share one `RoomDatabase` handle and one `Converters` instance, which turns `Date`
 * values into stored numbers and back.
 */
package com.lordetix.zenvato.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class WidgetCharacterDao_Impl implements WidgetCharacterDao {
  /**
   * Database handle shared by every operation; writes open transactions on it and reads query it
   * directly.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it compiles the INSERT text from
   * `createQuery` and fills it with `bind` for each entity passed to `insert`.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWidgetCharacterDbo;

  /**
   * Built once in the constructor; `handle` binds one entity into the UPDATE text and executes it,
   * returning the changed-row count, which this DAO discards.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWidgetCharacterDbo;

  /**
   * Shared by the write binders (`dateToTimestamp`) and every row mapper (`fromTimestamp`), so the
   * stored form of `date` is decided in one place and must stay symmetric between the two
   * directions.
   */
  private final Converters __converters = new Converters();

  /**
   * The adapters capture `__db` and the `__converters` field, so `__converters` is already set by
   * its initializer before either adapter's `bind` can run.
   */
  public WidgetCharacterDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetCharacterDbo = new EntityInsertionAdapter<WidgetCharacterDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that would break a unique or primary-key constraint is deleted
        // first and the new row written in its place, so inserting a record that clashes with a
        // stored one overwrites it rather than failing; the sixteen placeholders must line up with
        // the column list order used in `bind`.
        return "INSERT OR REPLACE INTO `character_widget` (`id`,`date`,`name`,`description`,`type`,`isTrending`,`avatarUrl`,`imageUrl`,`about`,`firstMessage`,`isNew`,`requestIdentifier`,`priority`,`draft`,`freeMessages`,`widgetId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes start at 1 and follow the column list exactly: id is 1, date is 2, and
      // so on up to widgetId at 16. Reordering either the SQL or these calls silently stores
      // values in the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WidgetCharacterDbo entity) {
        statement.bindLong(1, entity.getId());
        // The converter can return null, so the date is bound as SQL NULL in that case instead of
        // calling `bindLong`, which needs a primitive value.
        final Long _tmp = __converters.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getDescription());
        statement.bindString(5, entity.getType());
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false
        // becomes 0, and the readers below turn any non-zero value back into true.
        final int _tmp_1 = entity.isTrending() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindString(7, entity.getAvatarUrl());
        statement.bindString(8, entity.getImageUrl());
        statement.bindString(9, entity.getAbout());
        statement.bindString(10, entity.getFirstMessage());
        final int _tmp_2 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        statement.bindString(12, entity.getRequestIdentifier());
        statement.bindLong(13, entity.getPriority());
        final int _tmp_3 = entity.getDraft() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        statement.bindLong(15, entity.getFreeMessages());
        statement.bindLong(16, entity.getWidgetId());
      }
    };
    // The update adapter matches the row by the entity's current id and overwrites every column,
    // including id itself with the same value.
    this.__updateAdapterOfWidgetCharacterDbo = new EntityDeletionOrUpdateAdapter<WidgetCharacterDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its own changes; when
        // no row has the given id, the statement simply changes zero rows and raises nothing.
        return "UPDATE OR ABORT `character_widget` SET `id` = ?,`date` = ?,`name` = ?,`description` = ?,`type` = ?,`isTrending` = ?,`avatarUrl` = ?,`imageUrl` = ?,`about` = ?,`firstMessage` = ?,`isNew` = ?,`requestIdentifier` = ?,`priority` = ?,`draft` = ?,`freeMessages` = ?,`widgetId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WidgetCharacterDbo entity) {
        // Indexes 1 to 16 mirror the insert binder exactly; index 17 is the WHERE id placeholder,
        // bound separately below, so any change to one binder has to be made in both.
        statement.bindLong(1, entity.getId());
        final Long _tmp = __converters.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getDescription());
        statement.bindString(5, entity.getType());
        final int _tmp_1 = entity.isTrending() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindString(7, entity.getAvatarUrl());
        statement.bindString(8, entity.getImageUrl());
        statement.bindString(9, entity.getAbout());
        statement.bindString(10, entity.getFirstMessage());
        final int _tmp_2 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        statement.bindString(12, entity.getRequestIdentifier());
        statement.bindLong(13, entity.getPriority());
        final int _tmp_3 = entity.getDraft() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        statement.bindLong(15, entity.getFreeMessages());
        statement.bindLong(16, entity.getWidgetId());
        // id for the WHERE clause
        statement.bindLong(17, entity.getId());
      }
    };
  }

  /**
   * Returns an empty list because the only converter this DAO needs is created by the DAO itself
   * in the `__converters` field, so nothing has to be supplied from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the coroutine result object: either `Unit` or the Kotlin suspension marker while the
   * work runs. The `true` flag tells Room the callable needs a transaction, so it runs on Room's
   * transaction executor rather than the caller's thread.
   */
  @Override
  public Object insertCharacterWidget(final WidgetCharacterDbo characterDbo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Order matters here: if `insert` throws, `setTransactionSuccessful` is skipped and the
        // `endTransaction` in `finally` rolls the write back, leaving the table as it was.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWidgetCharacterDbo.insert(characterDbo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same transactional wrapper as the insert; an entity whose id is not stored leaves the table
   * unchanged without signalling it to the caller.
   */
  @Override
  public Object updateCharacterWidget(final WidgetCharacterDbo characterDbo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count returned by `handle` is dropped, so callers cannot tell a real
          // update from a miss through this method.
          __updateAdapterOfWidgetCharacterDbo.handle(characterDbo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the first row whose id equals `characterId`, or null when no row matches; the row
   * is rebuilt column by column into a new `WidgetCharacterDbo`.
   */
  @Override
  public Object getRecordWhereCharacterId(final long characterId,
      final Continuation<? super WidgetCharacterDbo> continuation) {
    final String _sql = "SELECT * FROM character_widget WHERE id = ? LIMIT 1";
    // Acquires a query from Room's shared pool sized for one argument; it must be released exactly
    // once, which the `finally` block below does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, characterId);
    // Passed to Room so that cancelling the calling coroutine can also cancel the running SQLite
    // query instead of letting it finish unobserved.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // `false` means no transaction is opened for this read; it is a single SELECT, so it needs no
    // multi-statement consistency.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WidgetCharacterDbo>() {
      @Override
      @NonNull
      public WidgetCharacterDbo call() throws Exception {
        // The final `false` asks for the cursor to be used as returned rather than copied into
        // memory first; it is fully consumed before closing, so the copy is not needed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are resolved by name once before reading, so the mapping does not
          // depend on the table's physical column order; a missing column makes the lookup throw
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessage");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfRequestIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "requestIdentifier");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfFreeMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMessages");
          final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
          final WidgetCharacterDbo _result;
          // `LIMIT 1` yields at most one row; `moveToFirst` returns false on an empty result,
          // which takes the null branch below.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmp;
            // The NULL check comes first so that a stored NULL reaches the converter as a null
            // `Long` rather than as whatever number `getLong` would produce for it.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmpDate;
            final Date _tmp_1 = __converters.fromTimestamp(_tmp);
            // A null `Date` fails the whole read with `IllegalStateException`, which propagates to
            // the awaiting caller, so a row whose date is NULL cannot be returned through this
            // method.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpIsTrending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrending);
            // Any non-zero stored value counts as true: 1 or 5 give true, and only 0 gives false.
            _tmpIsTrending = _tmp_2 != 0;
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpAbout;
            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            final String _tmpFirstMessage;
            _tmpFirstMessage = _cursor.getString(_cursorIndexOfFirstMessage);
            final boolean _tmpIsNew;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_3 != 0;
            final String _tmpRequestIdentifier;
            _tmpRequestIdentifier = _cursor.getString(_cursorIndexOfRequestIdentifier);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpDraft;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDraft);
            _tmpDraft = _tmp_4 != 0;
            final int _tmpFreeMessages;
            _tmpFreeMessages = _cursor.getInt(_cursorIndexOfFreeMessages);
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
            // The constructor arguments follow the same sixteen-field order as the binders; a
            // change to the entity's fields must be mirrored here and in every other mapper in
            // this class.
            _result = new WidgetCharacterDbo(_tmpId,_tmpDate,_tmpName,_tmpDescription,_tmpType,_tmpIsTrending,_tmpAvatarUrl,_tmpImageUrl,_tmpAbout,_tmpFirstMessage,_tmpIsNew,_tmpRequestIdentifier,_tmpPriority,_tmpDraft,_tmpFreeMessages,_tmpWidgetId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is always closed and the pooled query
          // returned; the cursor is closed before the statement is released.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same row mapping as the id lookup, keyed by `widgetId` instead; with no ORDER BY, if several
   * rows share a widget id, SQLite decides which single row `LIMIT 1` returns.
   */
  @Override
  public Object getRecordWhereWidgetId(final int widgetId,
      final Continuation<? super WidgetCharacterDbo> continuation) {
    final String _sql = "SELECT * FROM character_widget WHERE widgetId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The `int` widget id is widened to `long` for binding, so the value is compared unchanged
    // against the stored integer column.
    _statement.bindLong(_argIndex, widgetId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WidgetCharacterDbo>() {
      @Override
      @NonNull
      public WidgetCharacterDbo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessage");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfRequestIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "requestIdentifier");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfFreeMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMessages");
          final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
          final WidgetCharacterDbo _result;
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
            // The same rule as the id lookup applies: a NULL stored date makes this lookup throw
            // instead of returning the row.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpIsTrending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrending);
            _tmpIsTrending = _tmp_2 != 0;
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpAbout;
            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            final String _tmpFirstMessage;
            _tmpFirstMessage = _cursor.getString(_cursorIndexOfFirstMessage);
            final boolean _tmpIsNew;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_3 != 0;
            final String _tmpRequestIdentifier;
            _tmpRequestIdentifier = _cursor.getString(_cursorIndexOfRequestIdentifier);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpDraft;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDraft);
            _tmpDraft = _tmp_4 != 0;
            final int _tmpFreeMessages;
            _tmpFreeMessages = _cursor.getInt(_cursorIndexOfFreeMessages);
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
            _result = new WidgetCharacterDbo(_tmpId,_tmpDate,_tmpName,_tmpDescription,_tmpType,_tmpIsTrending,_tmpAvatarUrl,_tmpImageUrl,_tmpAbout,_tmpFirstMessage,_tmpIsNew,_tmpRequestIdentifier,_tmpPriority,_tmpDraft,_tmpFreeMessages,_tmpWidgetId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Resolves to true when some row has the given id. EXISTS turns the subquery into a single 0 or
   * 1 value, so no row data is read or mapped; for example, id 42 present gives 1 and therefore
   * true.
   */
  @Override
  public Object isWidgetInserted(final long characterId,
      final Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM character_widget WHERE id = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, characterId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          // A SELECT EXISTS always produces exactly one row, so the false branch is a fallback
          // that only applies if the cursor is unexpectedly empty.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The result has one unnamed column, so it is read by position 0 rather than by a
            // looked-up name.
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same existence check as `isWidgetInserted`, but it matches on the `widgetId` column with an
   * `int` argument.
   */
  @Override
  public Object isWidgetInsertedWithCorrectId(final int widgetId,
      final Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM character_widget WHERE widgetId = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            // Converts the 0 or 1 from EXISTS into a `Boolean`; any non-zero value would also
            // count as true.
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the row with the greatest stored date value, or null for an empty table. For
   * example, rows stored with dates 1000 and 2000 give the 2000 row. Rows with equal dates leave
   * the choice to SQLite, and NULL dates sort last in descending order.
   */
  @Override
  public Object getLastAddedCharacter(final Continuation<? super WidgetCharacterDbo> continuation) {
    final String _sql = "SELECT * FROM character_widget ORDER BY date DESC LIMIT 1";
    // Zero arguments are declared because the query has no placeholders; the pooled query still
    // has to be released in `finally`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WidgetCharacterDbo>() {
      @Override
      @NonNull
      public WidgetCharacterDbo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessage");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfRequestIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "requestIdentifier");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfFreeMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMessages");
          final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
          final WidgetCharacterDbo _result;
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
            // If the top row's date is NULL, which can only happen when every row's date is NULL
            // given the descending order, the read throws here rather than returning a record.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpIsTrending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrending);
            _tmpIsTrending = _tmp_2 != 0;
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpAbout;
            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            final String _tmpFirstMessage;
            _tmpFirstMessage = _cursor.getString(_cursorIndexOfFirstMessage);
            final boolean _tmpIsNew;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_3 != 0;
            final String _tmpRequestIdentifier;
            _tmpRequestIdentifier = _cursor.getString(_cursorIndexOfRequestIdentifier);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpDraft;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDraft);
            _tmpDraft = _tmp_4 != 0;
            final int _tmpFreeMessages;
            _tmpFreeMessages = _cursor.getInt(_cursorIndexOfFreeMessages);
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
            _result = new WidgetCharacterDbo(_tmpId,_tmpDate,_tmpName,_tmpDescription,_tmpType,_tmpIsTrending,_tmpAvatarUrl,_tmpImageUrl,_tmpAbout,_tmpFirstMessage,_tmpIsNew,_tmpRequestIdentifier,_tmpPriority,_tmpDraft,_tmpFreeMessages,_tmpWidgetId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Resolves to every row of the table in SQLite's unspecified order. An empty table gives an
   * empty list, never null.
   */
  @Override
  public Object getAllRecords(final Continuation<? super List<WidgetCharacterDbo>> continuation) {
    final String _sql = "SELECT * FROM character_widget";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WidgetCharacterDbo>>() {
      @Override
      @NonNull
      public List<WidgetCharacterDbo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessage");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfRequestIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "requestIdentifier");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfFreeMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMessages");
          final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
          // Sized from `getCount` so the list does not grow while filling; a count of 0 simply
          // yields an empty list.
          final List<WidgetCharacterDbo> _result = new ArrayList<WidgetCharacterDbo>(_cursor.getCount());
          // A fresh cursor sits before the first row, so `moveToNext` both advances and stops the
          // loop after the last row.
          while (_cursor.moveToNext()) {
            final WidgetCharacterDbo _item;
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
            // One row with a NULL date aborts the whole listing with an exception; no partial list
            // is returned.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpIsTrending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrending);
            _tmpIsTrending = _tmp_2 != 0;
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpAbout;
            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            final String _tmpFirstMessage;
            _tmpFirstMessage = _cursor.getString(_cursorIndexOfFirstMessage);
            final boolean _tmpIsNew;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_3 != 0;
            final String _tmpRequestIdentifier;
            _tmpRequestIdentifier = _cursor.getString(_cursorIndexOfRequestIdentifier);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpDraft;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDraft);
            _tmpDraft = _tmp_4 != 0;
            final int _tmpFreeMessages;
            _tmpFreeMessages = _cursor.getInt(_cursorIndexOfFreeMessages);
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
            _item = new WidgetCharacterDbo(_tmpId,_tmpDate,_tmpName,_tmpDescription,_tmpType,_tmpIsTrending,_tmpAvatarUrl,_tmpImageUrl,_tmpAbout,_tmpFirstMessage,_tmpIsNew,_tmpRequestIdentifier,_tmpPriority,_tmpDraft,_tmpFreeMessages,_tmpWidgetId);
            // Each mapped row is appended in cursor order, so the list matches the order SQLite
            // returned the rows in.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cleanup also runs when a row fails to map, so an exception in the loop still
          // closes the cursor and releases the pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
