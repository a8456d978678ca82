/*
 * Gives the character-selection screen its characters, per-character chat summaries and gallery
 * items. Characters and gallery items are exposed through StateFlows that start empty, while chat
 * summaries are returned directly from a suspend call. The subscription status from
 * caltaLiaUseCase affects several things: whether premium messages are masked, the online flag,
 * the gallery request and whether a reward ad loads. charactersData stays empty until refreshData
 * is called.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.changeLettersToAsterisks
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import app.usecases.ChatUseCase
import com.lordetix.zenvato.domain.usecases.FreeMessageUseCase
import com.lordetix.zenvato.domain.usecases.GalleryUseCase
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.ItemChats
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SelectCharacterViewModel @Inject constructor(
    private val useCase: GetCharactersUseCase,
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val rewardAdUseCase: RewardAdUseCase,
    private val chatUseCase: ChatUseCase,
    private val freeMessageUseCase: FreeMessageUseCase,
    private val galleryUseCase: GalleryUseCase,
    private val girlCreateDao: GirlCreateDao

) :
    ViewModel() {

    /**
     * Written from the IO coroutine that getGalleryItems launches, and replaced with each
     * emission.
     */
    private val _state = MutableStateFlow<List<GalleryItem>>(emptyList())
    val state = _state.asStateFlow()

    private val _charactersData = MutableStateFlow<List<NewGirlEntity>>(emptyList())
    val charactersData: StateFlow<List<NewGirlEntity>> = _charactersData.asStateFlow()


    private fun getCharacters() {
        _charactersData.value = useCase.getCharacters()
    }


    /**
     * Picks the newest message the character sent. If there is none, even with an empty history,
     * it returns the new-photo text. A message with an image also yields that text. A
     * premium-topic message is masked with asterisks unless the user is subscribed.
     */
    private fun getLastMessage(charHistory: List<MessageEntity>, context: Context): String {

        // Last message written by the character, not by the user
        val lastMess = charHistory.lastOrNull { !it.sentByUser }
        var textNewPhoto = ""
        try {
            // If the resource lookup throws, the fallback stays an empty string rather than
            // failing the whole chat list.
            textNewPhoto = context.getString(R.string.new_photo)
        } catch (_: Exception) {

        }

        return if (lastMess != null) {
            if (charHistory.isNotEmpty()) {
                if (lastMess.imageUrl.isNullOrEmpty()) {
                    if (lastMess.isPremiumTopic) {
                        if (isUserHaveSubscription()) lastMess.message
                        else changeLettersToAsterisks(lastMess.message)
                    } else {
                        if (lastMess.message.isNotEmpty()) {
                            lastMess.message
                        } else {
                            ""
                        }
                    }

                } else {
                    textNewPhoto
                }
            } else {
                ""
            }

        } else {
            textNewPhoto
        }
    }

    suspend fun getChatsList(context: Context): List<ItemChats> {

        // Sorting by id first matters because the final sort is stable. Two chats with equal
        // lastMessageTime, such as ids 3 and 7, keep id 7 ahead of id 3.
        val characters = useCase.getCharacters().sortedByDescending { it.id }
        val list = mutableListOf<ItemChats>()

        for (charac in characters) {
            val charHistory = chatUseCase.getHistory(charac.id.toLong())


            val lastMessage = getLastMessage(charHistory, context)
            // True when the user is subscribed or this character still has at least one free
            // message.
            val isNewMess =
                isUserHaveSubscription() || freeMessageUseCase.getCountOfFreeMessages(charac.id.toLong()) > 0
            val isNewChar = charHistory.isEmpty()
            val isGenerated = charac.isGenerated
            val countNewMessages =
                girlCreateDao.getGirlById(charac.id).unreadMessageCount
            // A character with no history falls back to its creation time, so new characters are
            // ordered by when they were made.
            val timeLastMessage = charHistory.lastOrNull()?.time ?: charac.createdCharacterTime

            val itemChats = ItemChats(
                character = charac,
                lastMessage = lastMessage,
                isOnline = isNewMess,
                isFirstChat = isNewChar,
                isGenerated = isGenerated,
                unreadMessageCount = countNewMessages,
                lastMessageTime = timeLastMessage
            )
            list.add(itemChats)
        }

        return list.sortedByDescending { it.lastMessageTime }.toMutableList()
    }


    /**
     * The subscription flag is read once at launch, so a later change shows up only after another
     * call.
     */
    fun getGalleryItems(baseUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            galleryUseCase.getListOfGalleryItems(
                baseUrl,
                isUserHaveSubscription()
            ).collectLatest { items ->
                _state.value = items
            }
        }

    }


    fun isUserHaveSubscription() =
        caltaLiaUseCase.isUserSubscribed()


    fun loadReward(activity: Activity) {
        // Subscribers never load a reward ad.
        if (!isUserHaveSubscription()) rewardAdUseCase.loadAd(activity)
    }

    fun refreshData() {
        getCharacters()
    }


    /**
     * This mutates shared enum entries, so every user of Categories sees the new imgSrc. The tag
     * is appended with no separator: baseUrl "base/" and tag "t" give "base/t/1.jpg".
     */
    fun setImageToCategories(baseUrl: String) {
        for (category in Categories.values()) {
            category.imgSrc = baseUrl + category.tag + "/1.jpg"
        }


    }
}
