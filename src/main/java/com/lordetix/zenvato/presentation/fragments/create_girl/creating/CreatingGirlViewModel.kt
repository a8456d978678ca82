/*
 * Runs one girl-creation request and feeds its progress to the screen. load cancels any earlier
 * run, then starts three coroutines that share the job fields and a local result variable. The
 * first calls the use case and holds its result until a minimum display time has passed. The
 * second steps a percentage across a fixed timeout and reports the result or a Timeout. The third
 * rotates status texts into a separate flow, and whichever of the first two finishes first cancels
 * the other jobs.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.creating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import com.lordetix.zenvato.domain.usecases.CreateGirlUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class CreatingGirlViewModel @Inject constructor(
    private val createGirlUseCase: CreateGirlUseCase
): ViewModel() {

    companion object {
        /**
         * Total progress time in milliseconds; divided into 100 steps, each percent lasts 900 ms.
         */
        private const val LOADING_TIMEOUT = 90_000L
    }

    sealed class UiState {
        object Idle: UiState()

        data class Loading(
            val percent: Int
        ): UiState()

        data class Loaded(
            val result: AiResult.Success
        ): UiState()

        data class Failed(
            val result: AiResult.Failure
        ): UiState()

        object Timeout: UiState()
    }

    /**
     * The three job handles are kept so that a later load call and the finishing coroutine can
     * cancel the others.
     */
    private var jobLoading: Job? = null

    private var jobUpdatingPercent: Job? = null

    private var jobPostRandomMessage: Job? = null

    private val statusMessages = listOf<String>(

        "Processing... \ud83d\ude34",
        "Generating girl...\u231b\ufe0f",
        "Preparing the canvas... \ud83c\udfa8",
        "Adding final touches... \ud83d\udd8c\ufe0f",
        "Unleashing creativity... \ud83c\udf1f",
        "Assembling personality traits... \ud83e\udd16",
        "Crafting a unique look... \ud83d\udc83",
        "Picking the perfect hairstyle... \ud83d\udc87\u200d\u2640\ufe0f",
        "Applying makeup... \ud83d\udc84",
        "Designing the wardrobe... \ud83d\udc57",
        "Customizing accessories... \ud83d\udc51",
        "Sprinkling a touch of elegance... \u2728",
        "Setting the stage for her story... \ud83d\udcd6",
        "Building character from scratch... \ud83e\uddec",
        "Sculpting her appearance... \ud83d\uddff",
        "Giving life to imagination... \ud83c\udf08",
        "Filling in the details... \ud83d\udd8b\ufe0f",
        "Capturing the essence of femininity... \ud83c\udf3a",
        "Dress rehearsal for perfection... \ud83c\udfad",
        "Masterpiece in the making... \ud83c\udfa8",
        "Polishing the pixels... \ud83c\udf89",
        "Weaving dreams into reality... \u2728",
        "The AI artist is at work... \ud83e\udd16\ud83c\udfa8",
        "Code and creativity intertwine... \ud83d\udcbb\ud83c\udfad",
        "Choreographing elegance... \ud83d\udc83",
        "Constructing beauty algorithmically... \ud83c\udf1f",
        "Imagining, pixel by pixel... \ud83e\uddda\u200d\u2640\ufe0f",
        "Code-n-canvas collaboration... \ud83d\uddbc\ufe0f",
        "Shaping pixels into grace... \ud83c\udf37",
        "Colors of innovation blending... \ud83c\udfa8\ud83c\udf00",
        "One more step...\u231b\ufe0f"
    )

    // Keeps the first preserveCount items in place and shuffles the rest.
    private fun <T> List<T>.shufflePartial(preserveCount: Int): List<T> {
        // When nothing is left to shuffle, the receiver itself is returned unchanged.
        if (preserveCount >= size) return this

        val preserved = subList(0, preserveCount)

        val shuffledRest = subList(preserveCount, size).shuffled()

        // The two subList calls only give views, so a new list of the full size is filled with the
        // kept prefix and then the shuffled tail.
        val result = ArrayList<T>(size)
        result.addAll(preserved)
        result.addAll(shuffledRest)

        return result
    }

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState>
        get() = _uiState

    private val _loadingMessages = MutableStateFlow<AiLoadingMessage>(AiLoadingMessage.Loading)
    val loadingMessages: StateFlow<AiLoadingMessage> = _loadingMessages

    /**
     * It starts with a random message, so the flow has a value before load runs.
     */
    private val _loadingMessagesRandom = MutableStateFlow(statusMessages.random())
    val loadingMessagesRandom: StateFlow<String> = _loadingMessagesRandom

    private fun toUiState(result: AiResult) = when(result) {
        is AiResult.Success -> UiState.Loaded(result = result)
        is AiResult.Failure -> UiState.Failed(result = result)
    }

    fun load(aiRequest: AiRequest) {
        // Cancelling the earlier run's jobs keeps their coroutines from posting into the new run's
        // state.
        jobLoading?.cancel()
        jobUpdatingPercent?.cancel()
        jobPostRandomMessage?.cancel()

        _uiState.value = UiState.Idle

        // This local is captured by the loading and progress coroutines; the progress job reads it
        // once its loop ends.
        var result: AiResult? = null
        jobLoading = viewModelScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            result = createGirlUseCase.execute(
                aiRequest,
                _loadingMessages
            )
            val endTime = System.currentTimeMillis() - startTime
            // The remote value is in seconds. For example, a minimum of 10 and a call that took
            // 4000 ms gives a further delay of 6000 ms.
            val minLoadingTime = RemoteConfigHelper.getLoadingTimeCreatingMin() * 1000L
            if (endTime < minLoadingTime)
                delay(minLoadingTime - endTime)

            // The other jobs are cancelled before posting, so the progress job does not go on to
            // post Loading or Timeout after the result.
            jobUpdatingPercent?.cancel()
            jobPostRandomMessage?.cancel()
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            _uiState.postValue(toUiState(result = result!!))
        }

        // Progress runs over LOADING_TIMEOUT; if no result arrived by then, it's a timeout.
        jobUpdatingPercent = viewModelScope.launch(Dispatchers.IO) {
            for (percent in 0 until 100) {
                _uiState.postValue(
                    UiState.Loading(percent = percent)
                )
                // 90_000 / 100 = 900 ms per step, so reaching 99 takes about 89 s; the step after
                // 99 ends the loop at about 90 s.
                delay(LOADING_TIMEOUT / 100)
                yield()
            }

            jobLoading?.cancel()
            jobPostRandomMessage?.cancel()
            // A result may already be set while the loading job is still in its minimum-time
            // delay; that job was just cancelled, so the result is posted here instead.
            if (result != null) {
                _uiState.postValue(toUiState(result =  result!!))
            } else {
                _uiState.postValue(UiState.Timeout)
            }
        }

        // Cycles through the messages until cancelled.
        jobPostRandomMessage = viewModelScope.launch(Dispatchers.IO) {
            // The first two messages keep their order on each start, and the other 29 come in
            // random order.
            val messages = statusMessages.shufflePartial(2)
            while (true) {
                messages.forEach {
                    _loadingMessagesRandom.emit(it)
                    // With 31 messages at 2.5 s each, one full pass takes 77.5 s before the same
                    // order repeats.
                    delay(2500)
                    yield()
                }
            }
        }
    }

}
