/*
 * Shows the image from one AI generation and lets the user either keep it or generate again.
 * onViewCreated decodes an AiResult.Success from the "AiResult" argument into result, and every
 * helper reads result with !!, so it must be set before the toolbar, the buttons or the image are
 * set up. Continuing writes the image paths, and for a famous girl also the name, into the
 * activity-scoped CreateCharacterViewModel and then navigates on. Regenerating re-encodes the same
 * AiRequest and opens the creating screen in place of this one. For non-subscribers, regeneration
 * depends on a SharedPreferences counter: below 3 a rewarded ad unlocks it, and from 3 up the
 * billing screen opens.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.creating_result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.lordetix.zenvato.App
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.databinding.FragmentCreatingGirlResultBinding
import com.lordetix.zenvato.di.ApplicationComponent
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel
import com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import javax.inject.Inject

class CreatingGirlResultFragment : Fragment() {

    private var _binding: FragmentCreatingGirlResultBinding? = null

    private val component: ApplicationComponent by lazy {
        (requireActivity().application as App).component
    }

    @Inject
    lateinit var factory: ViewModelFactory
    private val viewModel: CreatingGirlResultViewModel by viewModels { factory }
    private val binding: FragmentCreatingGirlResultBinding
        get() = _binding!!

    private val billingViewModel: BillingViewModel by viewModels { factory }

    /**
     * Activity-scoped, unlike the two fragment-scoped view models, so the girl being built stays
     * reachable from the screens navigated to next.
     */
    private val viewModelCreateCharacter: CreateCharacterViewModel by activityViewModels { factory }


    /**
     * Null until onViewCreated runs; isFamousGirl, showImage and both navigation helpers use !! on
     * it and throw if called earlier.
     */
    private var result: AiResult.Success? = null

    /**
     * Runs inside LoadingDialog. It calls setEmptyGirl first and only then writes generated, the
     * avatar and image paths, and for a famous girl the name and relationship.
     */
    private fun goContinue() {
        lifecycleScope.launch {
            LoadingDialog.showDialog(this@CreatingGirlResultFragment) {
                viewModelCreateCharacter.setEmptyGirl()
                viewModelCreateCharacter.newGirlEntity.generated = true
                viewModelCreateCharacter.newGirlEntity.avatarUrl = result!!.imagePathSquared
                viewModelCreateCharacter.newGirlEntity.imageUrl = result!!.imagePath
                if (isFamousGirl()) {
                    val name = (result!!.aiRequest as AiRequest.FamousGirl).name
                    viewModelCreateCharacter.newGirlEntity.name = name
                    viewModelCreateCharacter.newGirlEntity.relationship = NewGirlEntity.RelationShip.GIRLFRIEND
                }
                // A famous girl already has a name, so she is saved right here and the flow goes
                // to the congratulation screen. Any other girl goes to enterNameFragment to be
                // named and is not saved here.
                val navigationFragmentId = if (isFamousGirl()) {
                    R.id.congratulationFragment
                } else {
                    R.id.enterNameFragment
                }
                if (isFamousGirl()) {
                    viewModelCreateCharacter.saveGirl()
                }
                findNavController().navigate(navigationFragmentId)
            }
        }
    }

    private fun goRegenerate() {
        findNavController().navigate(
            R.id.creatingGirlFragment,
            bundleOf("AiRequest" to Json.encodeToString(AiRequest.serializer(), result!!.aiRequest)),
            navOptions {
                // Inclusive popUpTo removes this result screen from the back stack, so going back
                // from the new generation skips the old result.
                popUpTo(R.id.creatingGirlResultFragment) {
                    inclusive = true
                }
            }
        )
    }

    private fun initToolbar() {
        binding.creatingGirlResultLayout.run {
            titleToolbar.setText(
                if (isFamousGirl()) {
                    R.string.your_famous_girl
                } else {
                    R.string.your_perfect_girl
                }
            )
            // Subscribers get no premium badge; onPause and onResume rely on the same check to
            // leave its animation alone.
            if (billingViewModel.isUserHaveSubscription()) {
                animationPremiumToolbar.isVisible = false
            }
            animationPremiumToolbar.setOnClickListener {
                showBillingFragment("create_girl_result")
            }
            backBtnToolbar.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    private fun initView() {
        val isUserHaveSubscription = billingViewModel.isUserHaveSubscription()
        binding.run {
            // Worked example: a count of 2 shows the ad hint and hides the premium hint, and a
            // count of 3 does the opposite. A subscriber sees neither hint.
            tvAdChooseGirl.isVisible = !isUserHaveSubscription
                    && SharedPreferences.countLimitCreateCustomGirl < 3L
            tvPremiumChooseGirl.isVisible = !isUserHaveSubscription
                    && SharedPreferences.countLimitCreateCustomGirl >= 3L

            btnRegenerateResultGirl.setOnClickListener {
                if (isFamousGirl()) {
                    FirebaseLog.itemEvents("girl_famous_regenerate")
                } else {
                    FirebaseLog.itemEvents("girl_perfect_regenerate")
                }
                when {
                    // Subscription is checked first, so subscribers regenerate without watching an
                    // ad and without touching the counter.
                    isUserHaveSubscription -> goRegenerate()
                    SharedPreferences.countLimitCreateCustomGirl < 3L -> {
                        viewModel.showReward(requireActivity(), {}) {
                            // The reward callback can arrive while the ad still covers the
                            // fragment. launchWhenResumed holds the navigation until the fragment
                            // is resumed, and the counter rises only after a reward has been
                            // earned.
                            lifecycleScope.launchWhenResumed {
                                goRegenerate()
                                FirebaseLog.itemEvents("girl_generate_watch_reward")
                                SharedPreferences.countLimitCreateCustomGirl++
                            }
                        }
                    }
                    SharedPreferences.countLimitCreateCustomGirl >= 3L -> {
                        showBillingFragment("create_girl_result")
                    }
                }
            }

            btnContinueResultGirl.setOnClickListener {
                goContinue()
            }
        }
    }

    private fun isFamousGirl() = result!!.aiRequest is AiRequest.FamousGirl

    private fun showImage() {
        Glide.with(requireContext())
            .load(result!!.imagePath)
            .into(binding.image)
    }

    override fun onAttach(context: Context) {
        // The factory must be injected before any view model delegate is first read, since all
        // three delegates build through it.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreatingGirlResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the view from leaking after it is destroyed. The loading
        // dialog is dismissed here so it cannot outlive the screen it was shown for.
        _binding = null
        LoadingDialog.dismissDialog()
    }

    override fun onPause() {
        super.onPause()
        if (!billingViewModel.isUserHaveSubscription()) {
            binding.creatingGirlResultLayout.animationPremiumToolbar.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!billingViewModel.isUserHaveSubscription()) {
            binding.creatingGirlResultLayout.animationPremiumToolbar.playAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "AiResult" argument is required: if it is missing, the !! throws, and a malformed
        // JSON string makes the decode fail.
        result = Json.decodeFromString(
            AiResult.Success.serializer(),
            requireArguments().getString("AiResult")!!
        )
        initToolbar()
        initView()
        showImage()
    }
}
