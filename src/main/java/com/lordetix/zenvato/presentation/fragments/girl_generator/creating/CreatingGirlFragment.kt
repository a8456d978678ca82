/*
 * Shows a waiting screen while a generation request runs, then routes the user according to its
 * outcome. onCreateView inflates the layout, checks that the required children exist and builds
 * SimpleTextBinding. onViewCreated then calls doRequest, which decodes the request from the
 * arguments, starts loading only when the view model has no state yet, and observes uiState.
 * Loaded moves to the result screen; Failed and Timeout show a toast, may return coins and go to
 * the main screen. Two coroutines collect message flows and write into the binding's text view,
 * which only exists between onCreateView and onDestroyView.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.creating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonUnlockBinding
import app.ui.binding.SimpleTextBinding
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.AiLoadingMessage
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import com.airbnb.lottie.LottieAnimationView
import app.di.AppComponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.navigation.showMainFragment
import app.navigation.showToastOnce
import dialog.showDialog
import app.zenvato.loader.ViewModelFactoryImpl

class CreatingGirlFragment : Fragment() {
    private var _binding: SimpleTextBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, that is before onCreateView and after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var factory: ViewModelFactoryImpl
    /**
     * The lambda reads factory when viewModel is first used, so factory must be assigned by then;
     * onAttach does this before doRequest can run.
     */
    private val viewModel: CreatingGirlViewModel by viewModels { factory }
    /**
     * Lazy because requireActivity throws until the fragment is attached; it is first read in
     * onAttach.
     */
    private val component: AppComponent by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    override fun onAttach(context: Context) {
        factory = component.viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_creating_girl, container, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.ads_container
        // missingId is moved forward before each lookup, so the exception names the first child
        // not found. For example, if ads_container and ads_layout exist but appCompatTextView does
        // not, the message reports appCompatTextView.
        val adsContainer = ViewBindings.findChildViewById<View>(view, R.id.ads_container)
        if (adsContainer != null) {
            ButtonUnlockBinding.bind(adsContainer)
            missingId = R.id.ads_layout
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ads_layout) != null) {
                missingId = R.id.appCompatTextView
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.appCompatTextView) != null) {
                    missingId = R.id.lottieAnimationView
                    if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieAnimationView) != null) {
                        missingId = R.id.tv_message
                        val tvMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_message)
                        if (tvMessage != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            _binding = SimpleTextBinding(view as ConstraintLayout, tvMessage)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doRequest()
    }

    private fun doRequest() {
        // The !! throws if the "AiRequest" argument is absent, and decodeFromString throws on
        // malformed JSON.
        val stringAiRequest = requireArguments().getString("AiRequest")!!
        val aiRequest = Json.decodeFromString<AiRequest>(stringAiRequest)
        // getBoolean returns false when the key is absent, so such calls never return coins.
        val isRegenerate = requireArguments().getBoolean("IS_REGENERATE")
        // A view model kept across a configuration change already runs this request.
        if (viewModel.uiState.value == null) {
            viewModel.load(aiRequest)
        }
        // Observing with viewLifecycleOwner ties the observer to the current view. A new view's
        // observer receives LiveData's latest value again, so a state reached earlier is handled
        // once more.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreatingGirlViewModel.UiState.Loading -> {
                    state.percent
                }
                is CreatingGirlViewModel.UiState.Loaded -> {
                    // The result is passed as JSON under "AiResult". popUpTo with inclusive
                    // removes this fragment from the back stack, so going back from the result
                    // screen does not return here.
                    findNavController().navigate(R.id.creatingGirlResultFragment, Bundle().apply {
                        putString("AiResult", Json.encodeToString<AiResult.Success>(state.result))
                    }, navOptions {
                        popUpTo(R.id.creatingGirlFragment) {
                            inclusive = true
                        }
                    })
                }
                is CreatingGirlViewModel.UiState.Failed -> {
                    // requireContext and requireActivity throw once the fragment is detached. The
                    // catch drops only the toast, and the steps below still run.
                    try {
                        showToastOnce(requireContext(), requireActivity().getString(R.string.failed) + " " + state.result.message)
                    } catch (_: Exception) {
                    }
                    // Coins are returned only when the request is a regeneration.
                    if (isRegenerate) {
                        viewModel.returnCoinsWhenFailed()
                    }
                    showMainFragment(1)
                }
                is CreatingGirlViewModel.UiState.Timeout -> {
                    try {
                        showToastOnce(requireContext(), requireActivity().getString(R.string.timeout))
                    } catch (_: Exception) {
                    }
                    if (isRegenerate) {
                        viewModel.returnCoinsWhenFailed()
                    }
                    showMainFragment(1)
                }
                else -> {}
            }
        }
        // repeatOnLifecycle cancels collection below STARTED and restarts it on return. Both
        // collectors write to the same text view, so the latest emission from either one is shown.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingMessagesRandom.collect { text ->
                    binding.textView.text = text
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingMessages.collect { message ->
                    when (message) {
                        is AiLoadingMessage.Loading, is AiLoadingMessage.ItWillTakeLonger -> {}
                        is AiLoadingMessage.Retrying -> binding.textView.text =
                            getString(R.string.retrying_ph, message.attempt)
                        is AiLoadingMessage.AlmostDone -> binding.textView.text =
                            getString(R.string.almost_done)
                    }
                }
            }
        }
    }

    // Asks for confirmation before stopping the generation and returning to the main screen
    fun backClick(){
        // launchWhenStarted suspends until the fragment is at least STARTED, so the dialog is not
        // shown while the fragment is in the background.
        lifecycleScope.launchWhenStarted {
            requireActivity().showDialog(R.string.stop_generation_title) {
                this@CreatingGirlFragment.showMainFragment(1)
            }
        }
    }
}
