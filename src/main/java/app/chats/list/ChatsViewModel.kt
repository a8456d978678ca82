/*
 * Holds the use cases and repository the chats screen needs and turns stored characters into
 * ItemChats rows. loadChatItems reads every character and queries messages, the unread count and
 * remaining free messages for each one in turn before sorting the rows. isPaywallFullyLoaded
 * answers the paywall check used by the click handler and the gift tracker. chatList is a
 * MutableStateFlow that starts empty.
 */
package app.chats.list

import androidx.lifecycle.ViewModel
import app.navigation.maskLetters
import app.domain.NotificationRepositoryHolder as CharactersRepository
import app.sorting.ChatOrderComparator
import app.usecases.CaltaLiaUseCase
import app.usecases.CharactersUseCase
import app.usecases.ChatUseCase
import app.usecases.FreeMessageUseCase
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.ItemChats
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import kotlinx.coroutines.flow.MutableStateFlow

class ChatsViewModel(
    val useCase: CharactersUseCase,
    val caltaLiaUseCase: CaltaLiaUseCase,
    val chatUseCase: ChatUseCase,
    val freeMessageUseCase: FreeMessageUseCase,
    val repository: CharactersRepository,
    val girlCreateDao: GirlCreateDao
) : ViewModel() {

    val chatList = MutableStateFlow<List<NewGirlEntity>>(emptyList())

    suspend fun loadChatItems(): List<ItemChats> {
        // The rows are sorted again at the end, so this ChatOrderComparator order survives only
        // among rows that tie on both final sort keys.
        val chars = useCase.getCharactersRepository.loadAllGirls().sortedWith(ChatOrderComparator(3))

        return chars.map { girl ->
            val messages = chatUseCase.getMessages(girl.id.toLong())

            // A character whose chat was never opened shows an unread count of 1 without any
            // query.
            val unreadCount = if (girl.wasChatOpened) {
                chatUseCase.getCountOfUnreadMessage(girl.id.toLong())
            } else {
                1
            }

            // Get last non-user message
            val lastMessage = messages.lastOrNull { !it.sentByUser }?.let { lastNonUserMessage ->
                if (messages.isNotEmpty()) {
                    when {
                        !lastNonUserMessage.imageUrl.isNullOrEmpty() -> "New photo"
                        lastNonUserMessage.isPremiumTopic && !caltaLiaUseCase.isHudEnabled() -> {
                            maskLetters(lastNonUserMessage.message)
                        }

                        lastNonUserMessage.message.isEmpty() -> ""
                        else -> lastNonUserMessage.message
                    }
                } else {
                    ""
                }
            } ?: "New photo"

            // The online flag means at least one free message remains, so 0 remaining gives false.
            val free = freeMessageUseCase.getRemainingMessages(girl.id.toLong()) > 0
            val chat = messages.isEmpty()
            // With no messages, the row time falls back to when the character was created.
            val lastTime = messages.lastOrNull()?.time ?: girl.createdCharacterTime
            val isPremiumTopic = messages.lastOrNull { !it.sentByUser }
                ?.isPremiumTopic ?: false

            ItemChats(
                character = girl,
                lastMessage = lastMessage,
                isOnline = free,
                isFirstChat = chat,
                isGenerated = girl.isGenerated,
                unreadMessageCount = unreadCount,
                lastMessageTime = lastTime,
                topicExist = isPremiumTopic
            )
        }.sortedWith(compareByDescending<ItemChats> { !it.character.wasChatOpened }
            .thenByDescending { it.character.id })
    }

    suspend fun isPaywallFullyLoaded(): Boolean {
        // A null CaltaLia counts as not loaded.
        return caltaLiaUseCase.getCaltaLia()?.isFullyLoaded() == true
    }
}
