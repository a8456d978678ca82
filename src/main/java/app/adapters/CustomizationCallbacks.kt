/*
 * Packs several two-argument callbacks into one Function2 and picks the behaviour by the index
 * given at construction. Each branch casts both arguments, and the held fragment object, to the
 * types it expects. A mismatched type throws ClassCastException. Branches 0 to 3 act on a screen
 * or task and return Unit, while any other index returns an Int.
 */
package app.adapters

import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.presentation.fragments.create_character.character_customization.CharacterCustomizationFragment
import com.lordetix.zenvato.presentation.fragments.main.settings.SettingsFragment
import com.lordetix.zenvato.presentation.fragments.start_screens.user_preferences.UserPreferencesFragment
import f.DeferredTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import s6.Settings
import app.settings.ItemUpdater
import appcontext.AppContextProvider

/**
 * fragment is untyped because each branch reads it as a different type; Lambda(2) declares an
 * arity of two.
 */
class CustomizationCallbacks(
    private val index: Int,
    private val fragment: Any
) : kotlin.jvm.internal.Lambda<Any>(2),
    kotlin.jvm.functions.Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (index) {
            0 -> {
                val enumValue = p1 as CharacterCustomizationEnum
                val value = p2 as Int
                val f = fragment as CharacterCustomizationFragment
                // Only FLIRTY, EMOTIONAL and BEHAVIOR write into newGirl; any other enum value is
                // ignored.
                when (enumValue) {
                    CharacterCustomizationEnum.FLIRTY -> f.viewModel.newGirl.flirty = value
                    CharacterCustomizationEnum.EMOTIONAL -> f.viewModel.newGirl.emotional = value
                    CharacterCustomizationEnum.BEHAVIOR -> f.viewModel.newGirl.behaviour = value
                    else -> {}
                }
                Unit
            }
            1 -> {
                val isEnabled = p1 as Boolean
                val setEnabled = p2 as ItemUpdater
                // Enabling starts two independent coroutines on the fragment's lifecycle scope,
                // both given the same ItemUpdater, so both are cancelled with that scope.
                if (isEnabled) {
                    val f = fragment as SettingsFragment
                    f.lifecycleScope.launch {
                        f.notificationPermissionLoop(setEnabled)
                    }
                    f.lifecycleScope.launch {
                        f.requestNotificationPermission(setEnabled)
                    }
                } else {
                    // Disabling only records false under KEY_PUSHES_ENABLED in private_prefs (mode
                    // 0, private), and apply writes it asynchronously.
                    val sharedPreferences = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
                    sharedPreferences.edit().putBoolean("KEY_PUSHES_ENABLED", false).apply()
                }
                Unit
            }
            2 -> {
                val index = p1 as Int
                val isSelected = p2 as Boolean
                val f = fragment as UserPreferencesFragment
                f.viewModel.preferences[index].selected = isSelected
                Unit
            }
            3 -> {
                // p1 is only type-checked; the task gets the nullable id and the list held in
                // fragment, then goes to the Settings executor.
                p1 as String
                val id = p2 as Int?
                val list = fragment as List<*>
                val task = DeferredTask(id, 26, list)
                try {
                    Settings.getExecutor().execute(task)
                } catch (e: Exception) {
                }
                Unit
            }
            else -> {
                // Other indices take an Int counter and a context element, then look up what the
                // held object's u returns for that element's key.
                val code = p1 as Int
                val networkCallback = p2 as kotlin.coroutines.CoroutineContext.Element
                val key = networkCallback.key
                val callNode = (fragment as df.z_2<*>).u[key]
                // For a Job key, the loop climbs from the given job through parents while the
                // current job is an ef.w_2, stopping at null, at the stored job, or at any other
                // kind of job.
                if (key === Job) {
                    val methodInfo = callNode as Job?
                    val serverCode = networkCallback as Job?
                    var className =
                        serverCode
                    // Walk up through scope coroutines to the nearest real parent job
                    while (true) {
                        val jobExtension = className
                        if (jobExtension == null || jobExtension === methodInfo ||
                            jobExtension !is ef.w_2<*>
                        ) {
                            break
                        }
                        val delegate = className as ze.j1_2
                        className = (ze.j1_2.u.get(delegate) as ze.o_2?)?.parent
                    }
                    val expectedJobExtension = methodInfo
                    // The climb must land exactly on the stored job, and both being null also
                    // counts as a match; otherwise error throws IllegalStateException.
                    if (className !== expectedJobExtension) {
                        error(
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $className, expected child of $expectedJobExtension.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // Example: code 4 with a non-null stored job returns 5, and with no stored job
                    // returns 4.
                    if (expectedJobExtension != null) code + 1 else code
                } else {
                    // For other keys the element must equal the stored one, giving code + 1 (3
                    // becomes 4); a mismatch returns Int.MIN_VALUE.
                    if (networkCallback != callNode) Int.MIN_VALUE else code + 1
                }
            }
        }
    }
}
