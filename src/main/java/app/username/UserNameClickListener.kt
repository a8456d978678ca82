/*
 * Handles three clicks on the user name screen, chosen by caseIndex. Index 0 saves a copy of the
 * stored user with the entered name, the device display language and the view model's gender,
 * flags registration in private preferences, then hands R.id.userPreferencesFragment to
 * c_2.i(fragment).k. The other indexes set the view model's gender and swap the selected and
 * unselected backgrounds of two views.
 */
package app.username

import android.view.View
import android.widget.EditText
import appcontext.AppContextProvider
import app.core.UserRepositoryImpl
import app.ui.binding.ListPanelBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.presentation.fragments.start_screens.user_name.UserNameFragment
import com.bumptech.glide.c_2
import java.util.Locale

class UserNameClickListener(
    val fragment: UserNameFragment,
    val binding: ListPanelBinding,
    val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                // The entered text is read here but its value is not used
                (binding.footerText as EditText).text.toString()
                val viewModel = fragment.viewModel
                val userRepository = viewModel.repository as UserRepositoryImpl
                // The !! throws if the fragment's binding is null, so this click must arrive while
                // the view is bound.
                val currentBinding = fragment.binding!!
                // Only an empty entry becomes "Lover"; a name of just spaces, such as "  ", is
                // saved unchanged.
                val userName = (currentBinding.footerText as EditText).text.toString().ifEmpty { "Lover" }
                viewModel.repository.saveUser(
                    user = userRepository.user.copy(
                        name = userName,
                        language = Locale.getDefault().displayLanguage,
                        gender = viewModel.gender
                    )
                )

                val context = AppContextProvider.appContext()
                // Mode 0 is private mode, and apply() writes the flag asynchronously.
                context.getSharedPreferences("private_prefs", 0)
                    .edit()
                    .putBoolean("KEY_USER_HAS_REGISTRATED", true)
                    .apply()
                c_2.i(fragment).k(
                    R.id.userPreferencesFragment,
                    null,
                    null
                )
                return
            }

            // Male and female mirror each other's backgrounds; any index other than 0 or 1 selects
            // female.
            1 -> {
                val viewModel2 = fragment.viewModel
                viewModel2.gender = Gender.MALE
                binding.progress.setBackgroundResource(R.drawable.bg_right_btn_unselected)
                binding.subtitleText.setBackgroundResource(R.drawable.bg_left_btn_selected)
                return
            }

            else -> {
                val viewModel3 = fragment.viewModel
                viewModel3.gender = Gender.FEMALE
                binding.progress.setBackgroundResource(R.drawable.bg_right_btn_selected)
                binding.subtitleText.setBackgroundResource(R.drawable.bg_left_btn_unselected)
            }
        }
    }
}
