package app.misc

import android.content.Context
import android.content.SharedPreferences
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import app.adapters.AwaitCustomizationCoroutine
import app.analytics.CancelableDialog
import app.character.create.CreateCharacterSaver
import app.chooser.ChooserViewHolder
import app.dialogs.ConnectionDialog
import app.navigation.navigateToChat
import app.navigation.showMainFragment
import app.personality.ActivityPermissionCoroutine
import app.relationship.PaywallDialogContinuation
import app.settings.SettingsItem
import app.settings.SimpleAction
import app.tasks.TaskCompletionSource
import app.ui.binding.ItemCardBinding
import app.ui.binding.SettingsRowBinding
import appcontext.AppContextProvider
import appupdate.UpdateRunnable
import appupdate.UpdateService
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import chats.ChatsClickCoroutine
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.character_customization.CharacterCustomizationFragment
import com.lordetix.zenvato.presentation.fragments.create_character.relationship.RelationshipFragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.congratulation_fragment.Congratulation2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.filrty.GalvaVex2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.hobbies.Hobbies2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.occupation.Occupation2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.personality.Personality2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.relationship.Relationship2Fragment
import com.lordetix.zenvato.presentation.fragments.main.chats_list.chats.ChatsFragment
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import com.lordetix.zenvato.presentation.fragments.start_screens.about_characters.AboutCharactersFragment
import com.lordetix.zenvato.presentation.fragments.start_screens.about_roleplay.AboutRoleplayFragment
import com.lordetix.zenvato.presentation.fragments.start_screens.user_name.UserNameFragment
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.datepicker.l_2
import roleplay.RolePlayDialogHolder
import galvavex.GalvaVex2DialogCoroutine
import hobbies.HobbiesPaywallCoroutine
import install.InstallException
import app.util.ChatLimitHelper
import androidx.navigation.NavOptions as NavigationOptions
import occupation.OccupationPaywallCoroutine
import paywall.PaywallController
import playcore.PlayCoreHelper
import relationship2.Relationship2PaywallCoroutine
import sheets.SheetDialog
import textfield.ClearTextIconDelegate
import textfield.DropdownIconDelegate
import textfield.PasswordToggleDelegate

/**
 * One listener shared by many views; kind chooses the action and target must be of the type that
 * branch casts to, or a ClassCastException is thrown.
 */
class ClickHandler(val kind: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {

            0 -> {
                val updater = target as AppUpdateManager

                val manager = updater.appUpdateManager
                val packageName = manager.context.packageName

                val service = manager.service
                val connection = service.connection

                // With no service connection the update is not started; error -9 is logged and
                // reported instead.
                if (connection == null) {
                    val args = arrayOf<Any?>(-9)
                    val logger = UpdateService.logger
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayCoreHelper.format(logger.value as String, "onError(%d)", args))
                    }
                    v4_2.g(InstallException(-9))
                } else {
                    UpdateService.logger.info("completeUpdate(%s)", packageName)

                    val source = TaskCompletionSource()
                    // Built first and wrapped in a second runnable, so the completion step runs on
                    // the connection's handler thread.
                    val completeRunnable = UpdateRunnable(service, source, source, packageName, 1)

                    connection.handler().post(
                        UpdateRunnable(
                            connection,
                            source,
                            source,
                            completeRunnable,
                            2,
                        ),
                    )
                }
            }

            1 -> {
                val dialog = target as ConnectionDialog
                dialog.activity.finish()
            }

            2 -> {
                val holder = target as RolePlayDialogHolder
                holder.close()
            }

            3 -> {
                val binding = target as SettingsRowBinding
                (binding.inputField as AppCompatEditText).setText("")
            }

            4 -> {
                val binding = target as ItemCardBinding
                (binding.headerSection as AppCompatEditText).setText("")
            }

            5 -> {
                val viewHolder = target as ChooserViewHolder
                (viewHolder.binding.radioButton as AppCompatRadioButton).isChecked = true
            }

            6 -> {
                val fragment = target as CharacterCustomizationFragment
                // Subscribers save and move on at once; others only go on here when the limit mode
                // is 2.
                if (fragment.getViewModel().isUserHaveSubscription()) {
                    fragment.getViewModel().saveCharacter()
                    // The options pop back to the name-entry screen, taking it off the back stack,
                    // so Back does not reopen the creation flow.
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.congratulationFragment,
                        null,
                        NavigationOptions(
                            false,
                            false,
                            R.id.enterNameFragment,
                            true,
                            false,
                            -1,
                            -1,
                            -1,
                            -1,
                        ),
                    )
                } else {
                    // For any other limit mode the character is not saved here; the launched
                    // coroutine decides what comes next.
                    if (ChatLimitHelper.getLimitMode() != 2L) {
                        ChatLimitHelper.getLimitMode()
                        CoroutineBuilders.launch(
                            fragment.lifecycleScope,
                            null,
                            0,
                            AwaitCustomizationCoroutine(fragment, null),
                            3,
                        )
                        return
                    }

                    fragment.getViewModel().saveCharacter()
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.congratulationFragment,
                        null,
                        NavigationOptions(
                            false,
                            false,
                            R.id.enterNameFragment,
                            true,
                            false,
                            -1,
                            -1,
                            -1,
                            -1,
                        ),
                    )
                }
            }

            7 -> {
                val fragment = target as RelationshipFragment
                // Subscribers go straight to customization; others get the paywall coroutine and
                // stay on this screen.
                if (fragment.getViewModel().isUserHaveSubscription()) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.characterCustomizationFragment, null, null)
                } else {
                    CoroutineBuilders.launch(
                        fragment.lifecycleScope,
                        null,
                        0,
                        PaywallDialogContinuation(fragment, null),
                        3,
                    )
                }
            }

            8 -> {
                val fragment = target as Congratulation2Fragment
                // Shows the main screen before opening the chat, so the chat opens over the main
                // screen.
                showMainFragment(fragment, 2)
                navigateToChat(
                    fragment,
                    fragment.getViewModel().newGirl,
                    false,
                )
            }

            9 -> {
                val fragment = target as GalvaVex2Fragment
                val viewModel = fragment.getViewModel()

                // The save runs on the IO dispatcher in the view model's scope, so it is started
                // before, and whether or not, the paywall is shown.
                CoroutineBuilders.launch(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    0,
                    CreateCharacterSaver(viewModel, null),
                    2,
                )

                if (!fragment.getViewModel().isUserHaveSubscription()) {
                    CoroutineBuilders.launch(
                        fragment.lifecycleScope,
                        null,
                        0,
                        GalvaVex2DialogCoroutine(fragment, null),
                        3,
                    )
                } else {
                    // Pops back to the second name-entry screen, as the first flow does.
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.congratulation2Fragment,
                        null,
                        NavigationOptions(
                            false,
                            false,
                            R.id.enterName2Fragment,
                            true,
                            false,
                            -1,
                            -1,
                            -1,
                            -1,
                        ),
                    )
                }
            }

            10 -> {
                val fragment = target as Hobbies2Fragment
                // Each step of the second creation flow goes on only for subscribers; others get
                // that step's coroutine instead.
                if (!fragment.viewModelLazy.value.isUserHaveSubscription()) {
                    CoroutineBuilders.launch(
                        fragment.lifecycleScope,
                        null,
                        0,
                        HobbiesPaywallCoroutine(fragment, null),
                        3,
                    )
                } else {
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.galvaVex2Fragment,
                        null,
                        null,
                    )
                }
            }

            11 -> {
                val fragment = target as Occupation2Fragment
                if (!fragment.getViewModel().isUserHaveSubscription()) {
                    CoroutineBuilders.launch(
                        fragment.lifecycleScope,
                        null,
                        0,
                        OccupationPaywallCoroutine(fragment, null),
                        3,
                    )
                } else {
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.personality2Fragment,
                        null,
                        null,
                    )
                }
            }

            12 -> {
                val fragment = target as Personality2Fragment
                if (!fragment.getViewModel().isUserHaveSubscription()) {
                    CoroutineBuilders.launch(
                        fragment.lifecycleScope,
                        null,
                        0,
                        ActivityPermissionCoroutine(fragment, null),
                        3,
                    )
                } else {
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.hobbies2Fragment,
                        null,
                        null,
                    )
                }
            }

            13 -> {
                val fragment = target as Relationship2Fragment
                if (!fragment.getViewModel().isUserHaveSubscription()) {
                    CoroutineBuilders.launch(
                        fragment.lifecycleScope,
                        null,
                        0,
                        Relationship2PaywallCoroutine(fragment, null),
                        3,
                    )
                } else {
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.occupation2Fragment,
                        null,
                        null,
                    )
                }
            }

            14 -> {
                val fragment = target as ChatsFragment
                CoroutineBuilders.launch(
                    fragment.lifecycleScope,
                    null,
                    0,
                    ChatsClickCoroutine(fragment, null),
                    3,
                )
            }

            15 -> {
                val item = target as SettingsItem
                (item as SimpleAction).doOnClick.callback.invoke()
            }

            16 -> {
                val controller = target as PaywallController
                controller.handleClick()
            }

            17 -> {
                val fragment = target as SplashFragment
                fragment.getViewModel()
                // The policy flag goes to "private_prefs", not to the file AppPrefs uses.
                val prefs: SharedPreferences = AppContextProvider.appContext().getSharedPreferences(
                    "private_prefs",
                    Context.MODE_PRIVATE,
                )
                // Stored before the connection check, so the flag stays set even if moving on then
                // fails.
                prefs.edit()
                    .putBoolean("KEY_SPLASH_POLICY", true)
                    .apply()
                fragment.checkConnectionAndProceed()
            }

            18 -> {
                val fragment = target as AboutCharactersFragment
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.aboutRoleplayFragment, null, null)
            }

            19 -> {
                val fragment = target as AboutRoleplayFragment
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.billingStartFragment, null, null)
            }

            20 -> {
                val fragment = target as UserNameFragment
                // Navigates only while onboarding is not complete; otherwise the click does
                // nothing.
                if (!fragment.getViewModel().settings.isOnboardingCompleted()) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.billingStartFragment, null, null)
                }
            }

            21 -> {
                val dialog = target as CancelableDialog
                dialog.cancel()
            }

            22 -> {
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
                val editText = delegate.editText
                // Does nothing when the delegate has no field attached.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshIconState()
                }
            }

            25 -> {
                val delegate = target as DropdownIconDelegate
                delegate.toggleDropdown()
            }

            else -> {
                // Every kind not listed above lands here, so target must then be a
                // PasswordToggleDelegate.
                val delegate = target as PasswordToggleDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // Read before swapping the transformation, which moves the cursor; it is put
                    // back afterwards.
                    val cursor = editText.selectionEnd

                    // True while the text is masked; the next line then unmasks it, otherwise it
                    // masks it again.
                    val isShowing = delegate.editText?.transformationMethod is PasswordTransformationMethod

                    delegate.editText?.transformationMethod =
                        if (isShowing) null else PasswordTransformationMethod.getInstance()

                    // selectionEnd is -1 when there is no selection, and that value is not passed
                    // to setSelection.
                    if (cursor >= 0) {
                        delegate.editText?.setSelection(cursor)
                    }

                    delegate.refreshIconState()
                }
            }
        }
    }
}

/** Kotlin's launch in the argument order of its default-argument form; a null context is none. */
private object CoroutineBuilders {
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend (CoroutineScope) -> Unit, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext) { block(this) }
}
