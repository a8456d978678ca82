/*
 * Flirty-level step of character creation: it shows the avatar and wires the seek bar to a
 * GalvaVexSeekListener. The listener gets this fragment and the user's subscription state, read
 * once from the shared activity-scoped CreateCharacterViewModel. On each resume the toolbar,
 * cancel button and primary button are set again. The primary button creates the character.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2.filrty

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.createcharacter.ui.CreateCharacterChildFragment
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.FragmentGalvaVex2Binding
import com.lordetix.zenvato.presentation.fragments.create_character_2.congratulation_fragment.Congratulation2Fragment
import app.di.AppComponent
import app.di.appComponent
import app.zenvato.loader.ViewModelFactoryImpl
import galvavex.GalvaVexSeekListener
import app.misc.ClickHandler
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import toolbar.ToolbarState
import toolbar.ToolbarTitle
import app.character.create.CreateCharacterViewModel

class GalvaVex2Fragment : CreateCharacterChildFragment() {

    /**
     * Lazy so requireContext() is not called before attach; onAttach reads it first.
     */
    private val componentLazy: Lazy<AppComponent> = lazy { requireContext().appComponent }

    /**
     * Requires component to be set in onAttach before the first read, otherwise the !! throws.
     */
    val viewModel: CreateCharacterViewModel by activityViewModels { component!! }

    private var _binding: FragmentGalvaVex2Binding? = null
    val binding get() = _binding!!

    var component: ViewModelFactoryImpl? = null

    override fun onAttach(context: Context) {
        component = componentLazy.value.viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGalvaVex2Binding.bind(
            inflater.inflate(
                R.layout.fragment_flirty_level_2, container, false
            )
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAvatarImage()
        // Read once per view creation, so a subscription change while the view exists is not
        // passed to the listener until the view is recreated.
        val haveSubscription = viewModel.isUserHaveSubscription()
        binding.seekbar.setOnSeekChangeListener(GalvaVexSeekListener(this, haveSubscription))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from dismissing the shared loading dialog is logged and not rethrown, so
        // tearing down the view goes on.
        try {
            LoadingDialog.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so this step's title, cancel visibility, button text and
        // listener replace whatever an earlier step set.
        applyToolbarState(ToolbarState(ToolbarTitle(titleRes = R.string.flirty_level), true))
        setCancelVisible(true)
        setPrimaryButtonText(R.string.create_girl)
        // Saves the character, then opens the congratulation step (after the paywall check for
        // non-subscribers).
        setPrimaryClickListener(ClickHandler(9, this))
        setImageDescVisible(false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
