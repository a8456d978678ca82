/*
 * Streams a chat completion over server-sent events and reports the growing reply through
 * callbacks. sendMessage maps each MessageEntity to a ChatMessage, builds a streaming POST with
 * createRequest and opens an event source. Each data chunk is decoded as a ChatCompletionDelta,
 * its first choice's content is appended to one StringBuilder, and onEvent gets the whole text so
 * far; "[DONE]" triggers onCompletion. If no text arrives within 3 seconds, or a chunk fails to
 * decode, secondRequest resends the same request into the same builder and calls onError if that
 * stays empty for 4 more seconds. Errors are written to Firestore.
 */
package com.lordetix.zenvato.data.network

import com.lordetix.zenvato.data.mappers.MessageMapper
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.serialization.json.Json
import app.util.ChatLimitHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class ChatCommunication(
    private val messageMapper: MessageMapper,
    private val db: FirebaseFirestore
) {
    /**
     * Each sendMessage and secondRequest call replaces these with a new Timer, so each field holds
     * only the latest one.
     */
    private var firstTimeoutTimer: Timer? = null
    private var secondTimeoutTimer: Timer? = null

    /**
     * Lets decoding skip any fields in streamed chunks that the serializable classes do not
     * declare.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * readTimeout limits each wait for data, while callTimeout bounds the whole exchange to 60
     * seconds.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Built on first use and shared by the first and second event sources, so both run on the same
     * client.
     */
    private val factory: EventSource.Factory by lazy { EventSources.createFactory(client) }

    /**
     * A silent stream is abandoned about 7 seconds after sending: 3000 ms before the retry, then
     * 4000 ms more.
     */
    private val firstTimeoutDuration = 3000L
    private val secondTimeoutDuration = 4000L

    /**
     * sendMessage passes stream = true so the reply arrives as event chunks; the sampling values
     * are read from ChatLimitHelper on every call.
     */
    private fun createRequest(messages: List<ChatMessage>, stream: Boolean = false): Request {
        val requestBuilder = Request.Builder().url(Hosts.url(baseUrl))
        val chatRequest = ChatRequest(
            model = "gpt-3.5-turbo",
            messages = messages,
            temperature = ChatLimitHelper.temperature(),
            max_tokens = 120,
            stream = stream,
            top_p = ChatLimitHelper.topP(),
            frequency_penalty = ChatLimitHelper.presencePenalty()
        )
        val requestBody = json.encodeToString(ChatRequest.serializer(), chatRequest)
            .toRequestBody(mediaType)
        val request = requestBuilder
            .method("POST", requestBody)
            .header("Authorization", ChatLimitHelper.apiKey())
            .build()
        return request
    }

    /**
     * Reuses the caller's Request and builder, so text already received is kept and onEvent
     * continues from it.
     */
    private fun secondRequest(
        request: Request,
        stringBuilderForApiResponse: StringBuilder,
        onEvent: (String) -> Unit,
        onCompletion: () -> Unit = {},
        onError: () -> Unit,
    ) {
        secondTimeoutTimer = Timer()

        val secondFactory = factory.newEventSource(request,
            object : EventSourceListener() {
                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    // The end marker closes the connection after onCompletion has run.
                    if (data == "[DONE]") {
                        onCompletion.invoke()
                        eventSource.cancel()
                    } else if (data.isNotEmpty()) {
                        try {
                            val chatCompletionDelta =
                                json.decodeFromString(ChatCompletionDelta.serializer(), data)

                            // first() throws on an empty choices list, which lands in the catch
                            // like a decode failure; a chunk with null content appends nothing but
                            // still calls onEvent.
                            val currentDelta = chatCompletionDelta.choices.first().delta.content ?: ""
                            stringBuilderForApiResponse.append(currentDelta)

                            // onEvent gets the accumulated text: chunks "Hel" then "lo" produce
                            // "Hel" then "Hello".
                            onEvent.invoke(stringBuilderForApiResponse.toString())
                        } catch (e: Exception) {
                            sendErrorToFireStore("catch ${e.message}")
                            onError.invoke()
                            eventSource.cancel()
                        }
                    }
                }
            })

        // Runs on the Timer's thread and acts only if no text has arrived by then.
        secondTimeoutTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (stringBuilderForApiResponse.isEmpty()) {
                    sendErrorToFireStore("Timeout2")
                    onError.invoke()
                    secondFactory.cancel()
                }
            }
        }, secondTimeoutDuration)
    }

    private fun sendErrorToFireStore(error: String) {
        val data = mutableMapOf("error" to error)
        // Each error becomes a document with a single error field, its id being the current Date's
        // toString text.
        db.collection(ERRORS_COLLECTION_NAME).document(Date().toString()).set(data)
    }

    fun sendMessage(
        messages: List<MessageEntity>,
        onEvent: (String) -> Unit,
        onCompletion: () -> Unit = {},
        onError: () -> Unit,
    ) {
        // The timers decide whether to retry or fail by checking whether this builder is empty.
        val stringBuilderForApiResponse = StringBuilder()
        firstTimeoutTimer = Timer()

        val chatMessages = messages.map { messageEntity ->
            messageMapper.messageEntityToChatMessage(messageEntity)
        }

        val formattedMessages = chatMessages
        val request = createRequest(formattedMessages, true)
        val firstFactory = factory.newEventSource(request, object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                if (data == "[DONE]") {
                    onCompletion.invoke()
                    eventSource.cancel()
                } else if (data.isNotEmpty()) {
                    try {
                        val chatCompletionDelta = json.decodeFromString(ChatCompletionDelta.serializer(), data)

                        val currentDelta = chatCompletionDelta.choices.first().delta.content ?: ""
                        stringBuilderForApiResponse.append(currentDelta)

                        onEvent.invoke(stringBuilderForApiResponse.toString())
                    } catch (e: Exception) {
                        sendErrorToFireStore("catch ${e.message}")
                        onError.invoke()
                        eventSource.cancel()
                        // The caller gets onError and then a retry, so onEvent and onCompletion
                        // can still fire afterwards.
                        secondRequest(request, stringBuilderForApiResponse, onEvent, onCompletion, onError)
                    }
                }
            }
        })

        // Retry with a second request when nothing has arrived before the timeout
        firstTimeoutTimer?.schedule(object : TimerTask() {
            override fun run() {
                // A stream that delivered only chunks without content still counts as empty here
                // and is retried.
                if (stringBuilderForApiResponse.isEmpty()) {
                    // The first stream is cancelled before the retry starts, so only one source
                    // appends to the builder.
                    firstFactory.cancel()
                    secondRequest(request, stringBuilderForApiResponse, onEvent, onCompletion, onError)
                }
            }
        }, firstTimeoutDuration)
    }

    companion object {
        private val ERRORS_COLLECTION_NAME = "errors44"
        private val baseUrl = "https://api.openai.com/v1/chat/completions"
        /**
         * Parsed once and reused for every request body.
         */
        private val mediaType = "application/json; charset=utf-8".toMediaType()
    }
}
