/*
 * A create-character step screen that shows relationship choices as a chip group, using a view
 * model held in the hosting activity's store. The dependency component is resolved lazily from the
 * context, and its view model factory is stored in onAttach before anything reads the view model.
 * The view is inflated and bound by hand in onCreateView. onViewCreated then wires up and fills
 * the chips, and onResume sets up the toolbar, cancel and primary button.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2.relationship

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import app.createcharacter.ui.CreateCharacterChildFragment
import app.ui.binding.ChipGroupBinding
import app.ui.chips.ChipGroupController
import clicks.ItemClickHandlers
import com.lordetix.zenvato.R
import com.google.android.material.chip.ChipGroup
import app.di.AppComponent
import app.di.AppComponent2
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import androidx.viewbinding.ViewBindings
import app.zenvato.loader.ViewModelFactoryImpl
import app.misc.ClickHandler
import app.di.appComponent
import selection.ItemSelectedHandler
import toolbar.ToolbarState
import toolbar.ToolbarTitle
import app.character.create.CreateCharacterViewModel

class Relationship2Fragment :
    CreateCharacterChildFragment() {

    val componentLazy: Lazy<AppComponent> = lazy(
        { requireContext().appComponent }
    )

    /**
     * Scoped to the activity's view model store, so the instance outlives this fragment; the
     * factory lambda reads resourceProvider, so this must not be read before onAttach assigns it.
     */
    val viewModelLazy: Lazy<CreateCharacterViewModel> =
        createViewModelLazy(
            CreateCharacterViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelCreationExtras },
            { resourceProvider }
        )

    val viewModel: CreateCharacterViewModel
        get() = viewModelLazy.value

    lateinit var resourceProvider: ViewModelFactoryImpl
    var binding: ChipGroupBinding? = null
    override fun onAttach(context: Context) {
        // Set before super.onAttach so the factory is ready for any later view model access; the
        // cast throws ClassCastException if the component is not an AppComponent2.
        resourceProvider = (componentLazy.value as AppComponent2).viewModelFactory()
        super.onAttach(context)
        Log.d("tag_relationship", "onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("tag_relationship", "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val layout =
         R.layout.fragment_relationship_2
        val view = inflater.inflate(layout, container, false)


        val v = view
        val id = R.id.chips
        val chips: ChipGroup? = ViewBindings.findChildViewById(v, id)

        // Fails fast with the readable resource name when the inflated layout has no chips view.
        if (chips == null) {
            val resName = v.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resName)
        }
        // The cast requires the layout's root view to be a ConstraintLayout.
        val chipGroupBinding = ChipGroupBinding(v as ConstraintLayout, chips, 2)

        this.binding = chipGroupBinding

        val root = chipGroupBinding.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Any exception from dismissing the dialog is only logged, so view teardown still
            // finishes.
            LoadingDialog.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString())
        }
    }

    override fun onResume() {
        super.onResume()

        applyToolbarState(ToolbarState(ToolbarTitle(R.string.relationship), true))
        setCancelVisible(true)

        setPrimaryButtonText(R.string.next)
        // Re-applied on each resume, so this screen's handler replaces any listener left by
        // another step.
        setPrimaryClickListener(ClickHandler(13, this))

        setImageDescVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAvatarImage()


        // Depends on onCreateView having stored the binding; the !! throws otherwise.
        val chipGroupController = ChipGroupController(binding!!.chipGroup)
        chipGroupController.onItemSelected = ItemSelectedHandler(this, 14, chipGroupController)
        chipGroupController.onItemClickListener = ItemClickHandlers.DEFAULT
        // The chips are filled from the view model's relationships list together with its
        // relationshipIndex.
        chipGroupController.populateChips(viewModel.relationshipIndex, viewModel.relationships)
    }




    companion object {
        const val INITIAL_VALUE = 0

    }
}
