/*
 * Handles welcome-screen clicks, with the branch picked by the action code given at construction.
 * ACTION_EDIT_NAME passes the current display name to p0_2.D and stores the name it returns.
 * ACTION_NEXT saves the user with the chosen name, language and gender, then sets a registration
 * flag. Any other code collects view-model state and, once locales are loaded, passes locale names
 * to m0_2.b. Every branch reads the fragment's viewModel or binding, so the fragment must be
 * attached.
 */
package app.onboarding

import android.content.res.Resources
import android.util.Log
import android.view.View
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.lifecycleScope
import appcontext.AppContextProvider
import app.dialogs.DialogOwner
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.welcome.WelcomeFragment
import com.google.android.gms.internal.measurement.p0_2
import com.google.android.gms.internal.play_billing.m0_2
import ee.n_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WelcomeClickHandler(
    private val fragment: WelcomeFragment,
    private val action: Int
) : View.OnClickListener {

    companion object {
        const val ACTION_EDIT_NAME = 0
        const val ACTION_NEXT = 1
    }

    override fun onClick(v: View?) {
        when (action) {
            ACTION_EDIT_NAME -> {
                // displayName must already be set, because the !! throws on null. The callback
                // writes the view model first, so the subtitle shows the stored value.
                p0_2.D(
                    fragment.requireActivity(),
                    fragment.viewModel.displayName!!,
                ) { newName: String ->
                    fragment.viewModel.displayName = newName
                    fragment.binding!!.subtitleText.text = fragment.viewModel.displayName
                }
            }

            ACTION_NEXT -> {
                val currentUser = fragment.viewModel.userRepository.getUser()
                val userDisplayName = fragment.viewModel.displayName!!
                val language = fragment.viewModel.language!!
                // genderFlow.value must hold a GenderAdapter, and its selectedPosition picks the
                // gender, e.g. position 1 gives genders[1].
                val gender =
                    (fragment.genderFlow.value as GenderAdapter).let { it.genders[it.selectedPosition] }
                fragment.viewModel.userRepository.saveUser(
                    currentUser.copy(
                        displayName = userDisplayName,
                        language = language,
                        gender = gender
                    )
                )

                // The flag is written only after saveUser, into preferences file private_prefs
                // opened with mode 0, which is private mode.
                AppContextProvider.appContext()
                    .getSharedPreferences("private_prefs", 0)
                    .edit()
                    .putBoolean("KEY_USER_HAS_REGISTRATED", true)
                    .apply()

                com.bumptech.glide.c_2.i(fragment)
                    .k(R.id.mainFragment, null, null)
            }

            else -> {
                // Collection is bound to the fragment's lifecycleScope, and collectLatest cancels
                // the work for an older state as soon as a newer one arrives.
                fragment.lifecycleScope.launch {
                    fragment.viewModel.stateFlow.collectLatest { state ->
                        when (state) {
                            is LocalesLoaded -> {
                                // Each locale's name is rendered in that locale's own language,
                                // e.g. French shows as français.
                                val namesDisplay: List<String> =
                                    state.locales.map { locale -> locale.getDisplayName(locale) }
                                Log.d("tag_lang", "namesDisplay = ${n_2.c(namesDisplay).take(5)}")

                                val systemLocales =
                                    ConfigurationCompat.getLocales(Resources.getSystem().configuration)

                                val shortNamesToDisplay = ArrayList<String>()
                                // Only the locales in the system configuration feed this second
                                // list. Null entries are skipped, so its indices can differ from
                                // those of systemLocales.
                                for (i in 0 until systemLocales.size()) {
                                    val locale = systemLocales.get(i)
                                    if (locale != null) {
                                        shortNamesToDisplay.add(
                                            kotlin.text.w_2.K(locale.getDisplayName(locale), " ")
                                        )
                                    }
                                }

                                Log.d("tag_lang", "shortNamesToDisplay = ${n_2.c(shortNamesToDisplay).take(5)}")

                                Log.d("tag_lang", "ChooserDialog.show()")
                                m0_2.b(
                                    fragment.requireActivity(),
                                    R.string.language,
                                    namesDisplay,
                                    shortNamesToDisplay,
                                    namesDisplay.indexOf(fragment.viewModel.language!!),
                                    shortNamesToDisplay.indexOf(fragment.viewModel.language!!),
                                    { newShortSelectedName: String ->
                                        Log.d("tag_lang", "new lang chosen: $newShortSelectedName")

                                        // The callback stores the chosen name in the view model
                                        // and mirrors it into the guideline text.
                                        fragment.viewModel.language = newShortSelectedName
                                        fragment.binding!!.guideline.text = newShortSelectedName
                                    },
                                    DialogOwner.X,
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

    }
}
