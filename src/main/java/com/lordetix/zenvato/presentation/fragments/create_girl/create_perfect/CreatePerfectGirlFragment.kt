/*
 * Shows a screen where the user picks tags, grouped by theme, and then either starts generation or
 * opens billing, depending on the subscription state. The tag groups come from
 * CreatePerfectGirlViewModel and are shown through TagsAdapter. The adapter is seeded with the
 * tags already held in viewModel.state. Every navigation path first writes the adapter's current
 * selection back into viewModel.state as an AiRequest.PerfectGirl. Both view models are built by
 * the injected factory, so injection in onAttach must happen before either one is first touched.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.zenvato.App
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.resizeScreenWhenShowingKeyboard
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.databinding.FragmentCreatePerfectGirlBinding
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import javax.inject.Inject

class CreatePerfectGirlFragment : Fragment() {

    /**
     * Set by component.inject in onAttach. The viewModels delegates below read it only when a view
     * model is first accessed, so that access must come after onAttach.
     */
    @Inject
    lateinit var factory: ViewModelFactory
    private val tagsAdapter by lazy {
        TagsAdapter()
    }
    private val component by lazy {
        (requireActivity().application as App).component
    }
    private val viewModel: CreatePerfectGirlViewModel by viewModels(factoryProducer = { factory })
    private val billingViewModel: BillingViewModel by viewModels(factoryProducer = { factory })
    private var _binding: FragmentCreatePerfectGirlBinding? = null
    /**
     * Usable only after onCreateView has set _binding; any earlier access throws.
     */
    private val binding get() = _binding!!

    // navigation
    private fun goBack() {
        saveState()
        findNavController().popBackStack()
    }

    private fun goBilling() {
        saveState()
        // The string argument labels where billing was opened from.
        showBillingFragment("create_girl_perfect")
    }

    private fun goGenerate() {
        saveState()
        FirebaseLog.itemEvents("girl_perfect_generate")
        // The request goes to the next screen as a JSON string under the key "AiRequest", not as a
        // Parcelable.
        findNavController().navigate(
            R.id.creatingGirlFragment,
            Bundle().apply {
                // serialized as the base type so the subtype is kept in the JSON
                putString("AiRequest", Json.encodeToString(viewModel.state as AiRequest))
            },
        )
    }

    // initializing
    private fun initOnClickListeners() {
        binding.btnGenerate.setOnClickListener {
            if (billingViewModel.isUserHaveSubscription) {
                goGenerate()
            } else {
                goBilling()
            }
        }
    }

    private fun initTags() {
        binding.rvTags.apply {
            // Both the pool for view type 0 and the item cache are sized to the number of tag
            // groups. With 5 groups, up to 5 group rows can be kept built instead of being
            // re-inflated or rebound while scrolling.
            recycledViewPool.setMaxRecycledViews(0, viewModel.getAllTagsGroups().size)
            setItemViewCacheSize(viewModel.getAllTagsGroups().size)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = tagsAdapter
        }
        // Passing the saved tags lets a selection made before leaving this screen show up again.
        tagsAdapter.set(
            viewModel.getAllTagsGroups(),
            viewModel.state.tags
        )
    }

    private fun initToolbar() {
        binding.includeToolbarPerfectGirl.apply {
            titleToolbar.setText(R.string.your_perfect_girl)
            // Only the animation's visibility depends on the subscription. Its click listener is
            // attached either way.
            if (billingViewModel.isUserHaveSubscription) {
                animationPremiumToolbar.visibility = View.GONE
            }
            animationPremiumToolbar.setOnClickListener {
                goBilling()
            }
            backBtnToolbar.setOnClickListener {
                goBack()
            }
        }
    }

    private fun initViews() {
        binding.tvPremium.visibility =
            if (viewModel.isUserHaveSubscription) View.GONE else View.VISIBLE
    }

    // other methods
    private fun saveState() {
        // Replaces the whole state object instead of editing it. Each navigation method calls this
        // first, so the selection is stored before the screen is left.
        viewModel.state = AiRequest.PerfectGirl(
            "",
            tagsAdapter.selectedTags
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is already set by the time any view
        // model is requested.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreatePerfectGirlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        initOnClickListeners()
        initTags()
        // Runs after every view and listener has been set up on the inflated root.
        resizeScreenWhenShowingKeyboard(binding.root, this)
    }
}
