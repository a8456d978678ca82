package app.usecases

import com.google.firebase.firestore.FirebaseFirestore
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.mappers.MessageMapper
import com.lordetix.zenvato.data.network.ApiServiceForeground
import com.lordetix.zenvato.data.network.ChatCommunication
import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl
import com.lordetix.zenvato.domain.entities.MessageEntity
import domain.ReplyFailed
import e3.TextEvent
import hosts.HostsStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ChatResponseState
import java.lang.reflect.Proxy

/** A chat request as the chat screen sends it: ChatUseCase -> ChatRepositoryImpl -> ChatCommunication -> the chat host's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatUseCaseTest {

    companion object {
        lateinit var standIn: HostsStandIn

        @BeforeClass
        @JvmStatic
        fun startHosts() {
            standIn = HostsStandIn.start()
        }
    }

    // The history is not touched by a request, so no database is opened.
    private val useCase = ChatUseCase(
        ChatRepositoryImpl(
            ChatCommunication(MessageMapper(), FirebaseFirestore.getInstance()),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatHistoryDao::class.java)) { _, m, _ -> error("no history here: ${m.name}") } as ChatHistoryDao,
            MessageMapper(),
            ApiServiceForeground.getRetrofitInstance()
        )
    )

    /**
     * Turns each text into a user message, in order, then waits up to 15 s for the first TextEvent
     * or ReplyFailed and skips any other state; a timeout throws and fails the test.
     */
    private fun send(vararg texts: String): ChatResponseState = runBlocking {
        val flow = useCase.sendToServer(texts.map { MessageEntity(message = it, sentByUser = true) })
        withTimeout(15_000) { flow.first { it is TextEvent || it == ReplyFailed } }
    }

    @Test
    fun messageIsAnsweredByTheCharacter() {
        val reply = send("You are Mia, my sweet girlfriend.", "Do you like cats?")
        assertTrue(reply.toString(), reply is TextEvent)
        val text = (reply as TextEvent).text
        assertTrue(text, text.contains("Mia") && text.contains("Do you like cats?"))
    }

    @Test
    fun failedRequestAndRetryEndInReplyFailed() {
        // times = 2 breaks both the request and its retry, so the use case is expected to give up
        // with ReplyFailed instead of a text.
        standIn.breakNext("chat/completions", times = 2)
        assertEquals(ReplyFailed, send("You are Mia, my sweet girlfriend.", "Hello?"))
    }

    @Test
    fun askingForAPhotoIsToldApartFromTalk() {
        assertTrue(useCase.moderate("Can you send me a selfie?"))
        assertFalse(useCase.moderate("How was your day?"))
    }
}
