/*
 * Builds and runs the app's local SQLite database: it declares eight tables, opens the file
 * through RoomOpenHelper at schema version 4, checks that the tables on disk have the expected
 * shape, and hands out one cached DAO per accessor. Room calls createOpenHelper with the
 * configuration. The delegate inside then creates, drops or validates the tables, and on every
 * open it records the connection and starts invalidation tracking. DAOs created later run their
 * queries through this instance. The same eight table names appear in createInvalidationTracker,
 * clearAllTables, createAllTables, dropAllTables and onValidateSchema, so a change to any table
 * has to be made in all of them and matched by a version bump.
 */
package com.lordetix.zenvato.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers

/**
 * Concrete AppDatabase. Each abstract DAO accessor returns a lazily built *_Impl that holds a
 * reference to this database. The Room hooks below must describe exactly the same tables and
 * columns as one another.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {

    // DAOs are created on first use with double-checked locking.
    @Volatile
    private var _openImagesDao: OpenImagesDao? = null

    @Volatile
    private var _characterFreeMessagesDao: CharacterFreeMessagesDao? = null

    @Volatile
    private var _openCharactersDao: OpenCharactersDao? = null

    @Volatile
    private var _widgetCharacterDao: WidgetCharacterDao? = null

    @Volatile
    private var _chatHistoryDao: ChatHistoryDao? = null

    @Volatile
    private var _girlCreateDao: GirlCreateDao? = null

    @Volatile
    private var _openTomorrowGalleryDao: OpenTomorrowGalleryDao? = null

    @Volatile
    private var _userDao: UserDao? = null

    override fun openImagesDao(): OpenImagesDao {
        if (_openImagesDao != null) {
            return _openImagesDao!!
        }
        // All eight accessors lock on the database object itself. Concurrent first calls for
        // different DAOs therefore wait on each other, but only until each DAO has been created
        // once.
        synchronized(this) {
            // Checked again under the lock, so a thread that lost the race finds the field already
            // set and returns the winner's instance instead of building a second one.
            if (_openImagesDao == null) {
                _openImagesDao = OpenImagesDao_Impl(this)
            }
            return _openImagesDao!!
        }
    }

    /**
     * Same two-step pattern. Every caller gets the same CharacterFreeMessagesDao_Impl for the
     * lifetime of this database object.
     */
    override fun characterFreeMessagesDao(): CharacterFreeMessagesDao {
        if (_characterFreeMessagesDao != null) {
            return _characterFreeMessagesDao!!
        }
        synchronized(this) {
            if (_characterFreeMessagesDao == null) {
                _characterFreeMessagesDao = CharacterFreeMessagesDao_Impl(this)
            }
            return _characterFreeMessagesDao!!
        }
    }

    /**
     * Builds OpenCharactersDao_Impl on the first call and returns that one instance from then on.
     */
    override fun openCharactersDao(): OpenCharactersDao {
        if (_openCharactersDao != null) {
            return _openCharactersDao!!
        }
        synchronized(this) {
            if (_openCharactersDao == null) {
                _openCharactersDao = OpenCharactersDao_Impl(this)
            }
            return _openCharactersDao!!
        }
    }

    /**
     * Lazily creates and caches the single WidgetCharacterDao, guarded by the same lock as the
     * other accessors.
     */
    override fun widgetCharacterDao(): WidgetCharacterDao {
        if (_widgetCharacterDao != null) {
            return _widgetCharacterDao!!
        }
        synchronized(this) {
            if (_widgetCharacterDao == null) {
                _widgetCharacterDao = WidgetCharacterDao_Impl(this)
            }
            return _widgetCharacterDao!!
        }
    }

    /**
     * Returns the cached ChatHistoryDao, creating it under the shared lock only when the field is
     * still null.
     */
    override fun chatHistoryDao(): ChatHistoryDao {
        if (_chatHistoryDao != null) {
            return _chatHistoryDao!!
        }
        synchronized(this) {
            if (_chatHistoryDao == null) {
                _chatHistoryDao = ChatHistoryDao_Impl(this)
            }
            return _chatHistoryDao!!
        }
    }

    /**
     * One GirlCreateDao per database instance, created on first demand by the same double-checked
     * steps.
     */
    override fun girlCreateDao(): GirlCreateDao {
        if (_girlCreateDao != null) {
            return _girlCreateDao!!
        }
        synchronized(this) {
            if (_girlCreateDao == null) {
                _girlCreateDao = GirlCreateDao_Impl(this)
            }
            return _girlCreateDao!!
        }
    }

    /**
     * Lazily builds and caches OpenTomorrowGalleryDao_Impl, bound to this database.
     */
    override fun openTomorrowGalleryDao(): OpenTomorrowGalleryDao {
        if (_openTomorrowGalleryDao != null) {
            return _openTomorrowGalleryDao!!
        }
        synchronized(this) {
            if (_openTomorrowGalleryDao == null) {
                _openTomorrowGalleryDao = OpenTomorrowGalleryDao_Impl(this)
            }
            return _openTomorrowGalleryDao!!
        }
    }

    /**
     * Returns the single UserDao, creating it under the lock on the first call.
     */
    override fun userDao(): UserDao {
        if (_userDao != null) {
            return _userDao!!
        }
        synchronized(this) {
            if (_userDao == null) {
                _userDao = UserDao_Impl(this)
            }
            return _userDao!!
        }
    }

    /**
     * Lists the eight table names that observers may watch, and a write to any of them through
     * this database marks that name invalidated. Both maps are empty: no table is given a shadow
     * table and no view is declared. A table added to createAllTables but left out of this list
     * would never notify its observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            HashMap<String, String>(0),
            HashMap<String, Set<String>>(0),
            "opened_images_from_reward",
            "character_free_messages_2",
            "open_characters_from_reward",
            "character_widget",
            "chat_history",
            "created_girls",
            "open_tomorrow_gallery",
            "users",
        )

    /**
     * Deletes every row from all eight tables while keeping the schema and room_master_table
     * intact. assertNotMainThread throws if this is called on the main thread, so callers must use
     * a background thread.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // All the deletes share one transaction. Either every table is emptied, or, if any
            // statement throws, none of them are.
            super.beginTransaction()
            db.execSQL("DELETE FROM `opened_images_from_reward`")
            db.execSQL("DELETE FROM `character_free_messages_2`")
            db.execSQL("DELETE FROM `open_characters_from_reward`")
            db.execSQL("DELETE FROM `character_widget`")
            db.execSQL("DELETE FROM `chat_history`")
            db.execSQL("DELETE FROM `created_girls`")
            db.execSQL("DELETE FROM `open_tomorrow_gallery`")
            db.execSQL("DELETE FROM `users`")
            // Without this mark, endTransaction rolls all eight deletes back.
            super.setTransactionSuccessful()
        } finally {
            // Runs on both success and failure, so the checkpoint and VACUUM below also run after
            // a rolled-back clear.
            super.endTransaction()
            // Checkpoint the WAL, then reclaim space unless a transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction. The check keeps the call from failing
            // when the caller had its own transaction open around this method.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation needs, and Room
     * checks these against the converters supplied when the database is built. Each list comes
     * from the matching *_Impl, so the order of entries in this map has no effect.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        OpenImagesDao::class.java to OpenImagesDao_Impl.getRequiredConverters(),
        CharacterFreeMessagesDao::class.java to CharacterFreeMessagesDao_Impl.getRequiredConverters(),
        OpenCharactersDao::class.java to OpenCharactersDao_Impl.getRequiredConverters(),
        WidgetCharacterDao::class.java to WidgetCharacterDao_Impl.getRequiredConverters(),
        ChatHistoryDao::class.java to ChatHistoryDao_Impl.getRequiredConverters(),
        GirlCreateDao::class.java to GirlCreateDao_Impl.getRequiredConverters(),
        UserDao::class.java to UserDao_Impl.getRequiredConverters(),
        OpenTomorrowGalleryDao::class.java to OpenTomorrowGalleryDao_Impl.getRequiredConverters(),
    )

    /**
     * Returns an empty list because no schema change is handled by auto-migration. Upgrades rely
     * on whatever migrations the database configuration supplies.
     */
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = ArrayList()

    /**
     * Empty to match getAutoMigrations: with no auto-migrations there are no spec classes for the
     * builder to provide.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Wires the open path. RoomOpenHelper wraps the delegate below together with the identity hash
     * and the second hash string passed after it, and uses the stored version and hash to choose
     * between creating, migrating or only checking the database on open.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(4) sets the schema version to 4. Changing any table or column here without
        // raising it leaves existing files at version 4 with an old shape, which onValidateSchema
        // or the identity check then rejects.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(4) {

            // Called for a new database file. It creates the eight tables and then
            // room_master_table, and the column names, types and null rules here must match the
            // expectations in onValidateSchema.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // opened_images_from_reward, created_girls and users use AUTOINCREMENT ids, so
                // SQLite never hands out an id that a deleted row once had. The other five tables
                // declare plain integer keys without AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `opened_images_from_reward` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageUrl` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `character_free_messages_2` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `messagesUsedCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `open_characters_from_reward` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `character_widget` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `isTrending` INTEGER NOT NULL, `avatarUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `about` TEXT NOT NULL, `firstMessage` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `requestIdentifier` TEXT NOT NULL, `priority` INTEGER NOT NULL, `draft` INTEGER NOT NULL, `freeMessages` INTEGER NOT NULL, `widgetId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // chat_history's primary key is date alone. Two rows with the same date value
                // cannot both be stored, and characterId is an ordinary column with no index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_history` (`characterId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `message` TEXT NOT NULL, `sendByUser` INTEGER NOT NULL, `isIncludeImage` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `blurImageSavedPosition` INTEGER NOT NULL, `isPremiumTopic` INTEGER NOT NULL, `defaultBlurSavedPosition` INTEGER NOT NULL, `skipItForRequest` INTEGER NOT NULL, `countMessageWithImage` INTEGER NOT NULL, `isMessageRead` INTEGER NOT NULL, `isHiddenByUser` INTEGER NOT NULL, `isFreeImage` INTEGER NOT NULL, PRIMARY KEY(`date`))")
                // In created_girls, customRelationship is the only column declared without NOT
                // NULL, so it is the one column that may hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `created_girls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `avatarUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `beachGallery` INTEGER NOT NULL, `name` TEXT NOT NULL, `relationship` INTEGER NOT NULL, `mood` INTEGER NOT NULL, `behavior` INTEGER NOT NULL, `mindSet` INTEGER NOT NULL, `isGenerated` INTEGER NOT NULL, `customRelationship` TEXT, `unreadMessageCount` INTEGER NOT NULL, `sentImagesInAppNotificationCount` INTEGER NOT NULL, `createdCharacterTime` INTEGER NOT NULL, `behaviour` INTEGER NOT NULL, `exp` INTEGER NOT NULL, `lastSentBeachImageIndex` INTEGER NOT NULL, `lastSentHotImageIndex` INTEGER NOT NULL, `wasChatOpened` INTEGER NOT NULL, `createdOnNewScreens` INTEGER NOT NULL, `relationshipNew` TEXT NOT NULL, `occupation` TEXT NOT NULL, `personality` TEXT NOT NULL, `hobbies` TEXT NOT NULL, `galvaVexNew` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `open_tomorrow_gallery` (`id` INTEGER NOT NULL, `idWithCategory` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coins` INTEGER NOT NULL, `name` TEXT NOT NULL, `language` TEXT NOT NULL, `gender` TEXT NOT NULL)")
                // room_master_table keeps the identity hash that RoomOpenHelper reads back on
                // later opens.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                    "identity_hash TEXT)"
                )
                // This must be the same hash string that is passed to RoomOpenHelper after the
                // delegate. If the stored value and the expected value differ, opening an existing
                // database fails as a schema mismatch.
                db.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                    " VALUES(42, 'ebf7f787b64673e2ea7d5586879de670')"
                )
            }

            // Used when Room falls back to a destructive migration. It drops the eight tables,
            // leaves room_master_table in place, and then notifies each registered callback in the
            // order the callbacks were added.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `opened_images_from_reward`")
                db.execSQL("DROP TABLE IF EXISTS `character_free_messages_2`")
                db.execSQL("DROP TABLE IF EXISTS `open_characters_from_reward`")
                db.execSQL("DROP TABLE IF EXISTS `character_widget`")
                db.execSQL("DROP TABLE IF EXISTS `chat_history`")
                db.execSQL("DROP TABLE IF EXISTS `created_girls`")
                db.execSQL("DROP TABLE IF EXISTS `open_tomorrow_gallery`")
                db.execSQL("DROP TABLE IF EXISTS `users`")
                // mCallbacks is null when the builder added no callbacks, and the loop is then
                // skipped.
                if (mCallbacks != null) {
                    for (i in mCallbacks!!.indices) {
                        mCallbacks!![i].onDestructiveMigration(db)
                    }
                }
            }

            // Runs after createAllTables on a new file and forwards the new database to each
            // registered callback in order.
            override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (i in mCallbacks!!.indices) {
                        mCallbacks!![i].onCreate(db)
                    }
                }
            }

            // Runs on every open, whether the file was just created, migrated or already current.
            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is recorded before tracking starts and before any callback runs,
                // so both work against this connection.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (i in mCallbacks!!.indices) {
                        mCallbacks!![i].onOpen(db)
                    }
                }
            }

            // Runs before any migration and removes FTS sync triggers from the database.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Empty: nothing needs restoring after a migration here.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            // Compares each table on disk with its expected shape, in the order written, and
            // returns at the first mismatch, so later tables are then not checked. The failure
            // message names the table, its entity class and both the expected and the found shape.
            override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
                // TableInfo.Column takes the name, the declared type, the not-null flag, the
                // position in the primary key (0 when the column is not part of it) and the
                // default value (null means none).
                val _columnsOpenedImagesFromReward = HashMap<String, TableInfo.Column>(2)
                _columnsOpenedImagesFromReward["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                _columnsOpenedImagesFromReward["imageUrl"] = TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1)
                // Empty sets mean the table is expected to have no foreign keys and no indices.
                val _foreignKeysOpenedImagesFromReward = HashSet<Nothing>(0)
                val _indicesOpenedImagesFromReward = HashSet<Nothing>(0)
                val _infoOpenedImagesFromReward = TableInfo(
                    "opened_images_from_reward",
                    _columnsOpenedImagesFromReward,
                    _foreignKeysOpenedImagesFromReward,
                    _indicesOpenedImagesFromReward,
                )
                // TableInfo.read reads the table as it exists now. A missing table reads back with
                // no columns, so it never equals the expected shape.
                val _existingOpenedImagesFromReward = TableInfo.read(db, "opened_images_from_reward")
                // Equality covers each column's name, type, not-null flag and key position. For
                // example, if imageUrl on disk allowed null, its not-null flag of true here would
                // not match and validation would fail.
                if (!_infoOpenedImagesFromReward.equals(_existingOpenedImagesFromReward)) {
                    return ValidationResult(
                        expectedFoundMsg = "opened_images_from_reward(com.lordetix.zenvato.data.database.OpenImagesDbo).\n" +
                        " Expected:\n" + _infoOpenedImagesFromReward + "\n" +
                        " Found:\n" + _existingOpenedImagesFromReward,
                        isValid = false,
                    )
                }

                val _columnsCharacterFreeMessages = HashMap<String, TableInfo.Column>(3)
                // id has key position 1 and is the only key column, matching PRIMARY KEY(`id`) in
                // createAllTables.
                _columnsCharacterFreeMessages["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                _columnsCharacterFreeMessages["date"] = TableInfo.Column("date", "INTEGER", true, 0, null, 1)
                _columnsCharacterFreeMessages["messagesUsedCount"] = TableInfo.Column("messagesUsedCount", "INTEGER", true, 0, null, 1)
                val _foreignKeysCharacterFreeMessages = HashSet<Nothing>(0)
                val _indicesCharacterFreeMessages = HashSet<Nothing>(0)
                val _infoCharacterFreeMessages = TableInfo(
                    "character_free_messages_2",
                    _columnsCharacterFreeMessages,
                    _foreignKeysCharacterFreeMessages,
                    _indicesCharacterFreeMessages,
                )
                val _existingCharacterFreeMessages = TableInfo.read(db, "character_free_messages_2")
                if (!_infoCharacterFreeMessages.equals(_existingCharacterFreeMessages)) {
                    return ValidationResult(
                        expectedFoundMsg = "character_free_messages_2(com.lordetix.zenvato.data.database.CharacterFreeMessageDbo).\n" +
                        " Expected:\n" + _infoCharacterFreeMessages + "\n" +
                        " Found:\n" + _existingCharacterFreeMessages,
                        isValid = false,
                    )
                }

                val _columnsOpenCharactersFromReward = HashMap<String, TableInfo.Column>(2)
                _columnsOpenCharactersFromReward["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                _columnsOpenCharactersFromReward["date"] = TableInfo.Column("date", "INTEGER", true, 0, null, 1)
                val _foreignKeysOpenCharactersFromReward = HashSet<Nothing>(0)
                val _indicesOpenCharactersFromReward = HashSet<Nothing>(0)
                val _infoOpenCharactersFromReward = TableInfo(
                    "open_characters_from_reward",
                    _columnsOpenCharactersFromReward,
                    _foreignKeysOpenCharactersFromReward,
                    _indicesOpenCharactersFromReward,
                )
                val _existingOpenCharactersFromReward = TableInfo.read(db, "open_characters_from_reward")
                if (!_infoOpenCharactersFromReward.equals(_existingOpenCharactersFromReward)) {
                    return ValidationResult(
                        expectedFoundMsg = "open_characters_from_reward(com.lordetix.zenvato.data.database.OpenCharactersDbo).\n" +
                        " Expected:\n" + _infoOpenCharactersFromReward + "\n" +
                        " Found:\n" + _existingOpenCharactersFromReward,
                        isValid = false,
                    )
                }

                // Sixteen expected columns, the same set as the character_widget CREATE TABLE
                // statement. The number passed to HashMap is only a capacity hint, not a check.
                val _columnsCharacterWidget = HashMap<String, TableInfo.Column>(16)
                _columnsCharacterWidget["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                _columnsCharacterWidget["date"] = TableInfo.Column("date", "INTEGER", true, 0, null, 1)
                _columnsCharacterWidget["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
                _columnsCharacterWidget["description"] = TableInfo.Column("description", "TEXT", true, 0, null, 1)
                _columnsCharacterWidget["type"] = TableInfo.Column("type", "TEXT", true, 0, null, 1)
                _columnsCharacterWidget["isTrending"] = TableInfo.Column("isTrending", "INTEGER", true, 0, null, 1)
                _columnsCharacterWidget["avatarUrl"] = TableInfo.Column("avatarUrl", "TEXT", true, 0, null, 1)
                _columnsCharacterWidget["imageUrl"] = TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1)
                _columnsCharacterWidget["about"] = TableInfo.Column("about", "TEXT", true, 0, null, 1)
                _columnsCharacterWidget["firstMessage"] = TableInfo.Column("firstMessage", "TEXT", true, 0, null, 1)
                _columnsCharacterWidget["isNew"] = TableInfo.Column("isNew", "INTEGER", true, 0, null, 1)
                _columnsCharacterWidget["requestIdentifier"] = TableInfo.Column("requestIdentifier", "TEXT", true, 0, null, 1)
                _columnsCharacterWidget["priority"] = TableInfo.Column("priority", "INTEGER", true, 0, null, 1)
                _columnsCharacterWidget["draft"] = TableInfo.Column("draft", "INTEGER", true, 0, null, 1)
                _columnsCharacterWidget["freeMessages"] = TableInfo.Column("freeMessages", "INTEGER", true, 0, null, 1)
                _columnsCharacterWidget["widgetId"] = TableInfo.Column("widgetId", "INTEGER", true, 0, null, 1)
                val _foreignKeysCharacterWidget = HashSet<Nothing>(0)
                val _indicesCharacterWidget = HashSet<Nothing>(0)
                val _infoCharacterWidget = TableInfo(
                    "character_widget",
                    _columnsCharacterWidget,
                    _foreignKeysCharacterWidget,
                    _indicesCharacterWidget,
                )
                val _existingCharacterWidget = TableInfo.read(db, "character_widget")
                if (!_infoCharacterWidget.equals(_existingCharacterWidget)) {
                    return ValidationResult(
                        expectedFoundMsg = "character_widget(com.lordetix.zenvato.data.database.WidgetCharacterDbo).\n" +
                        " Expected:\n" + _infoCharacterWidget + "\n" +
                        " Found:\n" + _existingCharacterWidget,
                        isValid = false,
                    )
                }

                val _columnsChatHistory = HashMap<String, TableInfo.Column>(14)
                _columnsChatHistory["characterId"] = TableInfo.Column("characterId", "INTEGER", true, 0, null, 1)
                // date has key position 1 and characterId has 0, which mirrors PRIMARY KEY(`date`)
                // in createAllTables.
                _columnsChatHistory["date"] = TableInfo.Column("date", "INTEGER", true, 1, null, 1)
                _columnsChatHistory["message"] = TableInfo.Column("message", "TEXT", true, 0, null, 1)
                _columnsChatHistory["sendByUser"] = TableInfo.Column("sendByUser", "INTEGER", true, 0, null, 1)
                _columnsChatHistory["isIncludeImage"] = TableInfo.Column("isIncludeImage", "INTEGER", true, 0, null, 1)
                _columnsChatHistory["imageUrl"] = TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1)
                _columnsChatHistory["blurImageSavedPosition"] = TableInfo.Column("blurImageSavedPosition", "INTEGER", true, 0, null, 1)
                _columnsChatHistory["isPremiumTopic"] = TableInfo.Column("isPremiumTopic", "INTEGER", true, 0, null, 1)
                _columnsChatHistory["defaultBlurSavedPosition"] = TableInfo.Column("defaultBlurSavedPosition", "INTEGER", true, 0, null, 1)
                _columnsChatHistory["skipItForRequest"] = TableInfo.Column("skipItForRequest", "INTEGER", true, 0, null, 1)
                _columnsChatHistory["countMessageWithImage"] = TableInfo.Column("countMessageWithImage", "INTEGER", true, 0, null, 1)
                _columnsChatHistory["isMessageRead"] = TableInfo.Column("isMessageRead", "INTEGER", true, 0, null, 1)
                _columnsChatHistory["isHiddenByUser"] = TableInfo.Column("isHiddenByUser", "INTEGER", true, 0, null, 1)
                _columnsChatHistory["isFreeImage"] = TableInfo.Column("isFreeImage", "INTEGER", true, 0, null, 1)
                val _foreignKeysChatHistory = HashSet<Nothing>(0)
                val _indicesChatHistory = HashSet<Nothing>(0)
                val _infoChatHistory = TableInfo(
                    "chat_history",
                    _columnsChatHistory,
                    _foreignKeysChatHistory,
                    _indicesChatHistory,
                )
                val _existingChatHistory = TableInfo.read(db, "chat_history")
                if (!_infoChatHistory.equals(_existingChatHistory)) {
                    return ValidationResult(
                        expectedFoundMsg = "chat_history(com.lordetix.zenvato.data.database.ChatHistoryItemDbo).\n" +
                        " Expected:\n" + _infoChatHistory + "\n" +
                        " Found:\n" + _existingChatHistory,
                        isValid = false,
                    )
                }

                // created_girls is expected to have twenty-five columns, exactly those in its
                // CREATE TABLE statement, with id as the only key column.
                val _columnsCreatedGirls = HashMap<String, TableInfo.Column>(25)
                _columnsCreatedGirls["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                _columnsCreatedGirls["avatarUrl"] = TableInfo.Column("avatarUrl", "TEXT", true, 0, null, 1)
                _columnsCreatedGirls["imageUrl"] = TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1)
                _columnsCreatedGirls["beachGallery"] = TableInfo.Column("beachGallery", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
                _columnsCreatedGirls["relationship"] = TableInfo.Column("relationship", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["mood"] = TableInfo.Column("mood", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["behavior"] = TableInfo.Column("behavior", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["mindSet"] = TableInfo.Column("mindSet", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["isGenerated"] = TableInfo.Column("isGenerated", "INTEGER", true, 0, null, 1)
                // The not-null flag is false only here in created_girls, matching the TEXT column
                // that was created without NOT NULL.
                _columnsCreatedGirls["customRelationship"] = TableInfo.Column("customRelationship", "TEXT", false, 0, null, 1)
                _columnsCreatedGirls["unreadMessageCount"] = TableInfo.Column("unreadMessageCount", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["sentImagesInAppNotificationCount"] = TableInfo.Column("sentImagesInAppNotificationCount", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["createdCharacterTime"] = TableInfo.Column("createdCharacterTime", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["behaviour"] = TableInfo.Column("behaviour", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["exp"] = TableInfo.Column("exp", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["lastSentBeachImageIndex"] = TableInfo.Column("lastSentBeachImageIndex", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["lastSentHotImageIndex"] = TableInfo.Column("lastSentHotImageIndex", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["wasChatOpened"] = TableInfo.Column("wasChatOpened", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["createdOnNewScreens"] = TableInfo.Column("createdOnNewScreens", "INTEGER", true, 0, null, 1)
                _columnsCreatedGirls["relationshipNew"] = TableInfo.Column("relationshipNew", "TEXT", true, 0, null, 1)
                _columnsCreatedGirls["occupation"] = TableInfo.Column("occupation", "TEXT", true, 0, null, 1)
                _columnsCreatedGirls["personality"] = TableInfo.Column("personality", "TEXT", true, 0, null, 1)
                _columnsCreatedGirls["hobbies"] = TableInfo.Column("hobbies", "TEXT", true, 0, null, 1)
                _columnsCreatedGirls["galvaVexNew"] = TableInfo.Column("galvaVexNew", "INTEGER", true, 0, null, 1)
                val _foreignKeysCreatedGirls = HashSet<Nothing>(0)
                val _indicesCreatedGirls = HashSet<Nothing>(0)
                val _infoCreatedGirls = TableInfo(
                    "created_girls",
                    _columnsCreatedGirls,
                    _foreignKeysCreatedGirls,
                    _indicesCreatedGirls,
                )
                val _existingCreatedGirls = TableInfo.read(db, "created_girls")
                if (!_infoCreatedGirls.equals(_existingCreatedGirls)) {
                    return ValidationResult(
                        expectedFoundMsg = "created_girls(com.lordetix.zenvato.data.database.GirlDbo).\n" +
                        " Expected:\n" + _infoCreatedGirls + "\n" +
                        " Found:\n" + _existingCreatedGirls,
                        isValid = false,
                    )
                }

                // Only id forms the key, so idWithCategory is a required text column whose values
                // are not forced to be unique.
                val _columnsOpenTomorrowGallery = HashMap<String, TableInfo.Column>(3)
                _columnsOpenTomorrowGallery["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                _columnsOpenTomorrowGallery["idWithCategory"] = TableInfo.Column("idWithCategory", "TEXT", true, 0, null, 1)
                _columnsOpenTomorrowGallery["date"] = TableInfo.Column("date", "INTEGER", true, 0, null, 1)
                val _foreignKeysOpenTomorrowGallery = HashSet<Nothing>(0)
                val _indicesOpenTomorrowGallery = HashSet<Nothing>(0)
                val _infoOpenTomorrowGallery = TableInfo(
                    "open_tomorrow_gallery",
                    _columnsOpenTomorrowGallery,
                    _foreignKeysOpenTomorrowGallery,
                    _indicesOpenTomorrowGallery,
                )
                val _existingOpenTomorrowGallery = TableInfo.read(db, "open_tomorrow_gallery")
                if (!_infoOpenTomorrowGallery.equals(_existingOpenTomorrowGallery)) {
                    return ValidationResult(
                        expectedFoundMsg = "open_tomorrow_gallery(com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo).\n" +
                        " Expected:\n" + _infoOpenTomorrowGallery + "\n" +
                        " Found:\n" + _existingOpenTomorrowGallery,
                        isValid = false,
                    )
                }

                // users has five columns: the key id, the integer coins, and three required text
                // columns.
                val _columnsUsers = HashMap<String, TableInfo.Column>(5)
                _columnsUsers["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                _columnsUsers["coins"] = TableInfo.Column("coins", "INTEGER", true, 0, null, 1)
                _columnsUsers["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
                _columnsUsers["language"] = TableInfo.Column("language", "TEXT", true, 0, null, 1)
                _columnsUsers["gender"] = TableInfo.Column("gender", "TEXT", true, 0, null, 1)
                val _foreignKeysUsers = HashSet<Nothing>(0)
                val _indicesUsers = HashSet<Nothing>(0)
                // Built the same way as the other tables, with no foreign keys and no indices
                // expected.
                val _infoUsers = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
                val _existingUsers = TableInfo.read(db, "users")
                if (!_infoUsers.equals(_existingUsers)) {
                    return ValidationResult(
                        expectedFoundMsg = "users(com.lordetix.zenvato.data.database.UserDbo).\n" +
                        " Expected:\n" + _infoUsers + "\n" +
                        " Found:\n" + _existingUsers,
                        isValid = false,
                    )
                }

                // Reached only when all eight tables matched. A valid result carries no message.
                return ValidationResult(true, null)
            }
        }, "ebf7f787b64673e2ea7d5586879de670", "973606f436ff33f0425ffe91efbcb7ca")
        // Passes RoomOpenHelper as the SQLite callback. The first false keeps the file out of the
        // no-backup directory, and the second false means data loss is not allowed when recovering
        // from a failed open.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        // The factory from the configuration does the actual opening. This method only joins the
        // callback, the database name and the context into one helper.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }
}
