/*
 * Shows the last step of character creation: a multi-line summary of the character and a primary
 * button that starts the chat. The summary is built from the activity-scoped
 * CreateCharacterViewModel, which holds the choices made on earlier steps. The required order is:
 * onAttach stores the factory, onCreateView inflates the binding, onViewCreated fills the text,
 * and onResume sets up the toolbar and buttons.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2.congratulation_fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.createcharacter.ui.CreateCharacterChildFragment
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.FragmentCongratulation2Binding
import app.di.AppComponent
import app.di.appComponent
import app.zenvato.loader.ViewModelFactoryImpl
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import toolbar.ToolbarState
import toolbar.ToolbarTitle
import app.character.create.CreateCharacterViewModel
import app.misc.ClickHandler

class Congratulation2Fragment : CreateCharacterChildFragment() {

    /**
     * Lazy because requireContext() throws until the fragment is attached; it is first read in
     * onAttach.
     */
    private val componentLazy: Lazy<AppComponent> = lazy { requireContext().appComponent }

    /**
     * The factory lambda runs on the first read of viewModel, so component must already be set by
     * onAttach, or the !! throws.
     */
    val viewModel: CreateCharacterViewModel by activityViewModels { component!! }

    private var _binding: FragmentCongratulation2Binding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    var component: ViewModelFactoryImpl? = null

    override fun onAttach(context: Context) {
        component = componentLazy.value.viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCongratulation2Binding.bind(
            inflater.inflate(
                R.layout.fragment_congratulation_2, container, false
            )
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvIAm = binding.tvIAm
        // Each line translates one stored value, and three of them index the view-model lists, so
        // every selected index must be in range or an IndexOutOfBoundsException is thrown here.
        // For example, hobbies ["a", "b"] become translate("a") + ", " + translate("b") in the
        // final line.
        tvIAm.text =
            buildString {
                append(
                    getString(
                        R.string.ph_i_am, viewModel.translate(viewModel.name)
                    )
                )
                append("\n")
                append(
                    getString(
                        R.string.ph_i_am_your,
                        viewModel.translate(viewModel.relationships[viewModel.relationshipIndex].titleEnglish)
                    )
                )
                append("\n")
                append(
                    getString(
                        R.string.ph_also_i_am,
                        viewModel.translate(viewModel.occupations[viewModel.occupationIndex].titleEnglish)
                    )
                )
                append("\n")
                append(
                    getString(
                        R.string.ph_i_am,
                        viewModel.translate(viewModel.personalities[viewModel.personalityIndex].titleEnglish)
                    )
                )
                // The hobby line, with its newline, is added only when at least one hobby is
                // selected, so an empty list leaves no blank last line.
                if (viewModel.getSelectedHobbies().isNotEmpty()) {
                    append("\n")
                    append(
                        getString(R.string.ph_i_like,
                            viewModel.getSelectedHobbies().map { viewModel.translate(it) }
                                .joinToString(", ")))
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog is a shared static reference, and a failure to dismiss it is only
        // logged, never rethrown.
        try {
            LoadingDialog.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // These settings run on every resume, so coming back to this step restores its own title,
        // buttons and listener after another step has changed them.
        applyToolbarState(ToolbarState(ToolbarTitle(titleRes = R.string.title_congratulation), false))
        setCancelVisible(false)
        setPrimaryButtonText(R.string.start_chat)
        // Opens the main screen and the new character's chat over it.
        setPrimaryClickListener(ClickHandler(8, this))
        setImageDescVisible(false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
