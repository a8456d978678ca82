/*
 * Runs the occupation step of character creation: it inflates a layout with a single chip group,
 * logs a screen analytics event, and shows the view model's occupations as chips with the stored
 * occupationIndex preselected. A chip selection writes the index into the activity-scoped view
 * model and then calls applyFromOccupationIndex, so the other steps see the result. Lifecycle
 * order matters here: onAttach stores the factory, onCreateView sets binding, and onViewCreated
 * reads both.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2.occupation

import analytics.Analytics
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
import util.enums.EnumNames
import app.zenvato.loader.ViewModelFactoryImpl
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import toolbar.ToolbarState
import toolbar.ToolbarTitle
import app.character.create.CreateCharacterViewModel
import androidx.viewbinding.ViewBindings

class Occupation2Fragment : CreateCharacterChildFragment() {

    private lateinit var component: ViewModelFactoryImpl
    /**
     * Lazy, so the context is only required once onAttach first reads the value.
     */
    private val dependencyLazy: Lazy<AppComponent> = lazy { requireContext().appComponent }

    /**
     * The factory lambda reads component, so the first access must come after onAttach.
     */
    val viewModel: CreateCharacterViewModel by activityViewModels { component }

    /**
     * Null until onCreateView; onViewCreated force-unwraps it.
     */
    private var binding: ChipGroupBinding? = null

    override fun onAttach(context: Context) {
        val appComponent = dependencyLazy.value as AppComponent
        val viewModelFactory = (appComponent as AppComponent2).viewModelFactory()
        component = viewModelFactory
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only the chips view is required from this layout; a missing chips view throws
        // NullPointerException with its resource name.
        val view = inflater.inflate(R.layout.fragment_occupation_2, container, false)
        val chips = ViewBindings.findChildViewById(view, R.id.chips) as ChipGroup?
        if (chips == null) {
            val resourceName = view.resources.getResourceName(R.id.chips)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires a ConstraintLayout root.
        val binding = ChipGroupBinding(view as ConstraintLayout, chips, 0)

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
        applyToolbarState(ToolbarState(R.string.occupation.let(::ToolbarTitle), true))
        setCancelVisible(true)
        setPrimaryButtonText(R.string.next)
        // Pressing next goes on to the personality step, or to the paywall for non-subscribers.
        setPrimaryClickListener(ClickHandler(11, this))
        // The image description is hidden again because a previous step may have changed it.
        setImageDescVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event is logged on each view creation, so returning to this step logs it once more.
        val params = EnumNames.createIntBundle("screen_name", "eventName", "item", 1)

        Analytics.getInstance().logEvent(params, "screen_name")

        loadAvatarImage()
        // The controller wraps the chip group and reports selections through the callbacks set
        // below.
        ChipGroupController(binding!!.chipGroup).apply {
            // occupationIndex is assigned first so that applyFromOccupationIndex works from the
            // new index.
            onItemSelected = {
                viewModel.apply { occupationIndex = it }
                viewModel.applyFromOccupationIndex()
            }

            // Plain clicks do nothing extra; state changes only through onItemSelected.
            onItemClickListener = {}
        }.populateChips(
            selectedItemPosition = viewModel.occupationIndex,
            chipTitle = viewModel.occupations
        )
    }

}
