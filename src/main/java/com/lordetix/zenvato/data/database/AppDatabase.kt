/*
 * Defines the Room database of eight entities at schema version 4 and hands out one shared
 * instance. getInstance builds it on the first call under a lock and registers three migrations,
 * so Room upgrades an older file step by step: 1→2, 2→3 and 3→4.
 */
package com.lordetix.zenvato.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import java.util.Locale

/**
 * Raising the version needs a matching Migration added in getInstance, or Room fails when it opens
 * an older database file.
 */
@Database(
    entities = [ChatHistoryItemDbo::class, GirlDbo::class,
        CharacterFreeMessageDbo::class, UserDbo::class, OpenImagesDbo::class, OpenCharactersDbo::class,
        OpenTomorrowGalleryDbo::class, WidgetCharacterDbo::class],
    version = 4, exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun chatHistoryDao(): ChatHistoryDao

    abstract fun girlCreateDao(): GirlCreateDao

    abstract fun characterFreeMessagesDao(): CharacterFreeMessagesDao

    abstract fun userDao(): UserDao

    abstract fun openImagesDao(): OpenImagesDao

    abstract fun openCharactersDao(): OpenCharactersDao

    abstract fun openTomorrowGalleryDao(): OpenTomorrowGalleryDao

    abstract fun widgetCharacterDao(): WidgetCharacterDao

    companion object {

        private const val DB_NAME = "main.db"

        /**
         * Holds the single instance; it is read and written only inside synchronized(LOCK).
         */
        private var db: AppDatabase? = null

        private val LOCK: Any = Object()

        /**
         * NOT NULL with DEFAULT 0 gives existing created_girls rows a value, so the ALTER succeeds
         * on a filled table.
         */
        private val migration1to2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `unreadMessageCount` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `createdCharacterTime` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Replaces the old table with character_free_messages_2, which matches
         * CharacterFreeMessageDbo. Rows from the old table are not copied, so free-message counts
         * start empty after the upgrade.
         */
        private val migration2to3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("DROP TABLE `character_free_messages`")
                database.execSQL("CREATE TABLE `character_free_messages_2` (id INTEGER NOT NULL, date INTEGER NOT NULL, messagesUsedCount INTEGER NOT NULL, PRIMARY KEY(id))")
            }
        }

        private val migration3to4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Booleans are stored as INTEGER: existing chat rows become read (1), not hidden
                // (0) and not free images (0).
                database.execSQL("ALTER TABLE `chat_history` ADD COLUMN `countMessageWithImage` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `chat_history` ADD COLUMN `isMessageRead` INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE `chat_history` ADD COLUMN `isHiddenByUser` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `chat_history` ADD COLUMN `isFreeImage` INTEGER NOT NULL DEFAULT 0")


                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `sentImagesInAppNotificationCount` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `behaviour` INTEGER NOT NULL DEFAULT 5")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `exp` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `lastSentBeachImageIndex` INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `lastSentHotImageIndex` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `wasChatOpened` INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `createdOnNewScreens` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `galvaVexNew` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `relationshipNew` TEXT NOT NULL DEFAULT `MALE`")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `occupation` TEXT NOT NULL DEFAULT `MALE`")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `personality` TEXT NOT NULL DEFAULT `MALE`")
                database.execSQL("ALTER TABLE `created_girls` ADD COLUMN `hobbies` TEXT NOT NULL DEFAULT ``")


                // Creates users with defaults fixed at migration time: the localized default user
                // name and the device's display language. Single quotes in each value are doubled,
                // so a value such as it's becomes 'it''s' and stays a valid SQL literal. This
                // reads MyApp.instance, so the migration must not run before MyApp.onCreate has
                // set it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '${MyApp.instance.getString(R.string.default_user_name).replace("'", "''")}', `language` TEXT NOT NULL DEFAULT '${Locale.getDefault().displayLanguage.replace("'", "''")}', `gender` TEXT NOT NULL DEFAULT `Male`, PRIMARY KEY(`id`))")

            }

        }

        /**
         * The first call builds the database with its context; later calls return that instance
         * and ignore their context. The check runs under LOCK so two threads cannot build two
         * instances. allowMainThreadQueries lets DAO calls run on the main thread without Room's
         * usual exception.
         */
        fun getInstance(context: Context): AppDatabase {
            synchronized(LOCK) {
                val database = db
                if (database == null) {
                    val newDatabase = Room.databaseBuilder(context, AppDatabase::class.java, DB_NAME)
                        .allowMainThreadQueries()
                        .addMigrations(
                            migration1to2,
                            migration2to3,
                            migration3to4
                        )
                        .build()
                    db = newDatabase
                    return newDatabase
                }
                return database
            }
        }
    }
}
