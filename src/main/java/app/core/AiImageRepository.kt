package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.FetchImageBody
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.TextToImageBody
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import com.lordetix.zenvato.domain.entities.GeneratorModelConfig
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.domain.AiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

/**
 * Turns an AiRequest into a generated bitmap through the diffusion API and saves both a full and a
 * square copy through BitmapSaver. The network work lives in requestGeneratedImage. The two loader
 * pairs below fetch the finished image either as Base64 text or through Glide, chosen by the
 * config's base64 field.
 */
class AiImageRepository(
    val context: Context,
    val diffusionApi: DiffusionApi,
    val fileUtils: BitmapSaver
) : AiRepository {

    /**
     * Generation failures never throw out of this method. They become AiResult.Failure with the
     * exception message, and a null message is turned into the text "null" by toString.
     */
    override suspend fun processAndCacheImage(
        query: AiRequest,
        state: MutableStateFlow<AiLoadingMessage>
    ): AiResult {
        val bitmapResult = requestGeneratedImage(query, state)
        return bitmapResult.fold(
            onSuccess = { bitmap ->
                val path = fileUtils.saveBitmap(bitmap).absolutePath
                // Crop to a square from the top-left corner
                val size = minOf(bitmap.width, bitmap.height)
                val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, size, size)
                val scaledPath = fileUtils.saveBitmap(scaledBitmap).absolutePath
                Log.i("tag_file", "saveToCache, path = $path")
                Log.i("tag_file", "saveToCache, path squared = $scaledPath")
                AiResult.Success(query, path, scaledPath)
            },
            onFailure = { error -> AiResult.Failure(query, error.message.toString()) }
        )
    }

    /**
     * Only the first line of the response is read and decoded as Base64 image data, so anything
     * after the first line break is ignored. Opening, reading and decoding each run on
     * Dispatchers.IO because they block.
     */
    suspend fun loadBase64Image(url: String): Bitmap {
        Log.i("tag_vm", "Get Base64 from $url")

        val imageUrl = URL(url)
        val stream = withContext(Dispatchers.IO) {
            imageUrl.openStream()
        }
        val reader = BufferedReader(InputStreamReader(stream))
        val readBase64 = withContext(Dispatchers.IO) {
            // use closes the reader and the underlying URL stream once the line is read, even if
            // readLine throws.
            reader.use { it.readLine() }
        }
        Log.i("tag_vm", "Base64 loading... ($readBase64)")
        val bitmap = withContext(Dispatchers.IO) {
            val base64Image = android.util.Base64.decode(readBase64, 0)
            BitmapFactory.decodeStream(ByteArrayInputStream(base64Image))
        }
        return bitmap
    }

    /**
     * Each pass tries the primary URL and falls back to the proxy URL only when the primary
     * throws. Null is returned after five passes in which both failed.
     */
    suspend fun loadBase64WithRetry(url: String, proxyUrl: String): Bitmap? {
        val maxAttempts = 5
        var attempt = 0
        var bitmap: Bitmap? = null
        // An attempt only counts when both the output and the proxy link failed
        while (bitmap == null && attempt < maxAttempts) {
            try {
                Log.i("tag_vm", "Start delay 3s")
                // Every pass waits here first, including the very first one, so even an immediate
                // success takes 3 seconds. Five double failures spend at least 15 seconds in
                // delays before null is returned.
                delay(3_000)
                Log.i("tag_vm", "End delay 3s")
                bitmap = loadBase64Image(url)
            } catch (e: Exception) {
                Log.i("tag_vm", "Base64 Output Failed loading bitmap: $e")
                try {
                    bitmap = loadBase64Image(proxyUrl)
                } catch (e2: Exception) {
                    Log.i("tag_vm", "Base64 Proxy Failed loading bitmap: $e2")
                    attempt++
                }
            }
        }
        return bitmap
    }

    /**
     * submit().get() blocks the calling thread until Glide finishes, which is why it runs inside
     * Dispatchers.IO. A load failure surfaces as an exception thrown from get.
     */
    suspend fun loadGlideImage(url: String): Bitmap {
        // GLIDE VERSION FOR LOADING BITMAP
        Log.i("tag_vm", "Glide loading... ($url)")
        val bitmap = withContext(Dispatchers.IO) {
            Glide.with(context).asBitmap().load(url).submit().get()
        }
        return bitmap
    }

    /**
     * Uses the same scheme as loadBase64WithRetry but loads through loadGlideImage: a 3-second
     * wait before each primary attempt, a proxy fallback when it fails, and null after five double
     * failures.
     */
    suspend fun loadGlideWithRetry(url: String, proxyUrl: String): Bitmap? {
        val maxAttempts = 5
        var attempt = 0
        var bitmap: Bitmap? = null
        // An attempt only counts when both the output and the proxy link failed
        while (bitmap == null && attempt < maxAttempts) {
            try {
                Log.i("tag_vm", "Start delay 3s")
                delay(3_000)
                Log.i("tag_vm", "End delay 3s")
                bitmap = loadGlideImage(url)
            } catch (e: Exception) {
                Log.i("tag_vm", "Glide Output Failed loading bitmap: ${e.message}")
                try {
                    bitmap = loadGlideImage(proxyUrl)
                } catch (e2: Exception) {
                    Log.i("tag_vm", "Glide Proxy Failed loading bitmap: ${e2.message}")
                    attempt++
                }
            }
        }
        return bitmap
    }

    /**
     * Loads generator model config from Remote Config or falls back to defaults.
     */
    private fun loadGeneratorConfig(): GeneratorModelConfig {
        val gson = Gson()
        return try {
            // getInstance throws IllegalStateException when Firebase has not been initialised, and
            // the catch below turns that into the bundled defaults.
            val json = FirebaseRemoteConfig.getInstance().getString("GENERATOR_MODEL_CONFIG_V66")
            val config: GeneratorModelConfig? = gson.fromJson(json, GeneratorModelConfig::class.java)
            // Gson returns null for empty input, so an unset key falls back to the defaults
            // through either check.
            if (config == null || json.isBlank()) defaultGeneratorConfig(gson) else config
        } catch (_: IllegalStateException) {
            defaultGeneratorConfig(gson)
        }
    }

    private fun defaultGeneratorConfig(gson: Gson): GeneratorModelConfig {
        // The bundled default for the same key comes from RemoteConfigHelper.configDefaults and is
        // cast to String before parsing.
        val default = RemoteConfigHelper.configDefaults["GENERATOR_MODEL_CONFIG_V66"] as String
        return gson.fromJson(default, GeneratorModelConfig::class.java)
    }

    /**
     * Sends the prompt to the diffusion API and handles polling for the result.
     *
     * @param query The AI request (perfect girl or famous character)
     * @param state Flow to update loading state messages
     * @return Result containing the generated [Bitmap], or an exception on failure
     */
    suspend fun requestGeneratedImage(
        query: AiRequest,
        state: MutableStateFlow<AiLoadingMessage>
    ): Result<Bitmap> {
        // The config is reloaded on every request, so a Remote Config change takes effect on the
        // next generation.
        val config = loadGeneratorConfig()

        // Both prompt forms end with config.positivePrompt. Tags are joined with ", ", and the
        // name of a famous character is wrapped as "(name)+++".
        val req = when (query) {
            is AiRequest.PerfectGirl -> {
                val additional = try {
                    // Only the first tag is checked. For example, tags ["European ethnicity",
                    // "smile"] give "prompt, European ethnicity, smile, slavic appearance, slavic
                    // face, positivePrompt".
                    if (query.tags.elementAtOrNull(0) == "European ethnicity") {
                        ", slavic appearance, slavic face"
                    } else ""
                } catch (_: Exception) { "" }

                "${query.prompt}, ${query.tags.joinToString(", ")}$additional, ${config.positivePrompt}"
            }
            is AiRequest.FamousGirl -> {
                "(${query.name})+++, famous character, ${query.prompt}, ${config.positivePrompt}"
            }
        }

        // Optional string settings pass through ifEmpty, so an empty config value is sent as null.
        // guidanceScale is converted to Float.
        val textToImageBody = TextToImageBody(
            prompt = req,
            model_id = config.modelId,
            negative_prompt = config.negativePrompt,
            width = config.width,
            height = config.height,
            samples = config.samples,
            guidance_scale = config.guidanceScale.toFloat(),
            num_inference_steps = config.numInferenceSteps,
            enhance_prompt = config.enhancePrompt,
            multi_lingual = config.multiLingual,
            embeddings_model = config.embeddingsModel.ifEmpty { null },
            lora_model = config.loraModel.ifEmpty { null },
            clip_skip = config.clipSkip.ifEmpty { null },
            use_karras_sigmas = config.useKarrasSigmas.ifEmpty { null },
            lora_strength = config.loraStrength.ifEmpty { null },
            scheduler = config.scheduler,
            safety_checker = config.safetyChecker.ifEmpty { null },
            safety_checker_type = config.safetyCheckerType,
            panorama = config.panorama.ifEmpty { null },
            self_attention = config.selfAttention.ifEmpty { null },
            highres_fix = config.highresFix.ifEmpty { null },
            algorithm_type = config.algorithmType.ifEmpty { null },
            tomesd = config.tomesd.ifEmpty { null },
            base64 = config.base64.ifEmpty { null },
            temp = config.temp
        )

        var textToImageCall = diffusionApi.getTextToImage(textToImageBody)

        // A transport or HTTP failure on the first call ends the request at once. Only responses
        // whose status field is "error" are retried below.
        var response = textToImageCall.executeCall().getOrElse { return Result.failure(it) }
        Log.d("tag_new_api", "Retrofit, Response: $response")
        // executeCall runs synchronously and does not observe coroutine cancellation, so
        // cancellation is checked after each call returns.
        if (!currentCoroutineContext().isActive) return Result.failure(CancellationException())

        var retryCount = 0
        // The loop allows at most three retries, waiting 2, 3 and then 5 seconds, for 10 seconds
        // in total. Each retry also publishes its attempt number through state.
        while (response.result.status == "error" && retryCount < 3) {
            retryCount++
            state.value = AiLoadingMessage.Retrying(retryCount)
            Log.e("tag_new_api", "Retrying... ($retryCount)")
            val delayTimeMillis = when (retryCount) {
                1 -> 2_000L
                2 -> 3_000L
                3 -> 5_000L
                else -> 10_000L
            }
            delay(delayTimeMillis)

            // A Retrofit Call can be executed only once, so each retry executes a fresh clone of
            // the original call.
            response = textToImageCall.clone().executeCall().getOrElse { return Result.failure(it) }
            Log.d("tag_new_api", "Response (retry): $response")
            if (!currentCoroutineContext().isActive) return Result.failure(CancellationException())
        }
        if (response.result.status == "error") {
            return Result.failure(Exception("Status: ${response.result.status}. \nMessage: ${response.result.message}"))
        }

        if (response.result.status == "processing") {
            state.value = AiLoadingMessage.ItWillTakeLonger
            // An estimate of 10 seconds or more is rejected immediately instead of being polled.
            if (response.result.eta!! >= 10) {
                return Result.failure(Exception("Try later to generate"))
            }
            do {
                val eta = response.result.eta
                // The eta always comes from the original response, because fetch results still
                // marked "processing" are not copied in. Example: eta 7 waits 10 seconds before
                // every poll.
                val delayTime = if (eta != null) eta.seconds + 3.seconds else 3.seconds
                delay(delayTime)
                // Each poll uses the request id from the original generation response. A fetch
                // failure ends the whole request with that failure.
                val fetchResponse = diffusionApi
                    .fetch(FetchImageBody(requestId = response.result.id.toString()))
                    .executeCall()
                    .getOrElse { return Result.failure(it) }
                Log.d("tag_new_api", "Retrofit, Response (fetch): $fetchResponse")
                if (fetchResponse.result.status != "processing") {
                    // Only the result part is replaced, so the other response fields stay as
                    // returned by the first call.
                    response = response.copy(result = fetchResponse.result)
                }
            } while (response.result.status == "processing" && currentCoroutineContext().isActive)
        }

        if (!currentCoroutineContext().isActive) return Result.failure(CancellationException())
        // Any final status other than "success", including one returned by polling, becomes a
        // failure carrying the server's message.
        if (response.result.status != "success") {
            return Result.failure(Exception("Status: ${response.result.status}. \nMessage: ${response.result.message}"))
        }

        if (response.result.output.isNullOrEmpty()) {
            Log.d("tag_new_api", "Empty or null output (list<images>) from server.")
            return Result.failure(Exception("Empty or null output (list<images>) from server."))
        }

        state.value = AiLoadingMessage.AlmostDone
        // Only the first output URL and the first proxy link are used, even when samples asks for
        // several images.
        val url = response.result.output!!.first()
        val proxyUrl = response.result.proxyLinks!!.first()

        // The value "yes" selects the Base64 text loader. Any other value, including empty, loads
        // through Glide.
        val bitmap = if (config.base64 == "yes") {
            loadBase64WithRetry(url, proxyUrl)
        } else {
            loadGlideWithRetry(url, proxyUrl)
        }

        if (!currentCoroutineContext().isActive) {
            return Result.failure(Exception("Something went wrong. Please try later"))
        }

        // A null bitmap here means every loader pass failed on both links.
        bitmap ?: return Result.failure(Exception("Something went wrong. Please try later"))

        return Result.success(bitmap)
    }

    companion object {
        /** [executeCall] in the form CreatePerfectGirlViewModel calls it. */
        fun <T> safeApiCall(call: Call<T>): Result<T> = call.executeCall()

        /**
         * Executes this Retrofit call with logging and error handling.
         *
         * @return [Result.success] with the response body, or [Result.failure] with an exception
         */
        fun <T> Call<T>.executeCall(): Result<T> {
            Log.i("tag_vm", "Retrofit, start call $this")
            val result = try {
                // execute() runs on the caller's thread. Network errors and any other exception
                // become a failure instead of propagating.
                this.execute()
            } catch (e: Exception) {
                Log.i("tag_vm", "Retrofit, execute exception: ${e.message}")
                return Result.failure(e)
            }
            Log.i("tag_vm", "Retrofit, end call")
            if (result.isSuccessful) {
                val body = result.body()
                // A successful status with no body, such as a 204, still counts as a failure, and
                // the code is included in the message.
                if (body != null) {
                    return Result.success(body)
                } else {
                    val errorMessage = "Error code ${result.raw().code}, message: Body is null"
                    return Result.failure(Exception(errorMessage))
                }
            } else {
                val code = result.raw().code
                // Reading errorBody as a string consumes it. A missing error body leaves empty
                // text after "message:".
                val errorBody = result.errorBody()?.string() ?: ""
                Log.i("tag_vm", "Retrofit, error code $code, message: $errorBody\"")
                val errorMessage = "Error code $code, message: $errorBody"
                return Result.failure(Exception(errorMessage))
            }
        }
    }
}
