/*
 * Handles four kinds of clicks on the name-entry screen, chosen by clickType: 0 submits the typed
 * name, 1 clears the field and raises the keyboard, 2 fills in a random name, and any other value
 * opens a name-editing dialog. Every branch reads or writes the fragment's binding.et and
 * viewModel directly, so both must be set up before a click arrives. On submit, non-subscribers go
 * through LoadingDialog and EnterNameLambda type 1, while subscribers navigate at once to the same
 * destination.
 */
package app.ui2

import android.content.Context
import app.util.showEditNameDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.dialogs.DialogOwner
import app.dispatch.MultiCallback
import app.util.ChatLimitHelper
import app.navigation.showToastOnce
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character_2.enter_name.EnterName2Fragment
import kotlinx.coroutines.launch

class EnterNameClickListener(
    private val fragment: EnterName2Fragment,
    private val clickType: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Blank covers empty and whitespace-only text, so "  " is rejected with a toast
                // and nothing is stored.
                if (fragment.binding.et.text.isBlank()) {
                    showToastOnce(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.please_enter_name)
                    )
                } else {
                    // The name is stored before the subscription check, so it is set whichever
                    // branch below runs.
                    fragment.viewModel.name =
                        fragment.binding.et.text.toString()
                    if (!fragment.viewModel.isUserHaveSubscription()) {
                        fragment.lifecycleScope.launch {
                            // The dialog is shown from a coroutine on the fragment's lifecycle
                            // scope, and the callback given to it navigates through
                            // EnterNameLambda type 1.
                            LoadingDialog.showDialog(fragment) { EnterNameLambda(fragment, 1).invoke() }
                        }
                    } else {
                        fragment.findNavController().navigate(R.id.relationship2Fragment, null, null)
                    }
                }
            }

            1 -> {
                try {
                    val imm = fragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    // Open the keyboard only when it is not already visible
                    if (!WindowInsetsCompat.toWindowInsetsCompat(fragment.binding.root.rootWindowInsets).isVisible(WindowInsetsCompat.Type.ime())) {
                        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    }
                } catch (e: Exception) {
                }
                // These two lines sit outside the try, so they still run if the keyboard step
                // above threw.
                fragment.binding.et.requestFocus()
                fragment.binding.et.setText("")
            }

            2 -> {
                val text = fragment.binding.et.text.toString()
                var newName = text
                // Pick random names until one differs from the current text
                while (text == newName) {
                    newName = fragment.viewModel.names.random()
                }
                fragment.binding.et.setText(newName)
                // Puts the cursor after the last character; for "Mia" it lands at index 3.
                fragment.binding.et.setSelection(newName.length)
            }

            else -> {
                // Passes the current text to the dialog and forwards the dialog's result to
                // MultiCallback type 9 together with this fragment.
                ChatLimitHelper.showEditNameDialog(
                    fragment.requireActivity(),
                    R.string.enter_girl_name,
                    "",
                    fragment.binding.et.text.toString(),
                    { MultiCallback(9, fragment).invoke(it) },
                    DialogOwner.ON_DISMISS,
                )
            }
        }
    }
}
