/*
 * Asks, as one onboarding step, whether the partner may message first, offering two answer buttons
 * under a progress header set to 80. onAttach builds a NotificationPermissionHelper from the
 * component's application before calling super.onAttach. onCreateView inflates the layout and
 * assembles ButtonPairBinding from views it checks in turn. onViewCreated fills the header, wires
 * both buttons and applies the optional zoom animation.
 */
package com.lordetix.zenvato.presentation.fragments.start_screens.girl_notification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonPairBinding
import app.ui.binding.TipDialogBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import app.util.ChatLimitHelper
import app.di.AppComponent2
import app.zenvato.loader.NotificationPermissionHelper
import notification.ComponentProvider
import notification.NotificationClickListener

class GirlNotificationFragment : Fragment(R.layout.fragment_girl_notification) {

    /**
     * Replaced by a new helper on every onAttach, so a re-attached fragment never reuses the old
     * one.
     */
    lateinit var presenter: NotificationPermissionHelper

    private lateinit var binding: ButtonPairBinding

    /**
     * Created on the first read of value in onAttach.
     */
    private val lazyComponent = lazy(ComponentProvider(this, 0))

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException if the component is not an AppComponent2.
        presenter = NotificationPermissionHelper((lazyComponent.value as AppComponent2).application)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_girl_notification, container, false)

        // Id of the view checked last; reported when that view is missing
        var missingId = R.id.includeProgressUserPreferencesScreen
        val progress = ViewBindings.findChildViewById<View>(view, R.id.includeProgressUserPreferencesScreen)
        if (progress != null) {
            val holderB = TipDialogBinding.bindPanel(progress)
            missingId = R.id.notificationNegativeBtn
            val buttonOne = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.notificationNegativeBtn)
            if (buttonOne != null) {
                missingId = R.id.notificationPositiveBtn
                val buttonTwo = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.notificationPositiveBtn)
                if (buttonTwo != null) {
                    missingId = R.id.userUserPreferencesImage
                    // The image is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.userUserPreferencesImage) != null) {
                        binding = ButtonPairBinding(
                            view as ConstraintLayout,
                            holderB,
                            buttonOne,
                            buttonTwo
                        )
                        return view
                    }
                }
            }
        }
        // missingId names the first absent view; for example, with the progress include and the
        // negative button present but no positive button, it is notificationPositiveBtn.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() = with(binding) {
        initProgressBar()
        updateButtons()
        updateSettingsButtonAnime()
    }

    private fun updateButtons() = with(binding) {
        // The negative button passes 1 and the positive passes 0, so the int, not the order of
        // these lines, tells NotificationClickListener which button was pressed.
        buttonOne.setOnClickListener(NotificationClickListener(this@GirlNotificationFragment, 1))
        buttonTwo.setOnClickListener(NotificationClickListener(this@GirlNotificationFragment, 0))
    }

    private fun updateSettingsButtonAnime() = with(binding) {
        // The positive button gets the zoom animation only when the returned type equals 2.
        if (ChatLimitHelper.getButtonAnimationType() == 2L) {
            buttonTwo.animZoom()
        }
    }

    private fun initProgressBar() = with(binding.holder) {
        fourthView.setText(R.string.can_the_girl_message_you_first)
        firstView.setText(R.string.your_partners_miss_you_a_lot)
        // Fixed at 80, then disabled and made unclickable so the seek bar only shows progress;
        // alpha 1 keeps it fully opaque.
        secondView.setProgress(80F)
        secondView.isEnabled = false
        secondView.isClickable = false
        secondView.setAlpha(1F)
    }
}
