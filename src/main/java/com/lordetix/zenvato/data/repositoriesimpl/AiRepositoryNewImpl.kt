/*
 * Turns an AiRequest into a text prompt, asks the diffusion service to render it, and returns the
 * finished picture as a Bitmap. If the service replies "processing", textToImage polls the fetch
 * endpoint once a second until the status changes. It then takes the first output URL and
 * downloads it with Glide, making up to three attempts. Every Retrofit call goes through
 * doNetworkCall, which turns it into a Result. Failures and cancellation come back as
 * Result.failure rather than as thrown exceptions.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.FetchImageBody
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.FetchImageResponse
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.TextToImageBody
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.repositories.AiRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Call

/**
 * The context is used only to start the Glide downloads.
 */
class AiRepositoryNewImpl @Inject constructor(
    private val context: Context,
    private val diffusionApi: DiffusionApi,
) : AiRepository {

    /**
     * Runs the call synchronously with execute(), so it blocks the calling thread until the
     * response arrives. Thrown I/O errors, non-2xx responses and empty 2xx bodies all become
     * Result.failure, so callers only need to unwrap one Result.
     */
    private fun <RESPONSE : Any> Call<RESPONSE>.doNetworkCall(): Result<RESPONSE> {
        Log.i("tag_vm", "Retrofit, start call $this")
        val response = try {
            execute()
        } catch (e: Exception) {
            Log.i("tag_vm", "Retrofit, execute exception: ${e.message}")
            return Result.failure(e)
        }
        Log.i("tag_vm", "Retrofit, end call")
        if (response.isSuccessful) {
            val res = response.body()
            return if (res != null)
                Result.success(res)
            else {
                // A 2xx response whose body converts to null still counts as a failure, so callers
                // never receive a null payload.
                Result.failure(Exception("Error code ${response.code()}, message: Body is null"))
            }
        } else {
            val errorCode = response.code()
            // Reading errorBody consumes it, so it can be read only once; when there is no error
            // body the message is empty.
            val message: String = response.errorBody()?.string() ?: ""
            Log.i("tag_vm", "Retrofit, error code $errorCode, message: $message\"")
            return Result.failure(Exception("Error code $errorCode, message: $message"))
        }
    }

    override suspend fun textToImage(
        request: AiRequest,
        messages: MutableStateFlow<AiLoadingMessage>
    ): Result<Bitmap> {
        // The same key is sent in the generation body and in every fetch body, so it is read once
        // per request.
        val apiKey = RemoteConfigHelper.diffusionApiKey()

        // For example, PerfectGirl with tags ["red hair", "smile"] gives "<prompt>, red hair,
        // smile, 1girl, mature, …". FamousGirl puts the name, wrapped in weighting marks, at the
        // start instead.
        val prompt = when(request) {
            is AiRequest.FamousGirl -> {
                "(${request.name})+++, famous character, ${request.prompt}, 1girl, " +
                        "mature, cute, (centered in frame)+, natural hair color"
            }
            is AiRequest.PerfectGirl -> {
                "${request.prompt}, ${request.tags.joinToString(", ")}, 1girl, " +
                        "mature, cute, (centered in frame)+, natural hair color"
            }
        }

        Log.i("tag_vm", "Retrofit, $prompt")

        // Apart from guidance_scale, the numeric settings are sent as strings. The image is 480
        // wide and 720 tall.
        val body = TextToImageBody(
            key = apiKey,
            prompt = prompt,
            model_id = "anything-v3",
            negative_prompt = "child+++, nude+++, nudity+++, naked+++, sex, logo, text, watermark, disfigured, " +
                    "kitsch, ugly, oversaturated, grain, low-res, Deformed, blurry, bad anatomy, " +
                    "disfigured, poorly drawn face, mutation, mutated, extra limb, ugly, poorly drawn hands, " +
                    "missing limb, blurry, floating limbs, disconnected limbs, malformed hands, blur, out of focus, " +
                    "long neck, long body, ugly, disgusting, poorly drawn, childish, mutilated, mangled, old, surreal, " +
                    "black and white, artifacting, ugly, tiling, poorly drawn hands, poorly drawn feet, poorly drawn face, " +
                    "out of frame, extra limbs, disfigured, deformed, body out of frame, blurry, bad anatomy, blurred, " +
                    "watermark, grainy, signature, cut off, draft",
            samples = "1",
            height = "720",
            width = "480",
            num_inference_steps = "20",
            guidance_scale = 7.5,
        )
        // The return inside getOrElse exits textToImage itself, passing the network failure
        // through unchanged.
        val textResponse = diffusionApi.getTextToImage(body).doNetworkCall().getOrElse {
            return Result.failure(it)
        }
        Log.i("tag_vm", "Retrofit, Response: $textResponse")
        // Cancellation is reported as a failed Result instead of being thrown, and no further
        // requests are made.
        if (!coroutineContext.isActive) return Result.failure(CancellationException())

        // The event name carries the raw status, for example "api_response_processing".
        FirebaseLog.itemEvents("api_response_${textResponse.status}")

        val urlResponse = if (textResponse.status == "processing") {
            // repeatedly send fetch requests to get finished image url
            var fetchResponse: FetchImageResponse

            // Waits one second before the first fetch.
            delay(1000)

            while (true) {
                val fetchUrl =
                    "https://stablediffusionapi.com/api/v3/dreambooth/fetch/${textResponse.id}"

                // A failed fetch stops polling at once and is returned as it is.
                fetchResponse =
                    diffusionApi.fetch(fetchUrl, FetchImageBody(apiKey)).doNetworkCall().getOrElse {
                        return Result.failure(it)
                    }
                Log.i("tag_vm", "Retrofit, Fetch Response: $fetchResponse")
                if (fetchResponse.status != "processing") {
                    break
                } else {
                    // Cancellation is checked before each one-second wait, so a cancelled caller
                    // stops polling within about one interval.
                    if (!coroutineContext.isActive) return Result.failure(CancellationException())
                    delay(1000)
                }
            }
            // Keeps the id and other fields from the first response but takes the status, output
            // and message from the final fetch. Note that the fetch field is named messege.
            textResponse.copy(
                status = fetchResponse.status,
                output = fetchResponse.output,
                message = fetchResponse.messege
            )
        } else {
            textResponse
        }

        // Checks for cancellation again before starting the slow image download.
        if (!coroutineContext.isActive) return Result.failure(CancellationException())

        val message = urlResponse.message
        // Only "success" yields a URL, namely the first output entry. "error" and any other status
        // fail with the status and message.
        val url = when (urlResponse.status) {
            "success" -> {
                urlResponse.output!!.first()
            }
            "error" -> {
                return Result.failure(Exception("Status: ${urlResponse.status}. \nMessage: $message"))
            }
            else -> {
                return Result.failure(Exception("Status: ${urlResponse.status}. \nMessage: $message"))
            }
        }

        Log.i("tag_vm", "Glide loading... ($url)")
        // Makes up to three attempts, each with a 15 000 ms Glide timeout and 5 s between
        // attempts. At worst that is 15 + 5 + 15 + 5 + 15 = 55 s of timeouts and waits.
        val bitmap = try {
            // submit().get() blocks until the bitmap is ready, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                Glide.with(context)
                    .asBitmap()
                    .timeout(15_000)
                    .load(url)
                    .submit()
                    .get()
            }
        } catch (e: Exception) {
            Log.i("tag_vm", "Glide Failed loading bitmap: ${e.message}")
            Log.i("tag_vm", "Glide retrying in 5s ...")
            delay(5000)
            Log.i("tag_vm", "Glide retrying in 0s ...")
            try {
                withContext(Dispatchers.IO) {
                    Glide.with(context)
                        .asBitmap()
                        .timeout(15_000)
                        .load(url)
                        .submit()
                        .get()
                }
            } catch (e: Exception) {
                Log.i("tag_vm", "Glide Failed loading bitmap: ${e.message}")
                Log.i("tag_vm", "Glide retrying in 5s ...")
                delay(5000)
                Log.i("tag_vm", "Glide retrying in 0s ...")
                try {
                    withContext(Dispatchers.IO) {
                        Glide.with(context)
                            .asBitmap()
                            .timeout(15_000)
                            .load(url)
                            .submit()
                            .get()
                    }
                } catch (e: Exception) {
                    Log.i("tag_vm", "Glide Failed loading bitmap: ${e.message}")
                    // Only the exception from the third attempt is returned; the first two are
                    // only logged.
                    return Result.failure(e)
                }
            }
        }
        Log.i("tag_vm", "Glide loaded!")
        // If the caller was cancelled during the download, the finished bitmap is discarded.
        if (!coroutineContext.isActive) return Result.failure(CancellationException())
        return Result.success(bitmap)
    }

}
