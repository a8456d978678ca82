/*
 * Shows a screen with two ways to create a girl: a "perfect" path open to every user and a "famous
 * character" path that needs a subscription. Dependencies are injected from the application
 * component in onAttach, before either view-model is first touched. Then onViewCreated fills in
 * the toolbar and both cards, wires the clicks and asks the view-model to load a native ad.
 * Subscription status is read from the billing view-model during setup and again on each
 * famous-button tap. Users without a subscription are sent to the billing screen instead.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_choose

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.App
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.databinding.FragmentCustomGirlChooseBinding
import com.lordetix.zenvato.di.ApplicationComponent
import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import javax.inject.Inject

class CreateGirlChooseFragment : Fragment() {

    private var _binding: FragmentCustomGirlChooseBinding? = null

    @Inject
    lateinit var factory: ViewModelFactory

    private val component: ApplicationComponent by lazy {
        (requireActivity().application as App).component
    }

    private val viewModel: CreateGirlChooseViewModel by viewModels { factory }
    private val billingViewModel: BillingViewModel by viewModels { factory }
    /**
     * Non-null accessor for the binding, which throws if it is used before onCreateView has set
     * _binding.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        // Injection must happen before any viewModels delegate is read, because both delegates
        // build their view-models with factory. The lazy component needs the activity, which is
        // attached by this point.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCustomGirlChooseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        initClickListeners()
        viewModel.loadNativeAd()
    }

    /**
     * Every toolbar control is set up here; onViewCreated calls this first, once the binding
     * exists.
     */
    private fun initToolbar() = with(binding) {
        includeToolbarChooseGirl.titleToolbar.setText(R.string.your_custom_girl)
        // The premium animation is hidden only for subscribers. For other users it stays visible
        // and opens billing when tapped.
        if (billingViewModel.isUserHaveSubscription()) {
            includeToolbarChooseGirl.animationPremiumToolbar.visibility = View.GONE
        }

        includeToolbarChooseGirl.animationPremiumToolbar.setOnClickListener {
            goBilling()
        }

        includeToolbarChooseGirl.backBtnToolbar.setOnClickListener {
            findNavController().popBackStack()
        }
    }


    private fun initViews() = with(binding) {
        // The premium label shows only when there is no subscription, the reverse of the toolbar
        // animation check.
        createFamous.tvPremiumChooseGirl.visibility =
            if (!billingViewModel.isUserHaveSubscription()) View.VISIBLE else View.GONE

        // Renders a two-colour title, with the first phrase in white and "famous character" in
        // red. The FROM_HTML_MODE_LEGACY flag needs API 24 or higher.
        createFamous.titleTv.text = Html.fromHtml(
            "<font color=\"#ffffff\">Create a girl from a</font> <font color=\"#FF4146\">famous character</font>",
            Html.FROM_HTML_MODE_LEGACY
        )

        createFamous.imageAvatar.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.choose_girl_2
            )
        )

        createFamous.tv1.tvChooseGirl.text = requireContext().getString(R.string.famous_tv_1)
        createFamous.tv2.tvChooseGirl.text = requireContext().getString(R.string.famous_tv_2)
        createFamous.tv3.tvChooseGirl.text = requireContext().getString(R.string.famous_tv_3)
        createPerfect.tv1.tvChooseGirl.text = requireContext().getString(R.string.perfect_tv_1)
        createPerfect.tv2.tvChooseGirl.text = requireContext().getString(R.string.perfect_tv_2)
        createPerfect.tv3.tvChooseGirl.text = requireContext().getString(R.string.perfect_tv_3)
    }

    private fun initClickListeners() = with(binding) {
        createPerfect.btnGenerate.setOnClickListener {
            findNavController().navigate(R.id.createPerfectGirlFragment)
        }

        // Famous-character creation is available to subscribers only
        createFamous.btnGenerate.setOnClickListener {
            // The subscription is checked again at click time rather than reusing the value read
            // during setup.
            if (billingViewModel.isUserHaveSubscription()) {
                findNavController().navigate(R.id.createFamousGirlFragment)
            } else {
                goBilling()
            }
        }
    }

    private fun goBilling() {
        // Passes this screen's tag to the billing helper so the request carries where it came
        // from.
        showBillingFragment("create_girl_choose")
    }
}
