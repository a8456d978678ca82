/*
 * Shows three partner-trait options in a list as one onboarding step, with a progress header above
 * and next and close buttons below. onAttach takes a view-model factory from the lazily built
 * component before anything can create the activity-scoped UserNameViewModel. onCreateView
 * inflates the layout and builds RecyclerPanelBinding from views it checks one at a time.
 * onViewCreated then fills the header, wires the buttons and sets up the list. The adapter starts
 * from the view model's selectedIndex, which lives as long as the host activity, not just this
 * fragment's view.
 */
package com.lordetix.zenvato.presentation.fragments.start_screens.girl_character

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonUnlockBinding
import app.ui.binding.RecyclerPanelBinding
import app.ui.binding.TipDialogBinding
import character.ButtonClickListener
import character.ComponentLambda
import character.ParameterAdapter
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import app.util.ChatLimitHelper
import app.di.AppComponent2
import app.dispatch.MultiCallback
import app.zenvato.loader.ViewModelFactoryImpl
import app.username.UserNameViewModel
import android.widget.TextView
import com.warkiz.widget.IndicatorSeekBar

class GirlBestParametersFragment : Fragment(R.layout.fragment_girl_best_parameters) {

    /**
     * Set in onAttach and read lazily by the activityViewModels delegate, so touching viewModel
     * before onAttach runs makes this lateinit throw.
     */
    lateinit var presenter: ViewModelFactoryImpl
    val viewModel: UserNameViewModel by activityViewModels { presenter }

    /**
     * Built on the first read of value, which happens in onAttach.
     */
    private val lazyComponent = lazy(ComponentLambda(this, 0))

    /**
     * Assigned only when onCreateView succeeds; every helper below reads it, so they must run
     * after onCreateView returns.
     */
    private lateinit var binding: RecyclerPanelBinding

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach so the factory exists before viewModel can be resolved;
        // the cast throws ClassCastException if the component is not an AppComponent2.
        presenter = (lazyComponent.value as AppComponent2).viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_girl_best_parameters, container, false)

        // Id of the view checked last; reported when that view is missing
        var missingId = R.id.includeBottomButtonsGirlsCharacter
        val bottomButtons = ViewBindings.findChildViewById<View>(view, R.id.includeBottomButtonsGirlsCharacter)
        if (bottomButtons != null) {
            val holder = ButtonUnlockBinding.bindPanel(bottomButtons)
            missingId = R.id.includeProgressGirlsCharacterScreen
            val progress = ViewBindings.findChildViewById<View>(view, R.id.includeProgressGirlsCharacterScreen)
            if (progress != null) {
                val holderB = TipDialogBinding.bindPanel(progress)
                missingId = R.id.rvGirlsCharacter
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvGirlsCharacter)
                if (recyclerView != null) {
                    missingId = R.id.userGirlsCharacterImage
                    // The image is only checked for presence; it is not kept in the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.userGirlsCharacterImage) != null) {
                        binding = RecyclerPanelBinding(
                            view as ConstraintLayout,
                            holder,
                            holderB,
                            recyclerView,
                            0
                        )
                        return view
                    }
                }
            }
        }
        // Reached when any lookup returns null, and missingId names the first absent view; for
        // example, if the bottom buttons are found but the progress include is not, it holds
        // includeProgressGirlsCharacterScreen.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because binding has been set and the view hierarchy exists by this point.
        initView()
    }

    private fun initView() = with(binding) {
        initProgressBar()
        updateSettingsButtonAnime()
        updateContinueButton()
        updateCloseButton()
        // The order of these strings fixes each option's position in the adapter.
        val list = listOf(
            getString(R.string.hot_funny_seductive),
            getString(R.string.sensual_emotional_careful),
            getString(R.string.shy_calm_reserved)
        )
        // Reading viewModel here creates it through presenter on first use; the adapter starts
        // from its selectedIndex.
        recyclerView.adapter = ParameterAdapter(
            list,
            MultiCallback(18, this@GirlBestParametersFragment),
            viewModel.selectedIndex
        )
        // Lays the options out as a vertical list.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun updateContinueButton() = with(binding) {
        // The next and close buttons share ButtonClickListener and differ only by the int passed
        // in: 0 here, 1 for close.
        holderA.nextButton.setOnClickListener(ButtonClickListener(this@GirlBestParametersFragment, 0))
    }

    private fun updateCloseButton() = with(binding) {
        holderA.closeButton.setOnClickListener(ButtonClickListener(this@GirlBestParametersFragment, 1))
    }

    private fun updateSettingsButtonAnime() = with(binding) {
        // The next button gets the zoom animation only when the returned type equals 2; any other
        // value leaves it still.
        if (ChatLimitHelper.getButtonAnimationType() == 2L) {
            holderA.nextButton.animZoom()
        }
    }

    /**
     * The casts assume the holder's views are a TextView and an IndicatorSeekBar; a layout that
     * changes those types makes them throw ClassCastException.
     */
    private fun initProgressBar() = with(binding.holderB) {
        (fourthView as TextView).setText(R.string.to_become_your_perfect_ai_partner)
        (firstView as TextView).setText(R.string.select_best_parameters_for_partners)
        (secondView as IndicatorSeekBar).setProgress(60F)
        // Disabled and not clickable, so the seek bar only shows progress fixed at 60; alpha 1
        // keeps it fully opaque.
        secondView.isEnabled = false
        secondView.isClickable = false
        secondView.setAlpha(1F)
    }
}
