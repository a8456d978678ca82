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
import app.subscription.NonSubscriberGate
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character_2.enter_name.EnterName2Fragment
import kotlinx.coroutines.launch
import n0.o2_2

class EnterNameClickListener(
    private val fragment: EnterName2Fragment,
    private val clickType: Int): View.OnClickListener {
    /**
     * Every branch dereferences binding with !!, so a click after the view is destroyed throws.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // A name of only whitespace counts as empty and shows the prompt instead of
                // saving.
                if ((fragment.binding!!.balanceInvisible).text.isBlank()) {
                    showToastOnce(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.please_enter_name)
                    )
                } else {
                    fragment.viewModelLazy.value.name =
                        (fragment.binding!!.balanceInvisible).text.toString()
                    // Non-subscribers go through the gate, which is handed a type 1
                    // EnterNameLambda and so can still reach relationship2Fragment; subscribers
                    // navigate there directly.
                    if (!fragment.viewModelLazy.value.isUserHaveSubscription()) {
                        fragment.lifecycleScope.launch {
                            NonSubscriberGate.proceed(fragment.requireActivity(), EnterNameLambda(fragment, 1))
                        }
                    } else {
                        com.bumptech.glide.c_2.i(fragment).k(R.id.relationship2Fragment, null, null)
                    }
                }
            }

            1 -> {
                // Any exception from the IME or inset lookup is swallowed, so focusing and
                // clearing the field still run.
                try {
                    val imm = fragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    // Open the keyboard only when it is not already visible
                    if (!o2_2.h(null, fragment.binding!!.root.rootWindowInsets).a.o(8)) {
                        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    }
                } catch (e: Exception) {
                }
                (fragment.binding!!.balanceInvisible).requestFocus()
                (fragment.binding!!.balanceInvisible).setText("")
            }

            2 -> {
                val text = (fragment.binding!!.balanceInvisible).text.toString()
                var newName = text
                // Pick random names until one differs from the current text
                while (text == newName) {
                    newName = fragment.viewModelLazy.value.names.random()
                }
                (fragment.binding!!.balanceInvisible).setText(newName)
                (fragment.binding!!.balanceInvisible).setSelection(newName.length)
            }

            else -> {
                ChatLimitHelper.showEditNameDialog(
                    fragment.requireActivity(),
                    R.string.enter_girl_name,
                    "",
                    (fragment.binding!!.balanceInvisible).text.toString(),
                    MultiCallback(9, fragment),
                    DialogOwner.ON_DISMISS,
                )
            }
        }
    }
}
