package app.chats.list

import androidx.lifecycle.ViewModel as BaseViewModel
import app.navigation.maskLetters
import app.repository.CharactersRepository
import app.sorting.ChatOrderComparator
import app.usecases.CaltaLiaUseCase
import app.usecases.CharactersUseCase
import app.usecases.ChatUseCase
import app.usecases.FreeMessageUseCase
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.domain.entities.ItemChats
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import kotlinx.coroutines.flow.MutableStateFlow

class ChatsViewModel(
    val useCase: CharactersUseCase,
    val caltaLiaUseCase: CaltaLiaUseCase,
    val chatUseCase: ChatUseCase,
    val freeMessageUseCase: FreeMessageUseCase,
    charactersRepository: CharactersRepository,
    val girlCreateDao: GirlCreateDao
) : BaseViewModel() {

    val scope = MutableStateFlow<List<ItemChats>>(emptyList())

    suspend fun loadChatItems(): List<ItemChats> {
        // This order only settles ties in the final sort below, because sortedWith is stable.
        val chars = useCase.repository.getAllGirls().sortedWith(ChatOrderComparator(3))

        return chars.map { girl ->
            val messages = chatUseCase.getMessages(girl.id)

            // A chat that was never opened always shows one unread, whatever count is stored.
            val unreadCount = if (girl.wasChatOpened) {
                chatUseCase.getCountOfUnreadMessage(girl.id)
            } else {
                1
            }

            // Get last non-user message
            val lastMessage = messages.lastOrNull { !it.sentByUser }?.let { lastNonUserMessage ->
                if (messages.isNotEmpty()) {
                    when {
                        // The image check comes first, so a premium message with an image still
                        // reads "New photo" rather than masked text.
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

            // A count of zero or less gives false.
            val free = freeMessageUseCase.getRemainingMessages(girl.id) > 0
            val chat = messages.isEmpty()
            // With no messages, the character's creation time is used instead.
            val lastTime = messages.lastOrNull()?.time ?: girl.createdCharacterTime
            val isPremiumTopic = messages.lastOrNull { !it.sentByUser }
                ?.isPremiumTopic ?: false

            ItemChats(
                girl = girl,
                lastMessage = lastMessage,
                remainedFreeMessages = free,
                youMustChat = chat,
                countOfUnreadMessage = unreadCount,
                lastMessageDate = lastTime,
                topicExist = isPremiumTopic
            )
        }.sortedWith(compareByDescending<ItemChats> { !it.girl.wasChatOpened }
            .thenByDescending { it.girl.id })
    }

    suspend fun isPaywallFullyLoaded(): Boolean {
        // A null CaltaLia counts as not loaded.
        return caltaLiaUseCase.getCaltaLia()?.isFullyLoaded() == true
    }
}
