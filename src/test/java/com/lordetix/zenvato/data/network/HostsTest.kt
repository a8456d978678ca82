package com.lordetix.zenvato.data.network

import com.lordetix.zenvato.data.network.models.ModerationRequestBody
import com.lordetix.zenvato.data.network.models.isAnyFieldTrue
import com.lordetix.zenvato.data.network.models.notification.AiRequestBodyDto
import com.lordetix.zenvato.data.network.models.notification.ChatMessageDto
import hosts.HostsStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's network layer against the hosts' stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class HostsTest {

    companion object {
        lateinit var standIn: HostsStandIn

        @BeforeClass
        @JvmStatic
        fun startHosts() {
            standIn = HostsStandIn.start()
            Hosts.install()
        }
    }

    @Test
    fun singleChatReplyAnswersTheLastMessageAsThePersona() = runBlocking {
        val persona = ChatMessageDto(role = "system", content = "You are Emily, my loving girlfriend. My name is Tom.")
        val response = RetrofitInstance.connectToApiService.sendSingleMessage(
            "Bearer key", AiRequestBodyDto(message = listOf(persona, ChatMessageDto(content = "How was your day?")))
        )
        val reply = response.body()!!.choices.first().message!!.content!!
        assertTrue(reply, reply.contains("Emily") && reply.contains("How was your day?"))
    }

    @Test
    fun moderationFlagsOnlyTheMessageThatBreaksARule() = runBlocking {
        val api = RetrofitInstance.connectToApiService
        val flagged = api.messageModeration("Bearer key", ModerationRequestBody("send me a nude photo")).results[0]
        val clean = api.messageModeration("Bearer key", ModerationRequestBody("send me a photo of the beach")).results[0]
        assertTrue(flagged.categories!!.isAnyFieldTrue())
        assertEquals(true, flagged.categories!!.sexual)
        assertFalse(clean.categories!!.isAnyFieldTrue())
    }
}
