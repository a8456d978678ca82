/*
 * Generates an image from an AiRequest through the diffusion API and returns it as a Bitmap.
 * textToImage builds a prompt and sends one text-to-image call. It repeats that call while the
 * server reports an error, polls a fetch endpoint while the server reports processing, and then
 * downloads the first output URL with Glide. Every network step goes through the private
 * doNetworkCall extension, which turns a Retrofit Call into a Result, so any transport or HTTP
 * failure ends the whole request early. Progress goes to the caller through the messages flow, and
 * cancellation is checked between steps.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.FetchImageBody
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.TextToImageBody
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.TextToImageResponse
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.repositories.AiRepository
import com.bumptech.glide.Glide
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Call

class AiRepositoryNew2Impl @Inject constructor(
    private val context: Context,
    private val diffusionApi: DiffusionApi
) : AiRepository {

    /**
     * Runs the call synchronously and maps it to a Result. A thrown exception is returned as is. A
     * non-2xx response becomes an exception carrying the code and the error body text, which is
     * empty if there is none. A 2xx reply with no body also fails. Because execute blocks, the
     * thread that waits is whichever one the caller's dispatcher provides.
     */
    private fun <RESPONSE> Call<RESPONSE>.doNetworkCall(): Result<RESPONSE> {
        Log.i("tag_vm", "Retrofit, start call $this")
        val resp = try {
            this.execute()
        } catch (e: Exception) {
            Log.i("tag_vm", "Retrofit, execute exception: ${e.message}")
            return Result.failure(e)
        }
        Log.i("tag_vm", "Retrofit, end call")

        if (!resp.isSuccessful) {
            val code = resp.code()
            val errorText = resp.errorBody()?.string() ?: ""
            Log.i("tag_vm", "Retrofit, error code $code, message: $errorText\"")
            return Result.failure(Exception("Error code $code, message: $errorText"))
        }

        val body = resp.body() ?: return Result.failure(
            Exception("Error code ${resp.code()}, message: Body is null")
        )

        return Result.success(body)
    }

    override suspend fun textToImage(
        request: AiRequest,
        messages: MutableStateFlow<AiLoadingMessage>
    ): Result<Bitmap> {
        // The same key is sent in the generation body and in every fetch body below.
        val apiKey = RemoteConfigHelper.diffusionApiKey()

        // Both branches end with the same fixed appearance suffix. For PerfectGirl with prompt "a"
        // and tags ["European ethnicity", "red dress"], the result starts "a, European ethnicity,
        // red dress, slavic appearance, slavic face, 1girl, ..."; with any other first tag the
        // ethnicity part is left out.
        val fullPrompt = when (request) {
            is AiRequest.PerfectGirl -> {
                // Reading tags[0] throws on an empty tag list, and the catch turns that into no
                // ethnicity text instead of failing the request.
                val etnics = try {
                    if (request.tags[0] == "European ethnicity") ", slavic appearance, slavic face" else ""
                } catch (e: Exception) {
                    ""
                }
                "${request.prompt}, ${request.tags.joinToString(separator = ", ")}${etnics}, " +
                        "1girl, mature, cute face, model face, medium sized eyes, both eyes are same, colored hair, " +
                        "(centered in frame)+, "
            }

            is AiRequest.FamousGirl -> {
                "(${request.name})+++, famous character, ${request.prompt}, " +
                        "1girl, mature, cute face, model face, medium sized eyes, both eyes are same, colored hair, " +
                        "(centered in frame)+, "
            }
        }
        Log.i("tag_vm", "Retrofit, $fullPrompt")

        // The call is only built here, not executed, and it is kept so that retries can clone it.
        val getT2IApiCall = diffusionApi.getTextToImage(
            textToImageBody = TextToImageBody(
                key = apiKey,
                prompt = fullPrompt,
                novaeAnimeCheckpoint = "rev-anim",
                negativePrompt = "child+++, nude, nudity, naked, sex, logo, text, watermark, disfigured, kitsch, ugly, oversaturated, grain, low-res, Deformed, blurry, bad anatomy, disfigured, poorly drawn face, mutation, mutated, extra limb, ugly, poorly drawn hands, missing limb, blurry, floating limbs, disconnected limbs, malformed hands, blur, out of focus, long neck, long body, ugly, disgusting, poorly drawn, childish, mutilated, mangled, old, surreal, black and white, artifacting, ugly, tiling, poorly drawn hands, poorly drawn feet, poorly drawn face, out of frame, extra limbs, disfigured, deformed, body out of frame, blurry, bad anatomy, blurred, watermark, grainy, signature, cut off, draft",
                width = "480",
                height = "720",
                samples = "1",
                numInferenceSteps = "45",
                guidanceScale = 7.5,
            )
        )

        // A transport or HTTP failure returns at once; only a parsed body whose status is "error"
        // is retried below.
        var t2iResponse =
            getT2IApiCall.doNetworkCall().getOrElse { return Result.failure(it) }
        Log.d("tag_new_api", "Retrofit, Response: $t2iResponse")
        // delay throws on cancellation, but the blocking execute does not notice it, so the job is
        // checked explicitly after each network call.
        if (!currentCoroutineContext().isActive) return Result.failure(CancellationException())

        var cloneCall: Call<TextToImageResponse>
        var maxRetryCount = 3
        var retryCount = 0
        // At most three retries follow the first attempt, waiting 2 s, 3 s and 5 s before retries
        // 1, 2 and 3. If the third retry still reports "error", the loop exits and the status
        // check further down returns the failure.
        while (t2iResponse.status == "error") {
            if (retryCount >= maxRetryCount) break

            retryCount++
            messages.tryEmit(AiLoadingMessage.Retrying(retryCount))
            Log.e("tag_new_api", "Retrying... ($retryCount)")

            val retryDelay = when (retryCount) {
                1 -> 2000L
                2 -> 3000L
                3 -> 5000L
                else -> 10000L
            }
            delay(retryDelay)

            // A Retrofit Call can be executed only once, so each retry runs a fresh clone of the
            // original request.
            cloneCall = getT2IApiCall.clone()
            t2iResponse = cloneCall.doNetworkCall().getOrElse { return Result.failure(it) }
            Log.d("tag_new_api", "Response (retry): $t2iResponse")
            if (!currentCoroutineContext().isActive) return Result.failure(CancellationException())
        }

        // Only "processing" leads to polling; any other unexpected status skips it and is rejected
        // by the success check below.
        if (t2iResponse.status != "error" && t2iResponse.status != "success") {
            if (t2iResponse.status == "processing") {
                messages.tryEmit(AiLoadingMessage.ItWillTakeLonger)

                // Poll until the image is no longer processing
                val fetchDelay = 1000L
                delay(fetchDelay) // first time we know that it is processing
                // The loop has no attempt limit. It ends when the fetch status changes, when a
                // fetch call fails, or when the coroutine is cancelled, polling once per second.
                while (true) {
                    val fetchCall = diffusionApi.fetch(
                        url = "https://stablediffusionapi.com/api/v3/dreambooth/fetch/${t2iResponse.id}",
                        fetchImageBody = FetchImageBody(apiKey = apiKey)
                    )
                    val fetchResponse =
                        fetchCall.doNetworkCall().getOrElse { return Result.failure(it) }
                    Log.d("tag_new_api", "Retrofit, Response (fetch): $fetchResponse")

                    // The fetch result overwrites status, output and message on the original
                    // response, so the checks after this block work the same whether or not
                    // polling happened.
                    if (fetchResponse.status != "processing") {
                        // means image generated (success) or error happened
                        t2iResponse = t2iResponse.copy(
                            status = fetchResponse.status,
                            output = fetchResponse.output,
                            message = fetchResponse.messege,
                        )
                        break
                    }
                    if (!currentCoroutineContext().isActive) return Result.failure(CancellationException())
                    delay(fetchDelay)
                }
            }
        }
        if (!currentCoroutineContext().isActive) return Result.failure(CancellationException())

        if (t2iResponse.status == "error") {
            return Result.failure(
                Exception("Status: ${t2iResponse.status}. \nMessage: ${t2iResponse.message}")
            )
        }
        // This is reached when the status is neither "error" nor "success", for example an unknown
        // status that was not polled.
        if (t2iResponse.status != "success") {
            return Result.failure(
                Exception("Status: ${t2iResponse.status}. \nMessage: ${t2iResponse.message}")
            )
        }

        if (t2iResponse.output.isNullOrEmpty()) {
            Log.d("tag_new_api", "Empty or null output (list<images>) from server.")
            return Result.failure(Exception("Empty or null output (list<images>) from server."))
        }
        messages.tryEmit(AiLoadingMessage.AlmostDone)

        var gotBitmap: Bitmap? = null
        // Only the first output URL is loaded; samples is set to "1" in the request body.
        val img0url = t2iResponse.output!!.first()

        // Up to three Glide attempts are made, each with a 15 s timeout and a 5 s pause before the
        // second and the third. The first two failures are only logged, and the third failure's
        // exception is returned to the caller.
        try {
            Log.i("tag_vm", "Glide loading... ($img0url)")
            // submit().get() blocks the thread until the load finishes or fails, so it runs on the
            // IO dispatcher rather than on the caller's.
            gotBitmap = withContext(Dispatchers.IO) {
                val futureBitmap = Glide.with(context)
                    .asBitmap()
                    .timeout(15_000)
                    .load(img0url)
                    .submit()
                futureBitmap.get() // blocks until the bitmap loads or an error occurs
            }
        } catch (e: Exception) {
            // Log the exception and retry
            Log.i("tag_vm", "Glide Failed loading bitmap: ${e.message}")
            Log.i("tag_vm", "Glide retrying in 5s ...")
            delay(5_000)
            try {
                Log.i("tag_vm", "Glide retrying in 0s ...")

                gotBitmap = withContext(Dispatchers.IO) {
                    val futureBitmap = Glide.with(context)
                        .asBitmap()
                        .timeout(15_000)
                        .load(img0url)
                        .submit()
                    futureBitmap.get()
                }
            } catch (e: Exception) {
                Log.i("tag_vm", "Glide Failed loading bitmap: ${e.message}")
                Log.i("tag_vm", "Glide retrying in 5s ...")
                delay(5_000)
                try {
                    Log.i("tag_vm", "Glide retrying in 0s ...")

                    gotBitmap = withContext(Dispatchers.IO) {
                        val futureBitmap = Glide.with(context)
                            .asBitmap()
                            .timeout(15_000)
                            .load(img0url)
                            .submit()
                        futureBitmap.get()
                    }
                } catch (e: Exception) {
                    Log.i("tag_vm", "Glide Failed loading bitmap: ${e.message}")
                    return Result.failure(e)
                }
            }
        }

        if (!currentCoroutineContext().isActive) return Result.failure(CancellationException())

        // gotBitmap is non-null here because every path that leaves the try blocks without
        // returning has assigned it from a completed Glide load.
        return Result.success(gotBitmap!!)
    }
}
