/*
 * Runs the app's network classes against HostsStandIn, which is started once per class before
 * Hosts.install() is called. The chat tests go through ChatCommunication.sendMessage: chat()
 * collects its callbacks into a Stream and blocks on that Stream's latch, then the tests check the
 * texts and how the stream ended. The single-reply and moderation tests call the Retrofit services
 * directly. The image tests run AiImageRepository.processAndCacheImage and decode the files it
 * saves. A test that expects a failure calls standIn.breakNext on the endpoint first, so the break
 * applies to its own request.
 */
package com.lordetix.zenvato.data.network

import android.graphics.BitmapFactory
import app.core.AiImageRepository
import app.core.BitmapSaver
import com.google.firebase.firestore.FirebaseFirestore
import com.lordetix.zenvato.data.mappers.MessageMapper
import com.lordetix.zenvato.data.network.ai_generate_apis.RetrofitBuilder
import com.google.gson.GsonBuilder
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.FetchImageResponseDeserializer
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.TextToImageResponse
import com.lordetix.zenvato.data.network.models.ModerationRequestBody
import com.lordetix.zenvato.data.network.models.isAnyFieldTrue
import com.lordetix.zenvato.data.network.models.inapp.AiRequestBodyDto
import com.lordetix.zenvato.data.network.models.inapp.ChatMessageDto
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import com.lordetix.zenvato.domain.entities.MessageEntity
import hosts.HostsStandIn
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The app's network layer against the hosts' stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostsTest {

    companion object {
        lateinit var standIn: HostsStandIn

        @BeforeClass
        @JvmStatic
        fun startHosts() {
            // start() comes before Hosts.install() so that standIn already exists when the hosts
            // are installed.
            standIn = HostsStandIn.start()
            Hosts.install()
        }
    }

    /** What ChatCommunication.sendMessage hands back: every text it shows, and how it ended. */
    private class Stream {
        /**
         * The callbacks write these fields while the test thread reads them after the latch opens,
         * so the list is a concurrent one and the flags are volatile.
         */
        val texts = CopyOnWriteArrayList<String>()
        /**
         * A count of one means the first of completion or error releases await(); a later
         * countDown on a zero count does nothing.
         */
        val ended = CountDownLatch(1)
        @Volatile var failed = false
        @Volatile var completed = false
    }

    /**
     * Every string becomes a user-sent, read MessageEntity in the given order, so the first string
     * acts as the persona and the last as the question.
     */
    private fun chat(vararg messages: String): Stream {
        val stream = Stream()
        ChatCommunication(MessageMapper(), FirebaseFirestore.getInstance()).sendMessage(
            messages.map { MessageEntity(message = it, sentByUser = true, isMessageRead = true) },
            onEvent = { stream.texts += it },
            onCompletion = { stream.completed = true; stream.ended.countDown() },
            onError = { stream.failed = true; stream.ended.countDown() },
        )
        // If neither callback fires within 15 seconds, the test fails here instead of hanging.
        assertTrue("the stream ended", stream.ended.await(15, TimeUnit.SECONDS))
        return stream
    }

    @Test
    fun streamedReplyGrowsChunkByChunkAndEnds() {
        val stream = chat("You are Mia, my sweet girlfriend.", "Do you like cats?")
        assertTrue(stream.completed)
        // More than three different texts shows that the reply arrived in several pieces.
        assertTrue(stream.texts.distinct().size > 3)
        // Each text must be a prefix of the next, so a text is the reply so far and not a single
        // chunk, for example "Do" then "Do you" then "Do you like".
        stream.texts.zipWithNext().forEach { (a, b) -> assertTrue("$a -> $b", b.startsWith(a)) }
        val reply = stream.texts.last()
        // Both the persona's name and the last question must appear, which shows the request
        // carried every message.
        assertTrue(reply, reply.contains("Mia") && reply.contains("Do you like cats?"))
    }

    @Test
    fun streamCutBeforeItsTextIsAskedAgain() {
        // With the stream cut, the test expects completion without an error and a final text that
        // still answers the question, so the request is sent again.
        standIn.breakNext("chat/completions", cut = true)
        val stream = chat("You are Mia, my sweet girlfriend.", "Are you there?")
        assertTrue(stream.completed && !stream.failed)
        assertTrue(stream.texts.last().contains("Are you there?"))
    }

    @Test
    fun serverErrorOnTheRequestAndItsRetryEndsInError() {
        // Breaking it twice covers the first request and its one retry; the test expects only the
        // error callback and no text at all.
        standIn.breakNext("chat/completions", times = 2)
        val stream = chat("You are Mia, my sweet girlfriend.", "Hello?")
        assertTrue(stream.failed && !stream.completed)
        assertTrue(stream.texts.isEmpty())
    }

    @Test
    fun singleChatReplyAnswersTheLastMessageAsThePersona() = runBlocking {
        val persona = ChatMessageDto(role = "system", content = "You are Emily, my loving girlfriend. My name is Tom.")
        val response = ApiServiceBackground.getRetrofitInstance().sendSingleMessage(
            "Bearer key", AiRequestBodyDto(message = listOf(persona, ChatMessageDto(content = "How was your day?")))
        )
        // Any missing part of the body fails the test through !!.
        val reply = response.body()!!.choices.first().message!!.content!!
        assertTrue(reply, reply.contains("Emily") && reply.contains("How was your day?"))
    }

    @Test
    fun moderationFlagsOnlyTheMessageThatBreaksARule() = runBlocking {
        val api = ApiServiceForeground.getRetrofitInstance()
        // Each request sends one input, so results[0] is its only verdict.
        val flagged = api.messageModeration("Bearer key", ModerationRequestBody("send me a nude photo")).results[0]
        val clean = api.messageModeration("Bearer key", ModerationRequestBody("send me a photo of the beach")).results[0]
        assertTrue(flagged.categories!!.isAnyFieldTrue())
        assertEquals(true, flagged.categories!!.sexual)
        assertFalse(clean.categories!!.isAnyFieldTrue())
    }

    private fun generator(): AiImageRepository {
        val context = RuntimeEnvironment.getApplication()
        return AiImageRepository(context, RetrofitBuilder(DiffusionApi::class.java, "https://functions.example/").build(), BitmapSaver(context))
    }

    @Test
    fun generatedImageIsPolledUntilReadyAndSaved() = runBlocking {
        val state = MutableStateFlow<AiLoadingMessage>(AiLoadingMessage.Loading)
        val result = generator().processAndCacheImage(AiRequest.PerfectGirl("a smiling woman", listOf("red hair")), state)
        assertTrue(result.toString(), result is AiResult.Success)
        val image = File((result as AiResult.Success).imagePath).inputStream().use { BitmapFactory.decodeStream(it) }
        val squared = File(result.imagePathSquared).inputStream().use { BitmapFactory.decodeStream(it) }
        // The squared file's side equals the shorter side of the full image, so a 512x768 image
        // gives 512x512.
        assertEquals(minOf(image.width, image.height), squared.width)
        assertEquals(squared.width, squared.height)
    }

    @Test
    fun aGenerationStateWithoutImageLinksReadsAsNoImages() {
        val gson = GsonBuilder().registerTypeAdapter(TextToImageResponse::class.java, FetchImageResponseDeserializer()).create()
        val state = gson.fromJson("""{"status":"processing","id":7,"eta":4}""", TextToImageResponse::class.java)
        // A state without output or proxy links must read as null in both fields.
        assertEquals(listOf("processing", null, null), listOf(state.status, state.output, state.proxyLinks))
    }

    @Test
    fun generatorServerErrorFailsTheRequest() = runBlocking {
        // Without a count the break covers one request, and the test expects a Failure whose
        // message starts with "Error code 500".
        standIn.breakNext("generateImage1")
        val result = generator().processAndCacheImage(AiRequest.FamousGirl("on a beach", "Cleopatra"), MutableStateFlow<AiLoadingMessage>(AiLoadingMessage.Loading))
        assertTrue(result.toString(), result is AiResult.Failure && result.message.startsWith("Error code 500"))
    }
}
