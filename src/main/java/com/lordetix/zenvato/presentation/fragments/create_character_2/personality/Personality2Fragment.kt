/*
 * Runs the personality step of character creation: it inflates a chip-group layout and lists the
 * view model's personalities, with personalityIndex preselected. Each selection stores the index
 * in the activity-scoped view model and then calls applyFromPersonalityIndex. After populating the
 * chips, onViewCreated also calls onItemSelected with the controller's current position, so the
 * derived state is applied even if the user never taps a chip. onResume leaves the image
 * description visibility as it was.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2.personality

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.createcharacter.ui.CreateCharacterChildFragment
import app.ui.binding.ChipGroupBinding
import app.ui.chips.ChipGroupController
import com.lordetix.zenvato.R
import app.misc.ClickHandler
import com.google.android.material.chip.ChipGroup
import app.di.AppComponent
import app.di.appComponent
import app.di.AppComponent2
import app.zenvato.loader.ViewModelFactoryImpl
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import toolbar.ToolbarState
import toolbar.ToolbarTitle
import app.character.create.CreateCharacterViewModel
import androidx.viewbinding.ViewBindings

class Personality2Fragment : CreateCharacterChildFragment() {

    /**
     * Set in onAttach; activityViewModels reads it when the view model is first accessed.
     */
    lateinit var component: ViewModelFactoryImpl
    /**
     * A delegated lazy, so reading the property gives the component itself rather than a Lazy.
     */
    private val dependencyLazy by lazy { requireContext().appComponent }

    val viewModel: CreateCharacterViewModel by activityViewModels { component }

    private var binding: ChipGroupBinding? = null

    override fun onAttach(context: Context) {
        // This first read runs the lazy initializer, which calls requireContext.
        val appComponent = dependencyLazy as AppComponent
        val viewModelFactory = (appComponent as AppComponent2).viewModelFactory()
        component = viewModelFactory
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_personality_2, container, false)
        val chips = ViewBindings.findChildViewById(view, R.id.chips) as ChipGroup?
        if (chips == null) {
            val resourceName = view.resources.getResourceName(R.id.chips)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root must be a ConstraintLayout, otherwise the cast throws.
        val binding = ChipGroupBinding(view as ConstraintLayout, chips, 1)

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            LoadingDialog.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", "${e.message}")
        }
    }


    override fun onResume() {
        super.onResume()
        applyToolbarState(ToolbarState(R.string.personality.let(::ToolbarTitle), true))
        setCancelVisible(true)
        setPrimaryButtonText(R.string.next)
        // Unlike the hobbies and occupation steps, this step does not call setImageDescVisible, so
        // the visibility stays as it was last set.
        setPrimaryClickListener(ClickHandler(12, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAvatarImage()
        // The callback stores the index before calling applyFromPersonalityIndex, so that call
        // reads the new value.
        val chipGroupController = ChipGroupController(binding!!.chipGroup).apply {
            onItemSelected = {
                viewModel.apply { personalityIndex = it }
                viewModel.applyFromPersonalityIndex()
            }

            // Clicks are not handled separately; only selection changes update the view model.
            onItemClickListener = {}
        }
        // selectedPosition is read only after populateChips, so it reflects the preselected
        // personalityIndex.
        chipGroupController.populateChips(
            selectedItemPosition = viewModel.personalityIndex,
            chipTitle = viewModel.personalities
        )
        // Report the initial selection right away
        chipGroupController.onItemSelected(chipGroupController.selectedPosition)
    }

}
