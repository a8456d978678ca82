/*
 * Extension functions on ClickHandler that dispatch a click on ClickHandler's kind and cast its
 * target to the class that kind expects. onLibraryClick covers kinds 21 to 25, with every other
 * kind treated as a password toggle. onOtherVersionClick acts only on kind 20. Each cast throws
 * ClassCastException when target is of another class.
 */
package app.misc

import android.text.method.PasswordTransformationMethod
import app.analytics.CancelableDialog
import com.google.android.material.datepicker.l_2
import sheets.SheetDialog
import textfield.ClearTextIconDelegate
import textfield.DropdownIconDelegate
import textfield.PasswordToggleDelegate
import androidx.navigation.fragment.NavHostFragment
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.start_screens.user_name.UserNameFragment

/*
 * Branches that the minifier had merged into ClickHandler, moved out unchanged: Material's own click
 * listeners (a cancelable dialog's and a sheet's touch-outside cancel, the date picker's, and the text
 * field end-icon delegates' clear, dropdown and password toggles), which read Material's package-private
 * classes. Nothing in the app creates these kinds; this file stays out of the build.
 */
internal fun ClickHandler.onLibraryClick() {
        when (kind) {
            21 -> {
                // Cancels the dialog that owns this click.
                val dialog = target as CancelableDialog
                dialog.cancel()
            }

            22 -> {
                // Delegates to the sheet's own cancel.
                val sheet = target as SheetDialog
                sheet.cancelSheet()
            }

            23 -> {
                val picker = target as l_2
                picker.h()
                // Always throws after calling h(), so this branch never returns normally.
                throw NullPointerException()
            }

            24 -> {
                val delegate = target as ClearTextIconDelegate
                // Read once, so the clear and the icon refresh act on the same field.
                val editText = delegate.editText
                // Does nothing when the delegate has no field attached.
                if (editText != null) {
                    editText.text?.clear()
                    // Runs after the text is cleared, so the refresh sees an empty field.
                    delegate.refreshIconState()
                }
            }

            25 -> {
                val delegate = target as DropdownIconDelegate
                // The delegate decides whether the dropdown opens or closes.
                delegate.toggleDropdown()
            }

            else -> {
                // Every kind not listed above lands here, so target must then be a
                // PasswordToggleDelegate.
                val delegate = target as PasswordToggleDelegate
                val editText = delegate.editText
                // A null field skips the whole toggle, including the icon refresh.
                if (editText != null) {
                    // Read before swapping the transformation, which moves the cursor; it is put
                    // back afterwards.
                    val cursor = editText.selectionEnd

                    // True while the text is masked; the next line then unmasks it, otherwise it
                    // masks it again.
                    val isShowing = delegate.editText?.transformationMethod is PasswordTransformationMethod

                    // Worked through: a masked field gets null and shows plain text, and any other
                    // state gets the shared PasswordTransformationMethod instance and is masked.
                    delegate.editText?.transformationMethod =
                        if (isShowing) null else PasswordTransformationMethod.getInstance()

                    // selectionEnd is -1 when there is no selection, and that value is not passed
                    // to setSelection.
                    if (cursor >= 0) {
                        // For example, a cursor at 5 before the swap is set back to 5.
                        delegate.editText?.setSelection(cursor)
                    }

                    // Runs last, so the refresh sees the new transformation method.
                    delegate.refreshIconState()
                }
            }
        }
}

/*
 * Kind 20, another version's user-name screen (UserNameFragment, which this version does not have), moved out
 * of ClickHandler unchanged; nothing in the app creates this kind.
 */
internal fun ClickHandler.onOtherVersionClick() {
        when (kind) {
            20 -> {
                // Any target that is not a UserNameFragment throws here.
                val fragment = target as UserNameFragment
                // Navigates only while onboarding is not complete; otherwise the click does
                // nothing.
                if (!fragment.viewModel.settings.isOnboardingCompleted()) {
                    // Navigates with no arguments and no navigation options.
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.billingStartFragment, null, null)
                }
            }
        }
}
