/*
 * Runs the hobbies step of character creation: it inflates its layout, binds three child views by
 * hand into a CreateCharacterBinding, and hands the chip group to SharedStateHelper together with
 * the hobby list and selected indices held by the activity-scoped view model. onAttach must store
 * the factory before the view model is first read, and onCreateView must set binding before
 * onViewCreated dereferences it. onResume sets the shared toolbar and primary button again each
 * time, since the other steps call the same setters.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2.hobbies

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.createcharacter.ui.CreateCharacterChildFragment
import app.ui.binding.CreateCharacterBinding
import com.lordetix.zenvato.R
import app.misc.ClickHandler
import com.google.android.material.chip.ChipGroup
import app.di.AppComponent
import app.di.appComponent
import app.di.AppComponent2
import app.zenvato.loader.ViewModelFactoryImpl
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import app.storage.SharedStateHelper
import app.dispatch.MultiCallback
import toolbar.ToolbarState
import toolbar.ToolbarTitle
import app.character.create.CreateCharacterViewModel
import androidx.viewbinding.ViewBindings

class Hobbies2Fragment : CreateCharacterChildFragment() {

    /**
     * Lazy, so requireContext is not called while the fragment is constructed; the first read
     * happens in onAttach.
     */
    private val dependencyLazy: Lazy<AppComponent> = lazy { requireContext().appComponent }

    // Shared with the hosting activity so every create-character step edits the same state
    val viewModelLazy: Lazy<CreateCharacterViewModel> =
        activityViewModels<CreateCharacterViewModel> { component }

    /**
     * Assigned in onAttach; the factory lambda above reads it, so touching viewModelLazy earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var component: ViewModelFactoryImpl

    /**
     * Null until onCreateView builds the binding.
     */
    var binding: CreateCharacterBinding? = null

    override fun onAttach(context: Context) {
        val appComponent = dependencyLazy.value as AppComponent
        // Throws ClassCastException if the component does not also implement AppComponent2.
        val viewModelFactory = (appComponent as AppComponent2).viewModelFactory()
        component = viewModelFactory
        // The factory is stored before super.onAttach, so it is ready for any view model access
        // that follows attachment.
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_hobbies_2, container, false)
        // Tracks the view being looked up, so the exception names the first missing one; if chips
        // is found but container_selected is not, the message names container_selected.
        var missingId = R.id.chips
        val chips = ViewBindings.findChildViewById(view, R.id.chips) as ChipGroup?
        if (chips != null) {
            missingId = R.id.container_selected
            val containerSelected = ViewBindings.findChildViewById(view, R.id.container_selected) as LinearLayout?
            if (containerSelected != null) {
                missingId = R.id.tv_selected
                val tvSelected = ViewBindings.findChildViewById(view, R.id.tv_selected) as TextView?
                if (tvSelected != null) {
                    // The cast requires the layout root to be a ConstraintLayout, otherwise it
                    // throws ClassCastException.
                    val binding = CreateCharacterBinding(view as ConstraintLayout, chips, containerSelected, tvSelected, 3)

                    this.binding = binding
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Fails fast so that a layout without one of the three views never yields a partial
        // binding.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // LoadingDialog.dialog is shared, so any step can close it; exceptions from dismiss
            // are only logged, and teardown of the view goes on.
            LoadingDialog.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", "${e.message}")
        }
    }


    override fun onResume() {
        super.onResume()
        // The toolbar shows the hobbies string as its title, with the flag set to true.
        applyToolbarState(ToolbarState(R.string.hobbies.let(::ToolbarTitle), true))
        setCancelVisible(true)
        setPrimaryButtonText(R.string.next)
        setPrimaryClickListener(ClickHandler(10, this))
        setImageDescVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The avatar is loaded before the chips are bound; both depend on the view that
        // onCreateView has just produced.
        loadAvatarImage()
        // binding is assigned in onCreateView, so it is non-null here; selection changes are
        // written straight back to the view model, capped at three, and counted in tv_selected.
        SharedStateHelper(binding!!.chips).bindSharedState(
            items = viewModelLazy.value.hobbies,
            selectedItems = viewModelLazy.value.selectedHobbyIndices,
            maxSelectedItems = 3,
            onSelectedListChanged = { selected ->
                MultiCallback(10, this)(selected)
            }
        )
    }
}
