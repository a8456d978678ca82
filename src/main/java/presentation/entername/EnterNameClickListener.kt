/*
 * Handles clicks on the name-entry screen. Each button gets its own listener instance, and the
 * action code given at construction picks what the click does. Every branch reads or writes the
 * fragment's EditText. Submitting saves the text into the view model's new character and moves to
 * the relationship screen. Users without a subscription go there through a loading dialog that
 * runs EnterNameProvider.
 */
package presentation.entername

import android.content.Context
import app.util.showEditNameDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.entername.EnterNameFragment
import androidx.navigation.fragment.findNavController
import androidx.core.view.WindowInsetsCompat
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import app.dialogs.DialogOwner
import kotlinx.coroutines.launch
import app.util.ChatLimitHelper
import app.navigation.showToastOnce
import app.dispatch.MultiCallback

class EnterNameClickListener(private val fragment: EnterNameFragment, private val action: Int) :
    View.OnClickListener {

  private fun clearName(view: View): Any {
    // Keyboard handling is best effort; any failure here is ignored
    try {
      val imm =
          fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
      val root = fragment.binding!!.root
      val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(root.rootWindowInsets)
      // The soft input is toggled only when the inset check reports it not visible and an input
      // manager exists, so an already open keyboard is not closed by the toggle. Focusing and
      // clearing the field still run even if this block threw.
      if (!insetsCompat.isVisible(8) && imm != null) {
        imm.toggleSoftInput(2, 0)
      }
    } catch (e: Exception) {
    }
    (fragment.binding.et as EditText).requestFocus()
    (fragment.binding.et as EditText).setText("")
    return Unit
  }

  private fun submitName(view: View): Any {
    val name = (fragment.binding.et as EditText).text
    // isNotBlank rejects empty and whitespace-only input, such as three spaces; those show a toast
    // and leave the view model unchanged.
    if (name.isNotBlank()) {
      fragment.viewModel.newGirl.name =
          (fragment.binding.et as EditText).text.toString()
      if (!fragment.viewModel.isUserHaveSubscription()) {
        // The dialog is launched in the fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed. Its block, EnterNameProvider action 1, performs the same
        // navigation as the subscriber branch.
        fragment.lifecycleScope.launch {
          LoadingDialog.showDialog(fragment) { EnterNameProvider(fragment, 1).invoke() }
        }
      } else {
        fragment.findNavController().navigate(
            R.id.relationshipFragment,
            null,
            null
        )
      }
    } else {
      val ctx = fragment.requireContext()
      val msg = fragment.requireContext().getString(R.string.please_enter_name)
      showToastOnce(ctx, msg)
    }
    return Unit
  }

  private fun setRandomName(view: View): Any {
    val current = (fragment.binding.et as EditText).text.toString()
    var newName: String
    // Keeps drawing until the name differs from the field's current text, so each click visibly
    // changes it. This depends on getRandomName being able to return another value. The selection
    // then places the cursor after the last character.
    do {
      newName = EnterNameFragment.getRandomName()
    } while (newName == current)
    (fragment.binding.et as EditText).setText(newName)
    (fragment.binding.et as EditText).setSelection(newName.length)
    return Unit
  }

  override fun onClick(view: View) {
    // Codes 0, 1 and 2 select clear, submit and random; every other value, not only 3, opens the
    // edit dialog.
    when (action) {
      0 -> clearName(view)
      1 -> submitName(view)
      2 -> setRandomName(view)
      else -> editNameInDialog(view)
    }
  }

  private fun editNameInDialog(view: View): Any {
    val activity = fragment.requireActivity()
    val currentName = (fragment.binding.et as EditText).text.toString()
    // Each name the dialog returns is handed to a newly built MultiCallback(8, fragment).
    val callback: (String) -> Unit = { MultiCallback(8, fragment).invoke(it) }
    ChatLimitHelper.showEditNameDialog(
        activity,
        R.string.enter_girl_name,
        "",
        currentName,
        callback,
        DialogOwner.defaultCallback
    )
    return Unit
  }
}
