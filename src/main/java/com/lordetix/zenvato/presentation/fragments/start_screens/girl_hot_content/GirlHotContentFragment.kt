/*
 * Asks, as one onboarding step, whether spicy messages are acceptable, offering two answer buttons
 * under a progress header set to 100. onAttach forces the lazily built component into existence.
 * onCreateView inflates the layout and assembles ButtonPairBinding from views it checks in turn.
 * onViewCreated wires the buttons, the optional zoom animation and the header.
 * goToSearchingPerfectMatch moves to the search screen and then clears a navigation flag in the
 * private_prefs store.
 */
package com.lordetix.zenvato.presentation.fragments.start_screens.girl_hot_content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonPairBinding
import app.ui.binding.TipDialogBinding
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import app.util.ChatLimitHelper
import dispatch.UnlockFailureCallback
import hotcontent.HotContentClickListener

class GirlHotContentFragment : Fragment() {

    /**
     * Created on the first read of value in onAttach.
     */
    private val lazyComponent = lazy(UnlockFailureCallback(13, this))

    private lateinit var binding: ButtonPairBinding

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun goToSearchingPerfectMatch() {
        // Navigation comes first; the preference write below follows it in the same call.
        findNavController().navigate(R.id.searchingPerfectMatchFragment)

        val prefs =
            MyApp.instance.getSharedPreferences("private_prefs", Context.MODE_PRIVATE)

        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // later read in this process already sees false.
        prefs.edit().putBoolean("KEY_CREATE_CHARACTER_NAVIGATION", false).apply()

    }

    override fun onAttach(context: Context) {
        // Creates the component before the fragment is attached
        lazyComponent.value
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_girl_hot_content, container, false)

        // Id of the view checked last; reported when that view is missing
        var missingId = R.id.hotContentNegativeBtnGirl
        val buttonOne = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.hotContentNegativeBtnGirl)
        if (buttonOne != null) {
            missingId = R.id.hotContentPositiveBtnGirl
            val buttonTwo = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.hotContentPositiveBtnGirl)
            if (buttonTwo != null) {
                missingId = R.id.includeProgressGirlHotContentScreen
                val progress = ViewBindings.findChildViewById<View>(view, R.id.includeProgressGirlHotContentScreen)
                if (progress != null) {
                    val holderA = TipDialogBinding.bindPanel(progress)
                    // The image is only checked for presence and is not kept; missingId is updated
                    // after this check, which still leaves the right id when control falls through
                    // to the throw.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.userGirlHotContentImage) != null) {
                        binding = ButtonPairBinding(
                            view as ConstraintLayout,
                            buttonOne,
                            buttonTwo,
                            holderA
                        )
                        return view
                    }
                    missingId = R.id.userGirlHotContentImage
                }
            }
        }
        // missingId names the first absent view; for example, with both buttons present but no
        // progress include, it is includeProgressGirlHotContentScreen.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() = with(binding) {
        updateButtons()
        updateSettingsButtonAnime()
        initProgressBar()
    }

    private fun updateButtons() = with(binding) {
        // Both buttons share HotContentClickListener and differ only by the int: 0 for the
        // negative button, 1 for the positive one.
        buttonOne.setOnClickListener(HotContentClickListener(this@GirlHotContentFragment, 0))
        buttonTwo.setOnClickListener(HotContentClickListener(this@GirlHotContentFragment, 1))
    }

    private fun updateSettingsButtonAnime() = with(binding) {
        // The positive button gets the zoom animation only when the returned type equals 2.
        if (ChatLimitHelper.getButtonAnimationType() == 2L) {
            buttonTwo.animZoom()
        }
    }

    private fun initProgressBar() = with(binding.holder) {
        fourthView.setText(R.string.is_it_ok_for_your_partner)
        firstView.setText(R.string.you_can_receive_spicy_messages)
        // Fixed at 100, then disabled and made unclickable so the seek bar only shows progress;
        // alpha 1 keeps it fully opaque.
        secondView.setProgress(100F)
        secondView.isEnabled = false
        secondView.isClickable = false
        secondView.setAlpha(1F)
    }
}
