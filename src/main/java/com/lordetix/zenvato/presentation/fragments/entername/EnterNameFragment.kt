/*
 * Shows the name-entry step for a new character, keeps that character in an activity-scoped
 * CreateCharacterViewModel, displays its picture, and navigates on to the relationship screen. The
 * injected factory must be in place before the view model is first read, so injection happens in
 * onAttach. onViewCreated then binds the views, wires the click handlers and installs a layout
 * listener that lifts the whole screen above the soft keyboard. Subscription status decides
 * whether the premium animation runs and whether a loading dialog comes before navigation, and a
 * remote config value decides between free typing and random or dialog-edited names.
 */
package com.lordetix.zenvato.presentation.fragments.entername

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentEnterNameBinding
import com.lordetix.zenvato.presentation.dialogs.DialogEditName
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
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
import kotlinx.coroutines.launch
import javax.inject.Inject

class EnterNameFragment: Fragment() {
    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }


    /**
     * Set in onCreateView; reading binding before that throws a NullPointerException.
     */
    private var _binding: FragmentEnterNameBinding? = null
    private val binding: FragmentEnterNameBinding
        get() = _binding!!

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Activity-scoped, so newGirlEntity carries the character built on earlier screens; the
     * factory lambda runs only on first access, after onAttach has injected it.
     */
    private val viewModel by activityViewModels<CreateCharacterViewModel> { factory }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach guarantees factory is set before any view-model access.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnterNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog shown from btnNext is dismissed here so it does not outlive the view.
        LoadingDialog.dismissDialog()
    }

    override fun onPause() {
        super.onPause()

        // Non-subscribers only, matching bindView, which hides and disables the animation for
        // subscribers.
        if (!viewModel.isUserHaveSubscription()){
            binding.animationPremium.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()

        if (!viewModel.isUserHaveSubscription()){
            binding.animationPremium.playAnimation()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseLog.itemEvents("screen_name")

        bindView()
        setOnclickListeners()
        setupKeyboardListener()
    }

    private fun bindView() {
        if (viewModel.isUserHaveSubscription()){
            binding.animationPremium.visibility = View.INVISIBLE
            binding.animationPremium.isEnabled = false
        }


        // When the value is 2 the field becomes non-focusable, is prefilled with a random name and
        // is edited only through DialogEditName or the random button; any other value leaves
        // normal typing.
        if (RemoteConfigHelper.showRandomName == 2L){
            binding.et.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_billing_selected_no_new)
            binding.ivRandomName.visibility = View.VISIBLE
            binding.ivRandomName.setOnClickListener{
                val currentName = binding.et.text.toString()
                var randomName = getRandomName()

                // Redraws until the name differs from the current text, so a press always changes
                // the name, e.g. current "Emma" redrawn as "Emma" is rolled again.
                while (randomName == currentName){
                    randomName = getRandomName()
                }

                binding.et.setText(randomName)
                // Puts the cursor after the new name.
                binding.et.setSelection(randomName.length)
            }

            val changeName = View.OnClickListener {
                val dialog = DialogEditName()
                dialog.showDialog(requireActivity(), binding.et.text.toString()) { newName ->
                    binding.et.setText(newName, TextView.BufferType.EDITABLE)
                }
            }
            binding.ivEditName.visibility = View.VISIBLE
            binding.ivEditName.setOnClickListener(changeName)
            binding.et.setOnClickListener(changeName)
            // Without focus the keyboard does not open, so a tap runs changeName and opens the
            // dialog instead.
            binding.et.isFocusable = false
            binding.et.setText(getRandomName(), TextView.BufferType.EDITABLE)
        }
        // Applied in both modes; the first letter is capitalized.
        binding.et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        // Crops to the view's shape first, then rounds the corners with radius 15 and margin 1.
        val multiTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(15, 1)
        )
        val options = RequestOptions().transform(multiTransformation)

            // Generated characters use imageUrl, others use avatarUrl.
            Glide.with(binding.root.context)
                .load(if (viewModel.newGirlEntity.isGenerated) viewModel.newGirlEntity.imageUrl
                else viewModel.newGirlEntity.avatarUrl)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure itself; ivAvatarDefault
                        // stays visible as the fallback.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Any exception raised while hiding the placeholder is caught and only
                        // logged, so it does not propagate out of the Glide callback.
                        try {
                            binding.ivAvatarDefault.visibility = View.INVISIBLE
                        } catch (e: Exception) {
                            Log.d("error", e.message.toString())
                        }
                        // Returning false lets Glide still put the drawable into ivAvatar.
                        return false
                    }
                })
                .apply(options)
                .into(binding.ivAvatar)
    }

    private fun getRandomName():String{
        val nameList = listOf(
            "Hanna", "Scarlett", "Emma",
            "Jessica", "Amanda", "Eva", "Jennifer", "Anna", "Kate", "Jessie", "Stephanie", "Sophia", "Stacey",
            "Allison", "Molly", "Natalie", "Elizabeth", "Kelly", "Riley", "Maria", "Heather", "Caroline",
            "Michelle", "Holly", "Candice", "Emily", "Meagan", "Brooke", "Ashley", "Madison", "Samantha",
            "Claire", "Kennedy", "Reagan", "Blaire")
        // The list is non-empty, so random() always returns one of its 35 names.
        return nameList.random()
    }

    private fun setOnclickListeners() {
        binding.animationPremium.setOnClickListener{
            FirebaseLog.itemEvents("sub_gift")
            showBillingFragment("gift")
        }

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnNext.setOnClickListener {
            // isBlank rejects empty and whitespace-only input; the stored name is not trimmed.
            if (!binding.et.text.isBlank()) {
                viewModel.newGirlEntity.name = binding.et.text.toString()
                if (!viewModel.isUserHaveSubscription()){
                    // Non-subscribers go through the loading dialog, whose callback performs the
                    // navigation; subscribers navigate immediately.
                    lifecycleScope.launch {
                        LoadingDialog.showDialog(this@EnterNameFragment) {
                            findNavController().navigate(R.id.relationshipFragment)
                        }
                    }
                } else {
                    findNavController().navigate(R.id.relationshipFragment)
                }
            } else {
                showToast(requireContext(), requireActivity().getString(R.string.please_enter_girls_name))
            }
        }
    }

    private fun setupKeyboardListener() {
        val rootView: View = binding.root
        var keyboardIsShowing = false
        // Fires on every layout pass; each launch waits until the fragment is resumed before
        // measuring.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            lifecycleScope.launchWhenResumed {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)

                val screenHeight = rootView.height
                // Height hidden below the visible frame, e.g. root height 2000 and r.bottom 1200
                // give 800, which exceeds 300 (15%), so the root moves up by 850.
                val keypadHeight = screenHeight - r.bottom

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height
                    // keyboard is opened
                    keyboardIsShowing = true
                    // The extra 50 pixels leave a gap between the content and the keyboard.
                    rootView.translationY = -keypadHeight.toFloat() - 50
                } else {
                    // keyboard is closed
                    if (keyboardIsShowing) {
                        keyboardIsShowing = false
                        rootView.translationY = 0f
                    }
                }
            }
        }
    }
}
