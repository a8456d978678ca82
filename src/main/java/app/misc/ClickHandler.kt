/*
 * Acts as a single View.OnClickListener for many screens. kind selects a branch, and target is
 * cast to the object that branch needs, so each kind must be paired with its matching target type
 * or the cast throws. The branches navigate, clear or check a view, save data, or, for users
 * without a subscription, launch a paywall or dialog coroutine in the fragment's lifecycleScope.
 * The second character-creation flow chains kinds 13, 11, 12, 10 and 9, from relationship through
 * occupation, personality and hobbies to the last step, and onboarding chains kinds 18 and 19.
 */
package app.misc

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import app.adapters.awaitCustomization
import app.character.create.CreateCharacterSaver
import app.chooser.ChooserViewHolder
import app.dialogs.ConnectionDialog
import app.navigation.navigateToChat
import app.navigation.showMainFragment
import app.personality.ActivityPermissionCoroutine
import app.relationship.showPaywallDialog
import app.settings.SettingsItem
import app.settings.SimpleAction
import app.ui.binding.ItemCardBinding
import app.ui.binding.SettingsRowBinding
import appcontext.AppContextProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import app.chats.list.BottomGiftTracker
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
import roleplay.RolePlayDialogHolder
import galvavex.GalvaVex2DialogCoroutine
import hobbies.HobbiesPaywallCoroutine
import app.util.ChatLimitHelper
import androidx.navigation.NavOptions
import occupation.OccupationPaywallCoroutine
import paywall2.PaywallController
import relationship2.Relationship2PaywallCoroutine

class ClickHandler(val kind: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A kind outside 0..19 matches no branch, so the click does nothing.
        when (kind) {

            // This is the RESTART action of the update snackbar in AppUpdateManager;
            // completeUpdate installs the flexible update that has already been downloaded.
            0 -> {
                val updater = target as AppUpdateManager
                updater.appUpdateManager.completeUpdate()
            }

            // Finishes the whole activity held by the dialog, not only the dialog.
            1 -> {
                val dialog = target as ConnectionDialog
                dialog.activity.finish()
            }

            2 -> {
                val holder = target as RolePlayDialogHolder
                holder.close()
            }

            // Clear button: the bound field is emptied by setting an empty string, not null.
            3 -> {
                val binding = target as SettingsRowBinding
                (binding.inputField as AppCompatEditText).setText("")
            }

            // Same clearing as kind 3, applied to the card's header field.
            4 -> {
                val binding = target as ItemCardBinding
                (binding.headerSection as AppCompatEditText).setText("")
            }

            // Only ever sets the radio button to checked; a second click never unchecks it.
            5 -> {
                val viewHolder = target as ChooserViewHolder
                (viewHolder.binding.radioButton as AppCompatRadioButton).isChecked = true
            }

            // Subscribers create the character and go straight to the congratulation screen.
            // Without a subscription, only limit mode 2 takes the same path; any other mode
            // launches awaitCustomization and returns before anything is created.
            6 -> {
                val fragment = target as CharacterCustomizationFragment
                if (fragment.viewModel.isUserHaveSubscription()) {
                    fragment.viewModel.createNewGirl()
                    // popUpTo enterNameFragment with inclusive true drops the creation screens
                    // from the back stack, so Back from the congratulation screen does not return
                    // into the form.
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.congratulationFragment,
                        null,
                        NavOptions.Builder().setPopUpTo(R.id.enterNameFragment, true).build(),
                    )
                } else {
                    if (ChatLimitHelper.getLimitMode() != 2L) {
                        ChatLimitHelper.getLimitMode()
                        CoroutineBuilders.launch(
                            fragment.lifecycleScope,
                            null,
                            0,
                            { fragment.awaitCustomization() },
                            3,
                        )
                        return
                    }

                    fragment.viewModel.createNewGirl()
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.congratulationFragment,
                        null,
                        NavOptions.Builder().setPopUpTo(R.id.enterNameFragment, true).build(),
                    )
                }
            }

            // Subscribers move on to customization. Everyone else gets the paywall dialog in a
            // coroutine bound to the fragment's lifecycle, which is cancelled if that lifecycle is
            // destroyed.
            7 -> {
                val fragment = target as RelationshipFragment
                if (fragment.viewModel.isUserHaveSubscription()) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.characterCustomizationFragment, null, null)
                } else {
                    CoroutineBuilders.launch(
                        fragment.lifecycleScope,
                        null,
                        0,
                        { showPaywallDialog(fragment) },
                        3,
                    )
                }
            }

            // Switches to the main screen first, then opens the chat for the character just
            // created, viewModel.newGirl.
            8 -> {
                val fragment = target as Congratulation2Fragment
                fragment.showMainFragment()
                fragment.navigateToChat(
                    fragment.viewModel.newGirl,
                    false,
                )
            }

            9 -> {
                val fragment = target as GalvaVex2Fragment
                val viewModel = fragment.viewModel

                // The save is launched on Dispatchers.IO in viewModelScope before the subscription
                // check. It therefore runs for every user, can outlive the fragment, and is not
                // awaited before navigating.
                CoroutineBuilders.launch(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    0,
                    { CreateCharacterSaver(viewModel).save() },
                    2,
                )

                // Non-subscribers see the dialog coroutine. Subscribers land on the second
                // congratulation screen, with the creation stack popped up to and including
                // enterName2Fragment.
                if (!fragment.viewModel.isUserHaveSubscription()) {
                    CoroutineBuilders.launch(
                        fragment.lifecycleScope,
                        null,
                        0,
                        { GalvaVex2DialogCoroutine(fragment).run() },
                        3,
                    )
                } else {
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.congratulation2Fragment,
                        null,
                        NavOptions.Builder().setPopUpTo(R.id.enterName2Fragment, true).build(),
                    )
                }
            }

            10 -> {
                val fragment = target as Hobbies2Fragment
                // Reading viewModelLazy.value creates the view model on first access.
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

            // Occupation step: subscribers continue to personality, everyone else gets the
            // occupation paywall.
            11 -> {
                val fragment = target as Occupation2Fragment
                if (!fragment.viewModel.isUserHaveSubscription()) {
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

            // Personality step: subscribers continue to hobbies.
            12 -> {
                val fragment = target as Personality2Fragment
                if (!fragment.viewModel.isUserHaveSubscription()) {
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

            // First step of the chain: subscribers go from relationship to occupation.
            13 -> {
                val fragment = target as Relationship2Fragment
                if (!fragment.viewModel.isUserHaveSubscription()) {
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

            // Runs the gift tracker in the chats fragment's lifecycleScope, with no subscription
            // check.
            14 -> {
                val fragment = target as ChatsFragment
                CoroutineBuilders.launch(
                    fragment.lifecycleScope,
                    null,
                    0,
                    { BottomGiftTracker(fragment).track() },
                    3,
                )
            }

            // Only SimpleAction items are expected here; any other SettingsItem subtype fails the
            // second cast.
            15 -> {
                val item = target as SettingsItem
                (item as SimpleAction).doOnClick.callback.invoke()
            }

            16 -> {
                val controller = target as PaywallController
                controller.cancel()
            }

            // Stores policy acceptance under KEY_SPLASH_POLICY in private_prefs before continuing.
            // apply updates the in-memory value at once and writes to disk in the background, so a
            // read during checkConnectionAndProceed already sees true.
            17 -> {
                val fragment = target as SplashFragment
                fragment.viewModel
                val prefs: SharedPreferences = AppContextProvider.appContext().getSharedPreferences(
                    "private_prefs",
                    Context.MODE_PRIVATE,
                )
                prefs.edit()
                    .putBoolean("KEY_SPLASH_POLICY", true)
                    .apply()
                fragment.checkConnectionAndProceed()
            }

            // Onboarding: about characters leads to about roleplay, which leads to the billing
            // start screen.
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
        }
    }
}

/** Kotlin's launch in the argument order of its default-argument form; a null context is none. */
private object CoroutineBuilders {
    /**
     * Launches block in scope with the given context, or an empty one, and passes the launched
     * coroutine's own scope as the block's argument; callers do not keep the returned Job.
     */
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend (CoroutineScope) -> Unit, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext) { block(this) }
}
