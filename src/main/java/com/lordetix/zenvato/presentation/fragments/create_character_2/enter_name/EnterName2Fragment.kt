/*
 * Name-entry step of character creation: it shows the avatar, logs a screen event and keeps the
 * name in a text field backed by the shared CreateCharacterViewModel. The field starts
 * non-focusable with its own background. Tapping the field or the edit icon switches it to an
 * editable look and asks for the soft keyboard. The random-name icon asks the view model for a
 * generated name and puts it in the field. On each resume the toolbar and primary button are set,
 * and the button's listener receives this fragment.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2.enter_name

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import app.navigation.showToastOnce
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.createcharacter.ui.CreateCharacterChildFragment
import util.enums.EnumNames
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.FragmentEnterName2Binding
import app.di.AppComponent
import app.di.appComponent
import app.zenvato.loader.ViewModelFactoryImpl
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import toolbar.ToolbarState
import toolbar.ToolbarTitle
import app.character.create.CreateCharacterViewModel
import app.ui2.EnterNameClickListener

class EnterName2Fragment : CreateCharacterChildFragment() {

    /**
     * Lazy because requireContext() throws until attach; it is resolved in onAttach before the
     * view model is read.
     */
    private val componentLazy: Lazy<AppComponent> = lazy { requireContext().appComponent }

    /**
     * Shared at activity scope, so a name typed here is still there on later steps and when the
     * user comes back.
     */
    val viewModel: CreateCharacterViewModel by activityViewModels { component!! }

    private var _binding: FragmentEnterName2Binding? = null
    val binding get() = _binding!!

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
        _binding = FragmentEnterName2Binding.bind(
            inflater.inflate(
                R.layout.fragment_enter_name_2, container, false
            )
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the event is logged again whenever the view is
        // recreated, for example after going back to this step.
        val bundleEnterName = EnumNames.createIntBundle("screen_name", "eventName", "item", 1)
        Analytics.getInstance().logEvent(bundleEnterName, "screen_name")
        loadAvatarImage()
        // Capitalises the first letter of sentences on the soft keyboard.
        binding.et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        binding.et.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_edit_text_2)

        binding.ivCleanTextName.isVisible = false
        binding.ivRandomName.isVisible = true
        binding.ivRandomName.setOnClickListener {
            // A successful generation replaces the whole field text; a failure shows a toast and
            // logs the exception, and the field is left unchanged.
            viewModel.generateName(R.string.enter_girl_name_generate,
                success = {
                    binding.et.setText(it, TextView.BufferType.EDITABLE)
                },
                error = {
                    showError(R.string.error_texts_list)
                    Log.e("generateNameError", ": ${it.message}", it)
                })
        }
        binding.ivEditName.isVisible = true
        // Setting isFocusable alone does not open the keyboard, so the window's soft input mode is
        // also set to visible.
        val onEditClickListener = View.OnClickListener {
            binding.et.setBackgroundResource(R.drawable.bg_edit_text)
            binding.et.isFocusable = true
            requireActivity().window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        }
        binding.ivEditName.setOnClickListener(onEditClickListener)
        binding.et.setOnClickListener(onEditClickListener)
        // Starting non-focusable means the first tap reaches the click listener instead of
        // focusing the field at once.
        binding.et.isFocusable = false

        // Prefills the field from the view model so an earlier name appears again when the step is
        // revisited.
        binding.et.setText(viewModel.name, TextView.BufferType.EDITABLE)
        binding.ivCleanTextName.setOnClickListener {
            binding.et.text.clear()
        }
    }

    private fun showError(@StringRes messageRes: Int) {
        showToastOnce(requireContext(), getString(messageRes))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the shared loading dialog; any exception is logged under the "LoadingDialog"
        // tag and swallowed.
        try {
            LoadingDialog.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        applyToolbarState(ToolbarState(ToolbarTitle(titleRes = R.string.enter_girl_name), true))
        setCancelVisible(true)
        setPrimaryButtonText(R.string.next)
        // Next keeps a non-blank name and goes on to the relationship step.
        setPrimaryClickListener(EnterNameClickListener(this, 0))
        setImageDescVisible(false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
