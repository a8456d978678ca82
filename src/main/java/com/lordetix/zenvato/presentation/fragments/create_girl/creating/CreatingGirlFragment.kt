/*
 * Shows a loading screen while an AI request runs, then moves on to the result screen or goes
 * back. The request arrives as a JSON string in the fragment arguments and is passed to the view
 * model's load. The view model's uiState then drives navigation: a loaded result is sent on as
 * JSON, and a failure or timeout shows a toast and pops this screen. Two flows both write the
 * status text, so whichever emits last is what the user sees.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.creating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.lordetix.zenvato.App
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.databinding.FragmentCreatingGirlBinding
import com.lordetix.zenvato.di.ApplicationComponent
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CreatingGirlFragment : Fragment() {

    private var _binding: FragmentCreatingGirlBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: FragmentCreatingGirlBinding get() = _binding!!

    private val component: ApplicationComponent by lazy {
        (requireActivity().application as App).component
    }

    @Inject
    lateinit var factory: ViewModelFactory
    private val viewModel: CreatingGirlViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        // The factory must be injected before doRequest first touches the lazily created
        // viewModel.
        component.inject(this)
        super.onAttach(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreatingGirlBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the old view hierarchy once the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so load is called again whenever the view is
        // rebuilt.
        doRequest()
    }

    private fun doRequest() {
        // The "AiRequest" argument must hold an encoded AiRequest; if it is missing, the !!
        // throws, and malformed JSON makes the decode throw.
        val request =
            Json.decodeFromString<AiRequest>(requireArguments().getString("AiRequest")!!)
        viewModel.load(request)
        // Tied to viewLifecycleOwner, so the observer is removed together with the view.
        viewModel.uiState.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is CreatingGirlViewModel.UiState.Idle -> {
                }

                is CreatingGirlViewModel.UiState.Loading -> {
                    val progress = it.percent
                }

                is CreatingGirlViewModel.UiState.Loaded -> {

                    findNavController().navigate(
                        R.id.creatingGirlResultFragment,
                        bundleOf(
                            "AiResult" to Json.encodeToString(it.result)
                        ),
                        navOptions {
                            // Inclusive popUpTo takes this loading screen off the back stack, so
                            // Back from the result skips it.
                            popUpTo(R.id.creatingGirlFragment) { this.inclusive = true }
                        })
                }

                is CreatingGirlViewModel.UiState.Failed -> {
                    // requireContext and requireActivity throw when the fragment is detached; the
                    // toast is then skipped, but popBackStack still runs.
                    try {
                        requireContext().showToast(requireActivity().getString(R.string.failed) + " " + it.result.message)
                    } catch (_: Exception) {
                    }
                    findNavController().popBackStack()
                }

                is CreatingGirlViewModel.UiState.Timeout -> {
                    try {
                        requireContext().showToast(
                            requireActivity().getString(R.string.timeout)
                        )
                    } catch (_: Exception) {
                    }
                    findNavController().popBackStack()
                }
            }
        }

        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and starts again when it
            // returns to STARTED.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.loadingMessagesRandom.collect {
                    binding.tvMessage.setText(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.loadingMessages.collect {
                    // Loading and ItWillTakeLonger keep the current text; only Retrying and
                    // AlmostDone replace it.
                    when (it) {
                        is AiLoadingMessage.Loading,
                        is AiLoadingMessage.ItWillTakeLonger -> {
                        }

                        is AiLoadingMessage.Retrying -> {
                            // The attempt number fills the placeholder in the retrying_ph string.
                            binding.tvMessage.text = getString(R.string.retrying_ph, it.attempt)
                        }

                        is AiLoadingMessage.AlmostDone -> {
                            binding.tvMessage.text = getString(R.string.almost_done)
                        }
                    }
                }
            }
        }
    }
}
