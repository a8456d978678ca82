/*
 * Routes several unrelated UI callbacks through one function object: the constructor's id picks a
 * branch, and owner and extra supply the values that branch casts and uses. invoke is the single
 * entry point. Ids 1 and 4 forward a Throwable to onComplete, ids 5 and 17 forward a String to the
 * string overload of invoke, and ids 13 and 14 forward a position to onItemSelected, each of which
 * switches on id again. Ids 0, 9 and 19 are handled in invoke itself. Each branch expects owner,
 * extra and the argument to have the types it casts to; a mismatch throws ClassCastException, and
 * an id invoke does not list does nothing.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import android.app.Activity
import android.os.CancellationSignal
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.data.utils.workmanager.InAppImageNotificationWorkManager
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.CreateCharacter2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.occupation.Occupation2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.relationship.Relationship2Fragment
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment
import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import com.lordetix.zenvato.presentation.fragments.main.settings.SettingsFragment
import com.lordetix.zenvato.presentation.fragments.start_screens.completed_start.IxneVikFragment
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import app.settings.ItemUpdater
import app.relationship.RelationshipHost
import app.relationship.RelationshipViewHolder
import app.relationship.RelationshipAdapter
import app.relationship2.RelationshipUnlock
import app.occupation.CustomOptionDismissedCallback
import app.occupation.CustomOptionEnteredCallback
import app.occupation.LockedOccupationAction
import app.ui.chips.ChipGroupController
import app.util.ChatLimitHelper
import app.util.showEditNameDialog
import app.datastore.NavCallbacks
import app.events.ValueEvent
import app.navigation.showToastOnce
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * One function object standing in for several callbacks: [id] selects the
 * behaviour, [owner] and [extra] hold the values each callback captures.
 */
class CallbackDispatcher(
    @JvmField val owner: Any?,
    @JvmField val id: Int,
    @JvmField val extra: Any?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The casts in each branch define what the caller must pass for that id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // Id 0 configures navigation options: owner is the target destination and extra is
                // the NavController.
                val navOptions = p1 as NavOptionsBuilder
                // The anim block is handed to NavCallbacks.AnimationDisabler with the animation
                // builder as its receiver.
                navOptions.anim { NavCallbacks.AnimationDisabler(this) }
                val destination = owner as NavDestination
                // Pop to the start destination unless the current destination already lies inside this graph
                if (destination is NavGraph && destination.hierarchy.none {
                        // hierarchy walks from the destination up through its parents, so the pop
                        // is skipped when any of them is the parent of the current destination; a
                        // destination that is not a NavGraph never triggers a pop.
                        it == (extra as NavController).currentDestination?.parent
                    }
                ) {
                    // findStartDestination descends through nested start graphs to a destination
                    // that is not a graph, and the pop targets that destination's id; the options
                    // block goes to NavCallbacks.PopUpToInclusive.
                    navOptions.popUpTo(
                        (extra as NavController).graph.findStartDestination().id
                    ) { NavCallbacks.PopUpToInclusive(this) }
                }
            }
            // Ids 1 and 4 take a nullable Throwable and defer to onComplete, which switches on the
            // same id.
            1 -> onComplete(p1 as Throwable?)
            4 -> onComplete(p1 as Throwable?)
            5 -> invoke(p1 as String)
            9 -> {
                // Id 9 reports a chat message: p1 is the chat's message list, owner the
                // ChatFragment and extra the reported message.
                val messages = p1 as List<MessageEntity>
                (owner as ChatFragment).run {
                    chatAdapter.updateMessages(messages.reversed())  // the chat's list shows the newest first
                    // The reported message is found by comparing time stamps, so the first message
                    // with an equal time is taken.
                    val index = messages.indexOfFirst {
                        it.time == (extra as MessageEntity).time
                    }

                    // The nearest earlier message that is not hidden by the user and has no image:
                    // the messages before index are filtered, reversed and the first is taken.
                    // Example: with [a, b(image), c] and c reported at index 2, the sublist [a, b]
                    // filters to [a], so previous is a; at index 0 it is null.
                    val previousMessage =
                        (if (index == 0)
                            emptyList()
                        else
                            messages.subList(0, index))
                            .filter { !it.isHiddenByUser }
                            .filter {
                                it.imageUrl.isNullOrEmpty()
                            }
                            .reversed()
                            .firstOrNull()
                    val previous = previousMessage?.let { ChatFragment.toMessageModel(it) }

                    chatViewModel.character.relationship
                    // Each report is written to its own document with a generated id.
                    Firebase.firestore.collection("message_reports").document().set(
                        mapOf(
                            "character_roleplay" to chatViewModel.character.relationship.name.lowercase(),
                            "message" to ChatFragment.toMessageModel(extra as MessageEntity),
                            "previous" to previous
                        )
                    )

                    // set returns a Firestore Task that is not awaited here, so the thank-you
                    // toast shows without waiting for the write to finish.
                    showToastOnce(
                        requireContext(),
                        getString(R.string.thx_for_reporting)
                    )
                }
            }
            // Ids 13 and 14 accept the position as any Number and pass its Int value on.
            13 -> onItemSelected((p1 as Number).toInt())
            14 -> onItemSelected((p1 as Number).toInt())
            17 -> invoke(p1 as String)
            19 -> {
                (p1 as ActivityResult).let {
                    // Id 19: only a RESULT_OK result reaches the LoginFragment's LoginClient,
                    // under the login request code; any other result code finishes the activity
                    // held in extra.
                    if (it.resultCode == Activity.RESULT_OK)
                        (owner as LoginFragment).loginClient.onActivityResult(
                            LoginClient.getLoginRequestCode(),
                            it.resultCode,
                            it.data
                        )
                    else
                        (extra as FragmentActivity).finish()
                }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    fun onComplete(throwable: Throwable?) {
        // These ids must match the ids that invoke routes to onComplete: 1 and 4.
        when (id) {
            // owner is the future's completer and extra is the Deferred whose outcome it receives.
            1 -> {
                // Hands the outcome of the deferred over to the future's completer
                val completer = owner as CallbackToFutureAdapter.Completer<Any?>
                if (throwable != null) {
                    // A cancellation marks the future cancelled rather than failed.
                    if (throwable is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    // getCompleted throws unless the Deferred has already completed, so this
                    // branch depends on being called only after completion.
                    completer.set((extra as Deferred<Any?>).getCompleted())
                }
            }
            // Id 4 ignores the throwable and cancels the CancellationSignal in owner, if any, and
            // the Job in extra, whether the work ended normally or not.
            4 -> {
                (owner as CancellationSignal?)?.cancel()
                (extra as Job).cancel(null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(selected: String) {
        when (id) {
            5 -> {
                // Id 5 stores the selection in the shared ObjectRef, so other code holding the
                // same ref sees it, then publishes it as a ValueEvent on the state flow in extra.
                val holder = owner as Ref.ObjectRef<String>
                holder.element = selected
                try {
                    (extra as MutableStateFlow<ValueEvent>).value = ValueEvent(holder.element)
                } catch (e: Exception) {
                    (extra as MutableStateFlow<ValueEvent>).value = ValueEvent(holder.element)
                }
            }
            else -> {
                // Within this class only id 17 reaches this branch: the language is saved and the
                // optional item updater runs afterwards, inside a coroutine tied to the fragment's
                // lifecycle.
                Log.d("tag_lang", "new lang chosen: $selected")
                (owner as SettingsFragment).run {
                    lifecycleScope.launch {
                        userRepository.language = selected
                        (extra as ItemUpdater?)?.update()
                    }
                }
            }
        }
    }

    /**
     * position indexes the view model's list, so it must be within that list's bounds.
     */
    fun onItemSelected(position: Int) {
        when (id) {
            13 -> {
                val fragment = owner as Occupation2Fragment
                val occupation = fragment.viewModel.occupations[position]
                // The checks run in order, so an entry that is both locked and custom goes to the
                // unlock flow and never opens the dialog.
                if (occupation.isLocked) {
                    fragment.lifecycleScope.launch(
                        block = LockedOccupationAction(fragment, null)
                    )
                } else if (occupation.isCustom) {
                    // The dialog is prefilled with the English title only when the entry is
                    // selectable, otherwise with empty text; both dialog callbacks receive the
                    // fragment, the position and the chip controller from extra, with 0 marking
                    // the occupation list.
                    ChatLimitHelper.showEditNameDialog(
                        fragment.requireActivity(), R.string.enter_girl_occupation,
                        (if (occupation.isSelectable()) occupation.titleEnglish else ""),
                        (if (occupation.isSelectable()) occupation.titleEnglish else ""),
                        CustomOptionEnteredCallback(fragment, position, extra as ChipGroupController, 0),
                        CustomOptionDismissedCallback(
                            occupation,
                            fragment,
                            position, extra as ChipGroupController,
                            0
                        )
                    )
                } else {
                    // Only an ordinary entry sets occupationIndex here; locked and custom entries
                    // leave it unchanged in this method.
                    fragment.viewModel.occupationIndex = position
                }
            }
            else -> {
                // Every id other than 13 is treated as the relationship list, with the same
                // three-way choice as above.
                Log.d("tag_233", "SelectedListener $position")
                val fragment = owner as Relationship2Fragment

                val relationship = fragment.viewModel.relationships[position]
                if (relationship.isLocked) {
                    fragment.lifecycleScope.launch(
                        block = RelationshipUnlock(fragment, null)
                    )
                } else if (relationship.isCustom) {

                    // Same dialog as for occupations, but with the relationship prompt and 1
                    // passed to both callbacks to mark the relationship list.
                    ChatLimitHelper.showEditNameDialog(
                        fragment.requireActivity(), R.string.enter_girl_relationship,
                        (if (relationship.isSelectable()) relationship.titleEnglish else ""),
                        (if (relationship.isSelectable()) relationship.titleEnglish else ""),
                        CustomOptionEnteredCallback(fragment, position, extra as ChipGroupController, 1),
                        CustomOptionDismissedCallback(
                            relationship,
                            fragment,
                            position,
                            extra as ChipGroupController,
                            1
                        )
                    )
                } else {
                    // As with occupations, only an ordinary entry changes relationshipIndex in
                    // this method.
                    fragment.viewModel.relationshipIndex = position
                }
            }
        }
    }
}
