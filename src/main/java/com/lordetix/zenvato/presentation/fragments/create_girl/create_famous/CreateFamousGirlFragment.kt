/*
 * Collects a name and an optional description for a famous girl and turns them into an AI request
 * for the next screen. The view model holds the typed text as an AiRequest.FamousGirl, so the
 * fields can be refilled when the view is rebuilt. The billing view model's subscription check
 * runs when the view is set up, and again on resume and pause. It chooses the premium label, the
 * generate button background and whether the toolbar animation shows and plays. Every way of
 * leaving the screen (billing, generate, back) first calls saveState, so the entered text is kept.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_famous

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.App
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.resizeScreenWhenShowingKeyboard
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.databinding.FragmentCreateFamousGirlBinding
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import javax.inject.Inject
import kotlinx.serialization.json.Json

class CreateFamousGirlFragment : Fragment() {

    companion object {
        /**
         * These limits are added as input filters at setup, so a field holds at most 20 name
         * characters and 500 description characters.
         */
        const val MAX_NAME_LENGTH = 20
        const val MAX_PROMPT_LENGTH = 500
    }

    private var _binding: FragmentCreateFamousGirlBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, because _binding is null outside that
     * span and the `!!` would throw.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var factory: ViewModelFactory

        private val component by lazy {
        (requireActivity().application as App).component
    }

    /**
     * The view model outlives the view, so its state refills the text fields each time
     * onViewCreated runs again.
     */
    private val viewModel by viewModels<CreateFamousGirlViewModel> { factory }
    private val billingViewModel by viewModels<BillingViewModel> { factory }


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is set before either lazy viewModels
        // delegate is first read.
        component.inject(this)
        super.onAttach(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateFamousGirlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resizeScreenWhenShowingKeyboard(binding.root, this)


        initToolbar()

        defaultViewInit()

    }



    override fun onResume() {
        super.onResume()
        // Plays only for non-subscribers, and onPause pauses it under the same check.
        if (!billingViewModel.isUserHaveSubscription()) {
            binding.includeToolbarFamousGirl.animationPremiumToolbar.playAnimation()
        }

    }

    override fun onPause() {
        super.onPause()
        if (!billingViewModel.isUserHaveSubscription()) {
            binding.includeToolbarFamousGirl.animationPremiumToolbar.pauseAnimation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun initToolbar() {

        binding.includeToolbarFamousGirl.titleToolbar.setText(R.string.your_famous_girl)

        // For subscribers the animation is hidden, but its click listener is still attached below.
        if (billingViewModel.isUserHaveSubscription()) {
            binding.includeToolbarFamousGirl.animationPremiumToolbar.visibility = View.GONE
        }

        binding.includeToolbarFamousGirl.animationPremiumToolbar.setOnClickListener {
            goBilling()
        }

        binding.includeToolbarFamousGirl.backBtnToolbar.setOnClickListener {
            goBack()
        }

    }


    private fun defaultViewInit() {

        val isUserHaveSubscription = billingViewModel.isUserHaveSubscription()


        binding.btnGenerateFamousGirl.apply {
            tvRelationship.setText(R.string.generate)
            tvRelationship.isAllCaps = true
            imgUnselected.visibility = View.INVISIBLE
            // Subscribers get no premium label and the gradient background, while others get the
            // rounded background.
            tvPremium.visibility = if (isUserHaveSubscription) View.GONE else View.VISIBLE
            if (isUserHaveSubscription)
                ivBg.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.btn_next_gradient
                    )
                )
            else ivBg.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_bg_rounded
                )
            )
        }

        binding.etNameFamousGirl.apply {
            // `+=` appends the length filter and keeps any filters already set on the field.
            filters += InputFilter.LengthFilter(MAX_NAME_LENGTH)
            // Refills the text saved by saveState before the user last left the screen.
            setText(viewModel.state.name)
        }

        binding.etDescribeFamousGirl.apply {
            filters += InputFilter.LengthFilter(MAX_PROMPT_LENGTH)
            setText(viewModel.state.prompt)
        }

        binding.btnGenerateFamousGirl.root.setOnClickListener {
            // Only the name is required, so an empty description still goes on to generation.
            if (binding.etNameFamousGirl.text.isNullOrEmpty()){
                showToast(requireContext(), "Write name")
            } else {
                goGenerate()
            }
        }
    }


    private fun goBilling() {
        saveState()
        showBillingFragment(this, "create_girl_famous")
    }


    private fun goGenerate() {
        // State is saved first, so coming back from the next screen shows the same text.
        saveState()
        FirebaseLog.itemEvents("girl_famous_generate")
        val famousGirl: AiRequest = AiRequest.FamousGirl(
            binding.etDescribeFamousGirl.text.toString(),
            binding.etNameFamousGirl.text.toString()
        )
        // The request is passed to the next screen as JSON
        val jsonString = Json.encodeToString(
            AiRequest.serializer(),
            famousGirl
        )
        // The JSON goes in the bundle under the key "AiRequest" for the creatingGirlFragment
        // destination.
        findNavController().navigate(
            R.id.creatingGirlFragment,
            Bundle().apply {
                putString("AiRequest", jsonString)
            }
        )
    }


    private fun goBack() {
        saveState()
        findNavController().popBackStack()
    }

    private fun saveState() {
        // Arguments go in the same order as in goGenerate, description first and name second.
        viewModel.state = AiRequest.FamousGirl(
            binding.etDescribeFamousGirl.text.toString(),
            binding.etNameFamousGirl.text.toString()
        )
    }

}
