/*
 * Shows the generated girl image from a JSON-encoded AiResult.Success argument, and offers
 * continue, regenerate, report and close actions plus a coin toolbar. The result is decoded in
 * onViewCreated before any setup runs, because the title, analytics event and regeneration all
 * read it through non-null assertions. Coin changes come from an activity-scoped flow and are
 * animated into the header balance. Regeneration needs a subscription, an unused allowance held in
 * the activity-scoped CreatingGirlResultViewModel, and enough coins. Otherwise the user goes to
 * the paywall or main tab 0.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.creating_result

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import analytics.Analytics
import app.paywall.PaywallViewModel
import app.ui.binding.BalanceBinding
import app.ui.binding.ButtonUnlockBinding
import app.ui.binding.ShopHeaderBinding
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import com.lordetix.zenvato.domain.entities.Coins
import com.bumptech.glide.Glide
import com.lordetix.zenvato.databinding.CreatingGirlResultBinding
import app.zenvato.loader.ViewModelFactoryImpl
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog as DialogManager
import dialog.showDialog
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import com.lordetix.zenvato.data.checkIfFragmentActivityAttached
import app.navigation.navigateToCreateCharacter
import app.navigation.navigateToPaywallSimple
import app.navigation.showMainFragment
import coins.toolbar.CoinsInToolbarViewModel

class CreatingGirlResultFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * on the non-null assertion.
     */
    private var _binding: CreatingGirlResultBinding? = null
    private val binding get() = _binding!!

    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    /**
     * The factory is assigned before super.onAttach. The view models below are lazy delegates, so
     * it is ready before any of them is first read.
     */
    override fun onAttach(context: Context) {
        factory = component.viewModelFactory()
        super.onAttach(context)
    }

    @Inject
    lateinit var factory: ViewModelFactoryImpl

    private val billingViewModel: PaywallViewModel by viewModels { factory }

    private val coinsInToolbarViewModel: CoinsInToolbarViewModel by activityViewModels { factory }
    private val creatingGirlResultViewModel: CreatingGirlResultViewModel by activityViewModels { factory }

    private val regenerateCount = 1

    var result: AiResult.Success? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CreatingGirlResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dismisses the shared loading dialog, which may still be showing after goContinue. A failure
     * to dismiss is only logged under the LoadingDialog tag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        try {
            DialogManager.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString())
        }
    }

    /**
     * Only non-subscribers see the premium animation, so only for them is it paused here and
     * resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (!billingViewModel.isUserHaveSubscription()) {
            binding.shopHeader.premium.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!billingViewModel.isUserHaveSubscription()) {
            binding.shopHeader.premium.resumeAnimation()
        }
    }

    /**
     * The argument key is the simple class name of AiResult. A missing argument throws here. The
     * order matters: result must be set before initToolbar, initView and showImage, since each
     * reaches result!!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        result = requireArguments().getString(AiResult::class.java.simpleName)!!
            .let { arg -> Json.decodeFromString(AiResult.Success.serializer(), arg) }
        observeViewModel()
        initToolbar()
        initView()
        showImage()
    }

    /**
     * Asks for confirmation first, and only on confirmation switches to main tab 1.
     */
    fun backClick() {
        requireActivity().showDialog(R.string.stop_generation_result_title) {
            showMainFragment(1)
        }
    }

    /**
     * Either animates the balance from coins.old to coins.new or, when needToPlayAnim says no,
     * writes coins.new at once.
     */
    fun handleNewCoinsValue(coins: Coins) {
        if (coinsInToolbarViewModel.needToPlayAnim(coins)) {
            val delta = coins.new - coins.old
            // Bigger changes animate longer; gains animate slower than spending
            val duration = when {
                // The first matching range wins, so a gain of exactly 10 gets 1000, not 2000. A
                // loss of 30 gets 600.
                delta > 0 -> when (coins.new - coins.old) {
                    in 0..10 -> 1000
                    in 10..50 -> 2000
                    in 50..100 -> 3000
                    else -> 5000
                }

                else -> when (abs(coins.new - coins.old)) {
                    in 0..10 -> 300
                    in 10..50 -> 600
                    in 50..100 -> 900
                    else -> 1200
                }
            }

            val animator = ValueAnimator.ofInt(coins.old, coins.new)
            // Only half the chosen duration is used: a gain of 30 picks 2000, and the counter runs
            // for 1000 ms.
            animator.duration = duration.toLong() / 2
            animator.addUpdateListener {
                // Each frame writes the current interpolated integer as text, guarded by
                // checkIfFragmentActivityAttached.
                checkIfFragmentActivityAttached {
                    val text = animator.animatedValue.toString()
                    binding.shopHeader.shop.balance.setText(text)
                }
            }
            animator.start()
            // The new value is stored after the animation starts, so `needToPlayAnim` compares the
            // next emission against this one.
            coinsInToolbarViewModel.lastCoinsShowed = coins
        } else {
            val text = coins.new.toString()
            binding.shopHeader.shop.balance.setText(text)
        }
    }

    private fun initToolbar() {
        // The header title follows the request type kept in result, famous versus perfect girl.
        val title = if (isFamousGirl()) R.string.your_famous_girl else R.string.your_perfect_girl
        (binding.shopHeader.title as TextView).setText(title)

        if (billingViewModel.isUserHaveSubscription())
            binding.shopHeader.premium.isVisible = false

        binding.shopHeader.premium.setOnClickListener {
            showPremium()
        }

        binding.shopHeader.shop.mainButton.setOnClickListener {
            showMainFragment(0)
        }

        // Back pops the stack without the confirmation dialog that closeGenerator and backClick
        // show.
        binding.shopHeader.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * The regeneration allowance is read from the activity-scoped view model, so it survives the
     * trip to creatingGirlFragment and back. With regenerateCount at 1, the button shows only
     * while the count is 0.
     */
    private fun initView() {
        val isSubscribed = billingViewModel.isUserHaveSubscription()

        binding.tvAdChooseGirl.isVisible = !isSubscribed
        binding.tvPremiumChooseGirl.isVisible = !isSubscribed
        binding.btnRegenerateResultGirl.isVisible = creatingGirlResultViewModel.regenerationCount < regenerateCount
        binding.regeneratePriceLayout.isVisible = isSubscribed

        // The price label comes from remote config, and goRegenerate reads the same value again
        // when charging.
        val price = RemoteConfigHelper.getRegeneratePrice().toString()
        binding.regeneratePriceTv.text = price

        binding.btnRegenerateResultGirl.setOnClickListener {
            val eventName: String
            val params: Bundle

            // Both branches start from an empty Bundle and differ only in the event name. Each
            // then gets item = 1.
            if (isFamousGirl()) {
                eventName = "girl_famous_regenerate"
                params = Bundle()
            } else {
                eventName = "girl_perfect_regenerate"
                params = Bundle()
            }
            params.putInt("item", 1)
            Analytics.getInstance().logEvent(params, eventName)

            // Subscribers may regenerate for coins a limited number of times; others see the paywall
            if (isSubscribed && creatingGirlResultViewModel.regenerationCount < regenerateCount) {
                goRegenerate()
            } else {
                showPremium()
            }
        }

        binding.btnContinueResultGirl.setOnClickListener {
            goContinue()
        }

        binding.generatorIconReport.setOnClickListener {
            requireActivity().showDialog(R.string.do_you_want_to_report_generator) {
                report()
            }
        }

        binding.closeGenerator.setOnClickListener {
            requireActivity().showDialog(R.string.do_you_want_to_close_generator) {
                showMainFragment(1)
            }
        }
    }

    /**
     * Navigation to character creation runs inside the block given to DialogManager.showDialog. It
     * passes the regular path, then the squared path, then true.
     */
    private fun goContinue() {
        lifecycleScope.launch {
            DialogManager.showDialog(this@CreatingGirlResultFragment) {
                navigateToCreateCharacter(
                    result!!.imagePath,
                    result!!.imagePathSquared,
                    true,
                )
            }
        }
    }

    /**
     * The paywall is opened with the source tag create_girl_result, along with whether the paywall
     * content has fully loaded.
     */
    private fun showPremium() {
        lifecycleScope.launch {
            val isPaywallPreloaded = billingViewModel.isPaywallFullyLoaded()
            navigateToPaywallSimple(
                "create_girl_result",
                isPaywallPreloaded,
            ) { }
        }
    }

    private fun goRegenerate() {
        // Example: with a price of 20 and a balance of 25, the count goes from 0 to 1, 20 coins
        // are spent, and the request is sent again.
        val price = RemoteConfigHelper.getRegeneratePrice().toInt()
        val balance = creatingGirlResultViewModel.getCoinCount()

        // Coins are spent and the allowance is used before navigating. When the balance is short,
        // neither is, and the user goes to main tab 0.
        if (balance >= price) {
            creatingGirlResultViewModel.regenerationCount =
                creatingGirlResultViewModel.regenerationCount + 1
            creatingGirlResultViewModel.spendCoins(price)

            // The original AiRequest is re-encoded as JSON under its class simple name.
            // KEY_IS_REGENERATE marks this as a regeneration for the target screen.
            findNavController().navigate(
                R.id.creatingGirlFragment,
                bundleOf(
                    AiRequest::class.java.simpleName to Json.encodeToString(AiRequest.serializer(), result!!.aiRequest),
                    KEY_IS_REGENERATE to true
                ),
                navOptions {
                    // The inclusive popUpTo removes this result screen from the back stack, so
                    // going back from the new generation skips the old result.
                    popUpTo(R.id.creatingGirlResultFragment) {
                        inclusive = true
                    }
                }
            )
        } else {
            showMainFragment(0)
        }
    }

    private fun observeViewModel() {
        // Collection is tied to the view lifecycle and runs only while STARTED. Each restart
        // collects again, so handleNewCoinsValue touches the binding only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                coinsInToolbarViewModel.coins.collect { coins ->
                    handleNewCoinsValue(coins)
                }
            }
        }
    }

    /**
     * Hides the image card and the report icon, then blanks both image paths in result. A later
     * continue therefore passes the blanked paths.
     */
    fun report() {
        changeViewWhenReported()
        result = result?.copy(imagePath = "", imagePathSquared = "")
    }

    private fun changeViewWhenReported() {
        binding.cardView.isVisible = false
        binding.generatorIconReport.isVisible = false
    }

    /**
     * Loads only the regular image path. The squared path is used only when continuing.
     */
    private fun showImage() {
        Glide.with(requireContext())
            .load(result!!.imagePath)
            .into(binding.image)
    }

    /**
     * Throws if called before onViewCreated has set result.
     */
    private fun isFamousGirl(): Boolean {
        return result!!.aiRequest is AiRequest.FamousGirl
    }

    // The header's premium animation and shop button as its layout binds them (ShopHeaderBinding.bind).
    private val ShopHeaderBinding.premium get() = (premiumButton as ButtonUnlockBinding).gift as LottieAnimationView
    private val ShopHeaderBinding.shop get() = shopButton as BalanceBinding

    companion object {
        /**
         * Bundle key read by the creating screen to tell a regeneration from a first generation.
         */
        const val KEY_IS_REGENERATE = "IS_REGENERATE"
    }
}
