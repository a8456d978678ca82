/*
 * Extension functions that route a CallbackDispatcher call by its id, casting the dispatcher's
 * shared owner and extra fields to whatever that id expects. invokeOtherVersion(Any?) is the entry
 * point: id 6 handles a WorkInfo result and may schedule a delayed image notification, the balance
 * ids refresh a toolbar label from a ValueAnimator, and 20 and the rest end in onComplete.
 * onOtherVersionComplete does the completion cleanup, and invokeOtherVersion(String) applies a
 * custom relationship choice. When id does not match the types held in owner, extra or the
 * argument, the call fails with ClassCastException.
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
import app.misc.AnimationSettings
import app.misc.DataSink
import app.notifications.ImageNotificationScheduler
import app.navigation.showToastOnce
import app.work.WorkInfoHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/*
 * Branches of CallbackDispatcher from another version of the app, moved out unchanged: the in-app image
 * notification scheduling after a work result (id 6), the balance animators of the toolbars (7, 8, 10, 12,
 * 15, 16, 18), the custom relationship row of RelationshipAdapter (11) and the animation and data-sink
 * completions (20 and the rest). They read classes and members (ImageNotificationScheduler, WorkInfoHandler,
 * AnimationSettings, DataSink, the toolbars' balance views, RelationshipAdapter.listener) that this version
 * does not have; the app creates CallbackDispatcher only with ids 5, 13 and 14. This file stays out of the build.
 */
internal fun CallbackDispatcher.invokeOtherVersion(p1: Any?) {
        // Every branch reads owner and extra as types fixed by id, so both must have been set to
        // match the id before this call.
        when (id) {
            6 -> {
                // Null results and every state but SUCCEEDED, including FAILED and CANCELLED, are
                // ignored.
                val result = p1 as WorkInfo?
                if (result != null && result.state == WorkInfo.State.SUCCEEDED) {
                    // A finished work result without "character_id" reports 999 to the callback
                    // and to the follow-up work.
                    val characterId = result.outputData.getInt("character_id", 999)

                    // The owner callback runs as soon as the work succeeds, whatever the remote
                    // setting decides about the notification afterwards.
                    val callback = owner as (Int, Boolean) -> Unit
                    // owner must be a function of an Int and a Boolean; this call passes false as
                    // the second argument.
                    callback.invoke(characterId, false)

                    // A remote value of 0 counts as unset and falls back to the local default, so
                    // 0 can never be chosen remotely; an IllegalStateException from the config
                    // lookup falls back the same way.
                    val showNotification = try {
                        val value = FirebaseRemoteConfig.getInstance()["SHOW_IN_APP_IMAGE_NOTIFICATION"].asLong()
                        if (value == 0L) {
                            // The defaults entry must be a Long; a missing or differently typed
                            // entry makes this cast throw.
                            RemoteConfigHelper.defaults["SHOW_IN_APP_IMAGE_NOTIFICATION"] as Long
                        } else {
                            value
                        }
                    } catch (e: IllegalStateException) {
                        RemoteConfigHelper.defaults["SHOW_IN_APP_IMAGE_NOTIFICATION"] as Long
                    }

                    // Only the value 2 schedules the follow-up image notification; any other value
                    // skips it.
                    if (showNotification == 2L) {
                        // extra is used only for its context, which WorkManager needs to find its
                        // instance.
                        val scheduler = extra as ImageNotificationScheduler

                        val inputData = Data.Builder()
                            .putInt("character_id", characterId)
                            .build()

                        // The request may not run until NOTIFICATION_DELAY seconds have passed,
                        // and its tag lets all such requests be queried or cancelled together.
                        val createImageWorkRequest =
                            OneTimeWorkRequest.Builder(InAppImageNotificationWorkManager::class.java)
                                .setInputData(inputData)
                                .setInitialDelay(ImageNotificationScheduler.NOTIFICATION_DELAY, TimeUnit.SECONDS)
                                .addTag("InAppImageNotificationWorkManager")
                                .build()

                        val workManager = WorkManager.getInstance(scheduler.context)
                        // The unique name carries the character id, so each character keeps at
                        // most one pending notification, and the REPLACE policy lets a newer
                        // request supersede an older one.
                        workManager.cancelUniqueWork("InAppImageNotificationWorkManager$characterId")
                        workManager.enqueueUniqueWork(
                            "InAppImageNotificationWorkManager$characterId",
                            ExistingWorkPolicy.REPLACE,
                            listOf(createImageWorkRequest)
                        )
                        // observeForever is bound to no lifecycle, so the observer stays attached
                        // until something removes it.
                        workManager.getWorkInfoByIdLiveData(createImageWorkRequest.id)
                            .observeForever(Observer(WorkInfoHandler(6, callback)))
                    }
                }
            }
            // The balance-label ids (7, 8, 10, 12, 15, 16, 18) take p1 as an Activity; any other
            // type there throws ClassCastException.
            7 -> invoke(p1 as Activity)
            8 -> invoke(p1 as Activity)
            10 -> invoke(p1 as Activity)
            // p1 must be the chosen text as a String.
            11 -> invoke(p1 as String)
            12 -> invoke(p1 as Activity)
            15 -> invoke(p1 as Activity)
            16 -> invoke(p1 as Activity)
            18 -> invoke(p1 as Activity)
            // 20 and every unlisted id treat p1 as an optional Throwable and pass it to
            // onComplete, so a non-Throwable p1 with such an id throws ClassCastException.
            20 -> onComplete(p1 as Throwable?)
            else -> onComplete(p1 as Throwable?)
        }
}

/**
 * Completion cleanup chosen by id; both branches act the same whether throwable is null or not.
 */
internal fun CallbackDispatcher.onOtherVersionComplete(throwable: Throwable?) {
        when (id) {
            // For 20, extra must be a Runnable, and removeCallbacks drops any pending posts of it
            // on that view; the else branch instead writes extra to owner as a DataSink.
            20 -> (owner as AnimationSettings).view.removeCallbacks(extra as Runnable)
            else -> (owner as DataSink).write(extra)
        }
}

/**
 * Runs for the balance-label ids: each branch takes its fragment from owner and the running
 * ValueAnimator from extra, so extra must be that animator.
 */
internal fun CallbackDispatcher.invoke(activity: Activity) {
    when (id) {
        // Each balance label shows the animator's current value as text, so every animation
        // frame refreshes it.
        7 -> (owner as ChatFragment).run {
            // binding!! throws NullPointerException if the fragment's binding is null when a frame
            // arrives; animatedValue goes through toString, so an Int animator at 42 shows 42 and
            // a Float one at 42.5 shows 42.5.
            binding!!.chatToolbar.tvBalanceAndHintsCount.setText(
                (extra as ValueAnimator).animatedValue.toString()
            )
        }
        // The cast checks that the host is MainActivity; the result is not used.
        8 -> (owner as ChatFragment).requireActivity() as MainActivity
        // Same label update as 7, but on the toolbar balance layout's diamonds view; 12, 15, 16
        // and the else branch repeat it for their own fragments.
        10 -> (owner as CreateCharacterFragment).run {
            binding!!.toolbar.balanceLayout.diamonds.setText(
                (extra as ValueAnimator).animatedValue.toString()
            )
        }
        12 -> (owner as CreateCharacter2Fragment).run {
            binding!!.toolbar.balanceLayout.diamonds.setText(
                (extra as ValueAnimator).animatedValue.toString()
            )
        }
        15 -> (owner as CharacterGalleryFragment).run {
            binding!!.toolbar.balanceLayout.diamonds.setText(
                (extra as ValueAnimator).animatedValue.toString()
            )
        }
        16 -> (owner as MainFragment).run {
            binding!!.toolbar.balanceLayout.diamonds.setText(
                (extra as ValueAnimator).animatedValue.toString()
            )
        }
        else -> {
            (owner as IxneVikFragment).run {
                // The else branch covers 18 and any other id, so owner must then be an
                // IxneVikFragment.
                binding!!.toolbar.balanceLayout.diamonds.setText(
                    (extra as ValueAnimator).animatedValue.toString()
                )
            }
        }
    }
}

/**
 * Applies a chosen custom relationship for id 11; any other id does nothing, since the when has no
 * else branch.
 */
internal fun CallbackDispatcher.invokeOtherVersion(selected: String) {
        when (id) {
            11 -> {
                // owner must be the RelationshipAdapter and extra the RelationshipViewHolder of
                // the custom row.
                val adapter = owner as RelationshipAdapter
                // Without a listener the view model is left unchanged, yet the row text and the
                // adapter are still updated.
                adapter.listener?.let { listener ->
                    val fragment = (listener as RelationshipHost).fragment
                    // Both the custom text and the CUSTOM relationship are set, so the entity
                    // carries the choice and its text together.
                    fragment.viewModel.newGirl.customRelationship = selected
                    fragment.viewModel.newGirl.relationship = NewGirlEntity.RelationShip.CUSTOM
                    val vm = fragment.viewModel
                    // The custom option is taken to be the last entry; an empty option list throws
                    // here.
                    val list = vm.options.toMutableList()
                    val lastIndex = list.lastIndex
                    // Only the title and the enabled flag change; copy keeps every other field of
                    // the last option.
                    val entity = list[list.lastIndex]
                    list.set(
                        lastIndex,
                        entity.copy(
                            titleRu = selected.replaceFirstChar {
                                // Only the first character is title-cased, in the default locale:
                                // "best friend" becomes "Best friend", and text already starting
                                // with a capital is unchanged.
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            },
                            isEnabled = true
                        )
                    )
                    // A new list is assigned instead of changing the old one in place, so the
                    // property setter runs.
                    vm.options = list
                    // The toolbar is refreshed after the entity is updated and the new options are
                    // assigned.
                    fragment.updateToolbar()
                }
                (extra as RelationshipViewHolder).binding.customRelationshipText.setText(selected)
                // The row text is set to the selected text as entered, not the capitalised title,
                // and then every row is redrawn.
                adapter.notifyDataSetChanged()
            }
        }
}
