/*
 * Drives the girl-creation screen. Each load call runs the creation use case alongside a progress
 * ticker and a rotating status text, and whichever finishes first decides the final state. The use
 * case result is held back until a remotely configured minimum time has passed, then it replaces
 * the progress. If the 90-second ticker runs out first, it posts the result if one is set, and
 * Timeout otherwise. Each load call cancels and restarts all three coroutines, and state reaches
 * the view through uiState LiveData and two StateFlows.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.creating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import app.util.ChatLimitHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.usecases.CreateGirlUseCase
import kotlinx.coroutines.Dispatchers

class CreatingGirlViewModel(
    private val createGirlUseCase: CreateGirlUseCase,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Idle is set at the start of each load and Loading carries 0 to 99, then Loaded, Failed or
     * Timeout ends a run.
     */
    sealed class UiState {
        object Idle : UiState()
        data class Loading(val percent: Int) : UiState()
        object Timeout : UiState()
        data class Loaded(val result: AiResult.Success) : UiState()
        data class Failed(val result: AiResult.Failure) : UiState()
    }

    companion object {
        /**
         * Total span of the progress ticker in milliseconds, split into 100 steps of 900 ms each.
         */
        private const val LOADING_TIMEOUT = 90_000L
    }

    /**
     * The three jobs are kept so that a new load call, and each job, can cancel the others.
     */
    private var jobLoading: Job? = null
    private var jobUpdatingPercent: Job? = null
    private var jobPostRandomMessage: Job? = null
    private val statusMessages: List<String> = listOf(
        "Processing... \uD83D\uDE34",
        "Generating girl...\u231B\uFE0F",
        "Preparing the canvas... \uD83C\uDFA8",
        "Adding final touches... \uD83D\uDD8C\uFE0F",
        "Unleashing creativity... \uD83C\uDF1F",
        "Assembling personality traits... \uD83E\uDD16",
        "Crafting a unique look... \uD83D\uDC83",
        "Picking the perfect hairstyle... \uD83D\uDC87\u200D\u2640\uFE0F",
        "Applying makeup... \uD83D\uDC84",
        "Designing the wardrobe... \uD83D\uDC57",
        "Customizing accessories... \uD83D\uDC51",
        "Sprinkling a touch of elegance... \u2728",
        "Setting the stage for her story... \uD83D\uDCD6",
        "Building character from scratch... \uD83E\uDDEC",
        "Sculpting her appearance... \uD83D\uDDFF",
        "Giving life to imagination... \uD83C\uDF08",
        "Filling in the details... \uD83D\uDD8B\uFE0F",
        "Capturing the essence of femininity... \uD83C\uDF3A",
        "Dress rehearsal for perfection... \uD83C\uDFAD",
        "Masterpiece in the making... \uD83C\uDFA8",
        "Polishing the pixels... \uD83C\uDF89",
        "Weaving dreams into reality... \u2728",
        "The AI artist is at work... \uD83E\uDD16\uD83C\uDFA8",
        "Code and creativity intertwine... \uD83D\uDCBB\uD83C\uDFAD",
        "Choreographing elegance... \uD83D\uDC83",
        "Constructing beauty algorithmically... \uD83C\uDF1F",
        "Imagining, pixel by pixel... \uD83E\uDDDA\u200D\u2640\uFE0F",
        "Code-n-canvas collaboration... \uD83D\uDDBC\uFE0F",
        "Shaping pixels into grace... \uD83C\uDF37",
        "Colors of innovation blending... \uD83C\uDFA8\uD83C\uDF00",
        "One more step...\u231B\uFE0F"
    )

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    private val _loadingMessages = MutableStateFlow<AiLoadingMessage>(AiLoadingMessage.Loading)
    val loadingMessages: StateFlow<AiLoadingMessage> = _loadingMessages

    /**
     * Starts on a random message so the flow has a value before any load call.
     */
    private val _loadingMessagesRandom = MutableStateFlow(statusMessages.random())
    val loadingMessagesRandom: StateFlow<String> = _loadingMessagesRandom

    /**
     * Keeps the first count items in order and shuffles the rest, returning the list itself when
     * count reaches its size. With count 2, the first two messages always open the cycle.
     */
    private fun <T> List<T>.shufflePartial(count: Int): List<T> {
        return if (count >= size) this
        else {
            val firstPart = subList(0, count)
            val shuffledPart = subList(count, size).shuffled()
            val result = ArrayList<T>(size)
            result.addAll(firstPart)
            result.addAll(shuffledPart)
            result
        }
    }

    private fun AiResult.toUiState(): UiState {
        return when (this) {
            is AiResult.Success -> UiState.Loaded(this)
            is AiResult.Failure -> UiState.Failed(this)
        }
    }

    fun load(aiRequest: AiRequest) {
        // Cancelling the earlier jobs first stops an older run from posting into the new one.
        jobLoading?.cancel()
        jobUpdatingPercent?.cancel()
        jobPostRandomMessage?.cancel()

        _uiState.value = UiState.Idle

        // Shared between the generation job and the ticker so the ticker can post a result that
        // arrived before it ended.
        var result: AiResult? = null

        jobLoading = viewModelScope.launch(Dispatchers.IO) {
            val time = System.currentTimeMillis()
            // The loading-message flow is handed to the use case, which can publish its own
            // progress there.
            result = createGirlUseCase(aiRequest, _loadingMessages)

            val generationTime = System.currentTimeMillis() - time
            // Remote value wins unless it is unset (0) or remote config is unavailable
            val secondsMinimum = try {
                val remoteValue = Firebase.remoteConfig["CREATING_GIRL_SECONDS_MINIMUM"].asLong()
                if (remoteValue == 0L) RemoteConfigHelper.defaults["CREATING_GIRL_SECONDS_MINIMUM"] as Long
                else remoteValue
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.defaults["CREATING_GIRL_SECONDS_MINIMUM"] as Long
            }
            // Example: a minimum of 10 seconds with a 4000 ms generation waits another 6000 ms,
            // while a generation slower than 10 seconds waits nothing.
            val generationDelay = secondsMinimum * 1000
            if (generationTime < generationDelay) delay(generationDelay - generationTime)

            // Joining the ticker before posting ensures that no later Loading value overwrites the
            // result.
            jobUpdatingPercent?.cancelAndJoin()
            jobPostRandomMessage?.cancel()
            _uiState.postValue(checkNotNull(result).toUiState())
        }

        jobUpdatingPercent = viewModelScope.launch(Dispatchers.IO) {
            val sleepTime = LOADING_TIMEOUT / 100
            // Posts percent 0 through 99, one per 900 ms step, and yield lets cancellation take
            // effect between steps.
            repeat(100) {
                _uiState.postValue(UiState.Loading(it))
                delay(sleepTime)
                yield()
            }
            jobLoading?.cancel()
            jobPostRandomMessage?.cancel()

            // Reached only after the full 90 seconds: a result that is already set still wins,
            // otherwise the run ends as Timeout.
            result?.let { _uiState.postValue(it.toUiState()) }
                ?: _uiState.postValue(UiState.Timeout)
        }

        jobPostRandomMessage = viewModelScope.launch(Dispatchers.IO) {
            val randomStatuses = statusMessages.shufflePartial(2)
            // Loops until load or the job that finishes the run cancels it, showing each message
            // for 2.5 seconds in the same order every cycle.
            while (true) {
                randomStatuses.forEach {
                    _loadingMessagesRandom.emit(it)
                    delay(2_500)
                    yield()
                }
            }
        }
    }

    fun returnCoinsWhenFailed() {
        // Adds the girl creation cost, narrowed to Int, back to the user's coins. Nothing in this
        // class calls it, so the caller decides when a failure warrants a refund.
        userRepository.addCoins(ChatLimitHelper.getGirlCreationCost().toInt())
    }

}
