/*
 * Tests the app's database through AppDatabase.getInstance. Character and chat rows round-trip,
 * unread counts are checked per character and across characters, coins move only once a user row
 * exists, and unlocked images are found by URL. A hand-written version 3 file at main.db is opened
 * and migrated with its rows kept. ProcessStateReset clears the cached instance before each test,
 * so every getInstance call here opens the file anew.
 */
package com.lordetix.zenvato.data.database

import android.database.sqlite.SQLiteDatabase
import app.core.UserRepositoryImpl
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.domain.entities.Coins
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's database (AppDatabase_Impl and the DAO impls) on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class AppDatabaseTest {

    /**
     * A getter, not a stored value, so it reads the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * hobbies is a list, so reading it back checks that a list column survives the round trip.
     */
    private fun girl(name: String) = GirlDbo(
        avatarUrl = "a", imageUrl = "i", beachGallery = false, name = name, relationship = 4,
        mood = 5, behavior = 5, mindSet = 5, isGenerated = true, customRelationship = null, behaviour = 5,
        hobbies = listOf("chess", "yoga"),
    )

    /**
     * The date also sets the text, hi 1 for date 1, so the read-back order can be checked by
     * message.
     */
    private fun message(characterId: Long, date: Long, read: Boolean) = ChatHistoryItemDbo(
        characterId, date, "hi $date", sendByUser = false, isIncludeImage = false, imageUrl = "",
        blurImageSavedPosition = 0, isPremiumTopic = false, defaultBlurSavedPosition = 0,
        skipItForRequest = false, countMessageWithImage = 0, isMessageRead = read,
    )

    @Test
    fun characterAndItsChatHistoryAreSavedAndReadBack() = runBlocking {
        val db = AppDatabase.getInstance(app)
        db.girlCreateDao().insertGirl(girl("Emily"))
        // single() throws on zero or several rows, so it also proves the table held only this
        // character.
        val saved = db.girlCreateDao().getAllGirls().single()
        assertEquals("Emily", saved.name)
        assertEquals(listOf("chess", "yoga"), saved.hobbies)

        val chat = db.chatHistoryDao()
        chat.addMessageToHistory(message(saved.id.toLong(), 1L, read = false))
        chat.addMessageToHistory(message(saved.id.toLong(), 2L, read = false))
        chat.addMessageToHistory(message(saved.id.toLong(), 3L, read = true))
        // A message for another character id, with no character row behind it, which per-character
        // queries must leave out.
        chat.addMessageToHistory(message(saved.id + 1L, 4L, read = false))

        assertEquals(listOf("hi 1", "hi 2", "hi 3"), chat.getRecord(saved.id.toLong()).map { it.message })
        // Dates 1 and 2 are unread and 3 is read, giving this character 2 unread; the flow's 2
        // counts characters instead: this one, and the other id with date 4.
        assertEquals(2, chat.getCountOfUnreadMessage(saved.id.toLong()))
        // the flow counts the characters with unread messages
        assertEquals(2, chat.countOfUnreadMessage.first())

        chat.removeChaTById(saved.id.toLong())
        assertTrue(chat.getRecord(saved.id.toLong()).isEmpty())
    }

    @Test
    fun coinsAreAddedAndSpentThroughTheRepository() {
        val repository = UserRepositoryImpl(app, AppDatabase.getInstance(app).userDao())
        // There is no user row yet, so this addition is expected to change nothing and the flow
        // stays at Coins(0, 0).
        repository.addCoins(10)
        assertEquals(Coins(0, 0), repository.coinsFlow.value)

        repository.saveUser(User(1, 0, "User", "English", Gender.FEMALE))
        repository.addCoins(50)
        repository.addCoins(-20)

        // 0 + 50 − 20 = 30, which both the user row and the second field of coinsFlow must show.
        assertEquals(30, repository.getUser().coins)
        assertEquals(Coins(50, 30), repository.coinsFlow.value)
        assertEquals(Gender.FEMALE, repository.gender)
    }

    @Test
    fun anOpenedImageIsRemembered() = runBlocking {
        val images = AppDatabase.getInstance(app).openImagesDao()
        images.rewardForImageWasWatched(OpenImagesDbo(imageUrl = "https://cdn/girls/2/h5.webp"))

        // Matching is by exact URL, so another file under the same path stays locked.
        assertTrue(images.isImageUnlocked("https://cdn/girls/2/h5.webp"))
        assertFalse(images.isImageUnlocked("https://cdn/girls/2/h6.webp"))
    }

    /** The tables of version 3 with one character and one message, as an installed older version left them. */
    private fun version3Database() {
        // Written with plain SQLite before getInstance runs, at the path AppDatabase opens; mkdirs
        // creates the databases folder if it is absent.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("main.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `opened_images_from_reward` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageUrl` TEXT NOT NULL)")
            it.execSQL("CREATE TABLE `character_free_messages_2` (id INTEGER NOT NULL, date INTEGER NOT NULL, messagesUsedCount INTEGER NOT NULL, PRIMARY KEY(id))")
            it.execSQL("CREATE TABLE `open_characters_from_reward` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `character_widget` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `isTrending` INTEGER NOT NULL, `avatarUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `about` TEXT NOT NULL, `firstMessage` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `requestIdentifier` TEXT NOT NULL, `priority` INTEGER NOT NULL, `draft` INTEGER NOT NULL, `freeMessages` INTEGER NOT NULL, `widgetId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `open_tomorrow_gallery` (`id` INTEGER NOT NULL, `idWithCategory` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `chat_history` (`characterId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `message` TEXT NOT NULL, `sendByUser` INTEGER NOT NULL, `isIncludeImage` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `blurImageSavedPosition` INTEGER NOT NULL, `isPremiumTopic` INTEGER NOT NULL, `defaultBlurSavedPosition` INTEGER NOT NULL, `skipItForRequest` INTEGER NOT NULL, PRIMARY KEY(`date`))")
            it.execSQL("CREATE TABLE `created_girls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `avatarUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `beachGallery` INTEGER NOT NULL, `name` TEXT NOT NULL, `relationship` INTEGER NOT NULL, `mood` INTEGER NOT NULL, `behavior` INTEGER NOT NULL, `mindSet` INTEGER NOT NULL, `isGenerated` INTEGER NOT NULL, `customRelationship` TEXT, `unreadMessageCount` INTEGER NOT NULL, `createdCharacterTime` INTEGER NOT NULL)")
            // Character 7 with an unreadMessageCount of 4; version 3 has no behaviour column and
            // no read flag for its one user message.
            it.execSQL("INSERT INTO created_girls VALUES (7, 'a', 'i', 0, 'Mia', 2, 1, 2, 3, 0, NULL, 4, 100)")
            it.execSQL("INSERT INTO chat_history VALUES (7, 1, 'hello', 1, 0, '', 0, 0, 0, 0)")
            // Sets SQLite's user_version, so the database is opened as version 3 and migrated from
            // there; use closes the connection first.
            it.version = 3
        }
    }

    @Test
    fun aVersion3DatabaseIsMigratedTo4AndKeepsItsRows() = runBlocking {
        version3Database()
        val db = AppDatabase.getInstance(app)

        val mia = db.girlCreateDao().getAllGirls().single()
        assertEquals("Mia", mia.name)
        // The 4 is kept from the old row, while behaviour 5, wasChatOpened and the message's read
        // flag are filled in by the migration.
        assertEquals(4, mia.unreadMessageCount)
        assertEquals(5, mia.behaviour)
        assertTrue(mia.wasChatOpened)
        val hello = db.chatHistoryDao().getRecord(7L).single()
        assertEquals("hello", hello.message)
        assertTrue(hello.isMessageRead)
        // The migrated message counts as read, so character 7 has no unread messages.
        assertEquals(0, db.chatHistoryDao().getCountOfUnreadMessage(7L))
        // the users table made by the migration takes the app's users
        db.userDao().insert(UserDbo(1, 5, "User", "English", Gender.MALE))
        assertEquals(5, db.userDao().getAll().single().coins)
    }

    @Test
    fun aVersion3DatabaseIsMigratedOnAPhoneWhoseLanguageNameHasASpace() = runBlocking {
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale("nb", "NO"))  // "norsk bokmål"
        try {
            version3Database()
            assertEquals("Mia", AppDatabase.getInstance(app).girlCreateDao().getAllGirls().single().name)
        } finally {
            // The default locale is JVM-wide, so it is restored even if the migration or an
            // assertion throws.
            java.util.Locale.setDefault(locale)
        }
    }
}
