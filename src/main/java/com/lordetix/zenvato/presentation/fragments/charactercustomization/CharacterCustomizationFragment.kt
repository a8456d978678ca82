/*
 * Runs the character customization screen for the character in the shared
 * CreateCharacterViewModel. It shows that character's avatar and writes three seek bars into the
 * flirty, emotional and optimistic fields of viewModel.newGirlEntity. onAttach injects the
 * factory, onCreateView inflates the binding, and onViewCreated then runs bindViews before
 * setOnclickListeners, so labels and listeners act on an inflated layout. The view model's
 * subscription check decides whether the premium animation shows, whether flirtiness is capped and
 * which path the Next button takes. Remote config values choose between the chat, congratulation
 * and gallery destinations, with or without a loading dialog first.
 */
package com.lordetix.zenvato.presentation.fragments.charactercustomization

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentCharacterCustomizationBinding
import com.lordetix.zenvato.presentation.dialogs.FlirtyHintDialog
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import javax.inject.Inject
import kotlinx.coroutines.launch

class CharacterCustomizationFragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Resolved lazily because requireActivity() only works once the fragment is attached, which is
     * when onAttach first reads it.
     */
    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    /**
     * Scoped to the activity, so newGirlEntity is the same object the earlier character screens
     * filled in, and edits made here stay visible to later screens.
     */
    private val viewModel: CreateCharacterViewModel by activityViewModels { factory }
    private var _binding: FragmentCharacterCustomizationBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, so it is only usable between
     * onCreateView and the end of the view's life.
     */
    private val binding get() = _binding!!


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that factory is set before anything reads
        // viewModel.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCharacterCustomizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any dialog opened through LoadingDialog.showDialog from this screen, so it does
        // not remain once the view is gone.
        LoadingDialog.dismissDialog()
    }

    override fun onPause() {
        super.onPause()
        // The animation is only paused or played for users without a subscription, matching
        // bindViews, which hides and disables it for subscribers.
        if (!viewModel.isUserHaveSubscription()) {
            binding.animationPremium.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription()) {
            binding.animationPremium.playAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseLog.itemEvents("screen_character")
        bindViews()
        setOnclickListeners()
        viewModel.loadReward()
    }

    private fun bindViews() {
        binding.tvTitle.text = BillingUtils.uppercaseFirstChar(binding.tvTitle.text.toString())

        // Both this check and the remote config check below set the same label, so the Next button
        // reads continue if either one holds.
        if (viewModel.newGirlEntity.isGenerated) {
            binding.btnNext.setText(R.string.label_continue)
        }

        if (viewModel.isUserHaveSubscription()) {
            binding.animationPremium.apply {
                isInvisible = true
                isEnabled = false
            }
        }

        if (RemoteConfigHelper.showGalleryInCreateCharacter() == 1L) {
            binding.btnNext.setText(R.string.label_continue)
        }

        // Glide applies centre crop first and then rounded corners, with radius 15 and margin 1 as
        // passed to the transformation's constructor.
        val multiTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(15, 1)
        )

        val requestOptions = RequestOptions.bitmapTransform(multiTransformation)

        Glide.with(binding.root.context)
            .load(viewModel.newGirlEntity.avatarUrl)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide run its normal failure handling, so the default
                    // avatar stays visible.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Hides the default avatar once the real image arrives. The try/catch logs the
                    // exception if binding throws because _binding is null when the load
                    // completes.
                    try {
                        binding.ivAvatarDefaultCus.isInvisible = true
                    } catch (e: Exception) {
                        Log.d("error", e.message.toString())
                    }
                    // Returning false lets Glide still put the drawable into ivAvatarCus itself.
                    return false
                }

            })
            .apply(requestOptions)
            .into(binding.ivAvatarCus)
    }

    private fun goToChat() {
        lifecycleScope.launch {
            val bundle = Bundle().apply {
                // The chat destination receives the whole entity under "character" and an empty
                // "query" string.
                putParcelable("character", viewModel.newGirlEntity)
                putString("query", "")
            }
            findNavController().navigate(
                R.id.chatFragment,
                bundle
            )
        }
    }

    private fun goToGallery() {
        lifecycleScope.launch {
            // Navigation to the gallery runs in the callback passed to LoadingDialog.showDialog
            // rather than right away.
            LoadingDialog.showDialog(this@CharacterCustomizationFragment, {
                findNavController().navigate(
                    R.id.galleryCustomizationFragment
                )
            })
        }
    }

    private fun setOnclickListeners() {
        binding.animationPremium.setOnClickListener {
            FirebaseLog.itemEvents("sub_gift")
            showBillingFragment("gift")
        }

        binding.in1.tvLeft.text = BillingUtils.uppercaseFirstChar(getString(R.string.character_shy))
        binding.in1.tvRight.text = BillingUtils.uppercaseFirstChar(getString(R.string.character_flirty))
        binding.in1.sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Flirty is only written when a drag ends, unlike the other two bars, so the cap
                // can be checked once per gesture. Capping happens only when this remote value is
                // 2. With any other value the raw progress is stored for every user.
                val limit = RemoteConfigHelper.getFlirtyProgressPremium()

                // Without a subscription, flirtiness above 7 is capped and offers the premium screen
                if (limit == 2L)
                {
                    if (!viewModel.isUserHaveSubscription())
                    {
                        // Example: with limit 2 and no subscription, releasing at 9 stores nothing
                        // yet. Either dialog callback later sets both the bar and flirty to 7.
                        // Releasing at 7 stores 7 directly.
                        if (seekBar?.progress!! > 7)
                        {
                            FlirtyHintDialog().showDialog(requireActivity(), {
                                FirebaseLog.itemEvents("sub_gift")
                                // Setting progress in code does not call onStopTrackingTouch, so
                                // flirty has to be assigned explicitly on the next line.
                                binding.in1.sb.progress = 7
                                viewModel.newGirlEntity.flirty = 7
                                showBillingFragment("gift")
                            }, {
                                binding.in1.sb.progress = 7
                                viewModel.newGirlEntity.flirty = 7
                            })
                        }
                        else
                        {
                            viewModel.newGirlEntity.flirty = seekBar.progress
                        }
                    }
                    else
                    {
                        viewModel.newGirlEntity.flirty = seekBar?.progress!!
                    }
                }
                else
                {
                    viewModel.newGirlEntity.flirty = seekBar?.progress!!
                }
            }
        })

        binding.in2.tvLeft.text = BillingUtils.uppercaseFirstChar(getString(R.string.character_rational))
        binding.in2.tvRight.text = BillingUtils.uppercaseFirstChar(getString(R.string.character_emotional))
        binding.in2.sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Written on every change, including changes made in code, so the entity always
                // matches the bar's current position.
                viewModel.newGirlEntity.emotional = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.in3.tvLeft.text = BillingUtils.uppercaseFirstChar(getString(R.string.character_cautious))
        binding.in3.tvRight.text = BillingUtils.uppercaseFirstChar(getString(R.string.character_optimistic))
        binding.in3.sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Same as the emotional bar: every progress change is copied straight into
                // newGirlEntity.optimistic.
                viewModel.newGirlEntity.optimistic = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnNext.setOnClickListener {
            // Subscribers always save first and then go to chat if the character is generated, or
            // to the congratulation screen if not.
            if (viewModel.isUserHaveSubscription()) {
                viewModel.saveGirl()
                if (viewModel.newGirlEntity.isGenerated)
                    goToChat()
                else
                    findNavController().navigate(R.id.congratulationFragment)
            } else {
                // Without a subscription, a generated character with strategy 1 is saved, and then
                // the loading dialog opens chat and resets countLimitCreateCustomGirl to 0.
                if (viewModel.newGirlEntity.isGenerated && RemoteConfigHelper.interStrategy() == 1L) {
                    viewModel.saveGirl()
                    lifecycleScope.launch {
                        LoadingDialog.showDialog(this@CharacterCustomizationFragment, {
                            goToChat()
                            SharedPreferences.countLimitCreateCustomGirl = 0
                        })
                    }
                }
                else if (viewModel.newGirlEntity.isGenerated && RemoteConfigHelper.interStrategy() == 2L) {
                    // Strategy 2 does the same save, chat and counter reset, but skips the loading
                    // dialog.
                    viewModel.saveGirl()
                    lifecycleScope.launch {
                        goToChat()
                        SharedPreferences.countLimitCreateCustomGirl = 0
                    }
                }
                else {
                    // When the gallery setting is 1, this repeats the subscriber path: save, then
                    // chat or the congratulation screen.
                    if (RemoteConfigHelper.showGalleryInCreateCharacter() == 1L) {
                        viewModel.saveGirl()
                        if (viewModel.newGirlEntity.isGenerated)
                            goToChat()
                        else
                            findNavController().navigate(R.id.congratulationFragment)
                    } else if (RemoteConfigHelper.showGalleryInCreateCharacter() == 2L) {
                        // Any other gallery setting opens the gallery without calling saveGirl
                        // here. Example: no subscription, not generated and a setting of 2 goes
                        // straight to goToGallery.
                        goToGallery()
                    } else {
                        goToGallery()
                    }
                }
            }
        }
    }
}
