/*
 * Extensions that dispatch on MultiCallback's kind, treating target as that kind's object and the
 * argument as its input. onLibraryError settles finished work: kind 0 publishes an error to a
 * DataStore's downstream flow and frees the store's file path, and kind 4 completes a WorkManager
 * future from the outcome. invokeLibrary sends kinds 0 and 4 there and otherwise answers a
 * navigation, WorkInfo or serialization request with a value. The last three extensions forward a
 * chosen product to a paywall controller, apply a personality list selection and refresh a
 * character preview. Every cast is unchecked, so a kind paired with the wrong target throws
 * ClassCastException.
 */
package app.dispatch

import androidx.datastore.core.Final
import androidx.datastore.core.SingleProcessDataStore
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.fragment.FragmentNavigator
import androidx.work.JobListenableFuture
import androidx.work.WorkInfo
import app.ui.PaywallController
import com.google.android.gms.internal.play_billing.InternalChecks
import java.util.concurrent.CancellationException
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import observers.ObserverCallback
import com.caltalia.sdk.domain.CaltaliaProduct
import androidx.lifecycle.lifecycleScope
import app.ui.chips.OptionItem
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.character_customization.CharacterCustomizationFragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.personality.Personality2Fragment
import kotlinx.coroutines.launch

/*
 * Branches that the minifier had merged into MultiCallback, moved out unchanged: the library internals
 * (DataStore's, WorkManager's, Navigation's, Play Billing's and kotlinx.serialization's own callbacks,
 * which read those libraries' private members), a WorkInfo observer that reads its output through a
 * minified Data getter with no key (kind 6), and the plan switch of another version's paywall sheet
 * (this version's PaywallController has no plan switcher and selects through its own lambda). Nothing in
 * the app creates these kinds; this file stays out of the build.
 */
internal fun MultiCallback.onLibraryError(e: Throwable?) {
        when (kind) {
            // The error goes to the downstream flow before the path is freed, so readers see the
            // final state; the lock guards the shared active-file set.
            0 -> {
                if (e != null) {
                    (target as SingleProcessDataStore<Any?>).downstreamFlow.value = Final(e)
                }
                // The path leaves the active-file set even when e is null, so a normal completion
                // frees it too.
                val store = target as SingleProcessDataStore<Any?>
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    SingleProcessDataStore.activeFiles.remove(store.file.absolutePath)
                }
            }
            // On normal completion the underlying future must already be done; a cancellation is
            // passed through with interrupt, and any other error is unwrapped to its cause when
            // one exists.
            4 -> {
                val future = target as JobListenableFuture<*>
                if (e == null) {
                    // require throws IllegalArgumentException if the underlying future has not
                    // finished yet.
                    require(future.underlying.isDone)
                } else if (e is CancellationException) {
                    future.underlying.cancel(true)
                } else {
                    // For example, an error whose cause is an IOException sets that IOException,
                    // while an error with no cause is set unchanged.
                    future.underlying.setException(e.cause ?: e)
                }
            }
            else -> {
                // Any unhandled kind reports the target and then always throws, so onError never
                // returns for it.
                InternalChecks.fail(target)
                throw NullPointerException()
            }
        }
}

internal fun MultiCallback.invokeLibrary(it: Any?): Any? {
        when (kind) {
            // Kinds 0 and 4 forward the argument as a nullable Throwable and return Unit, and an
            // argument of any other type fails the cast.
            0 -> {
                onLibraryError(it as Throwable?)
                return Unit
            }

            4 -> {
                onLibraryError(it as Throwable?)
                return Unit
            }

            2 -> {
                val keyword = it as String
                val deepLink = target as NavDeepLink
                val pathArgs = deepLink.pathArgs
                val queryArgNames = ArrayList<String>()
                // Argument names are gathered from every query entry, since one entry can declare
                // several names.
                for (query in deepLink.queryArgsMap.values) {
                    queryArgNames.addAll(query.arguments)
                }
                // Returns true when the keyword is not any query, path or fragment argument name,
                // so a name taken by the link is rejected.
                val argumentNames = queryArgNames + pathArgs
                // Example: a link with path argument id and query argument q gives false for id
                // and for q, and true for name.
                return !(deepLink.fragArgs + argumentNames).contains(keyword)
            }
            // Kind 3 returns a new ObserverCallback built with tag 2 around the navigator and the
            // entry, and nothing here registers it.
            3 -> {
                val entry = it as NavBackStackEntry
                return ObserverCallback(target as FragmentNavigator, 2, entry)
            }
            6 -> {
                // Only a non-null WorkInfo in the SUCCEEDED state reaches the target. A null,
                // running, failed or cancelled state just returns Unit.
                val state = it as WorkInfo?
                if (state != null && state.state == WorkInfo.State.SUCCEEDED) {
                    (target as (Int, Boolean) -> Any?).invoke(state.outputData.readInt(999), true)
                }
                return Unit
            }
            // Both lists are read at the same index, so that index must be valid in each of them.
            27 -> {
                val index = (it as Number).toInt()
                val descriptor = target as SerialDescriptorImpl
                // Index must be within the element list; for example index 0 might render "name:
                // kotlin.String".
                return "${descriptor.elementNames[index]}: ${descriptor.elementDescriptors[index].serialName}"
            }
            else -> {
                val builder = it as ClassSerialDescriptorBuilder
                // Any other kind copies the ObjectSerializer's _annotations into the builder,
                // replacing whatever annotations the builder held before.
                builder.annotations = (target as ObjectSerializer<*>)._annotations
                return Unit
            }
        }
}

internal fun MultiCallback.onOtherProductSelected(it: CaltaliaProduct) {
        when (kind) {
            else -> {
                // Every kind takes this path. The product is stored before switchPlans runs, so
                // code that reads selectedProduct during that call sees the new choice.
                val controller = target as PaywallController
                controller.selectedProduct = it
                controller.planSwitcher.switchPlans(controller.binding, it)
            }
        }
}

/*
 * Kinds 11 (another version's personality list: an adapter of OptionItem, a paywall bottom sheet, the parent
 * screen's description and icon) and 7 (a character-preview refresh), moved out of MultiCallback unchanged: the
 * app creates neither kind and this version's fragments lack those members.
 */
internal fun MultiCallback.onOtherVersionItemSelected(it: Int) {
        when (kind) {
            11 -> {
                val fragment = target as Personality2Fragment
                // it is the tapped position, and a position outside adapter.items throws before
                // any state changes.
                val item = (fragment.adapter.items[it]) as OptionItem
                // A locked option opens the paywall and returns early, so the selection,
                // description and icon stay unchanged.
                if (item.locked) {
                    // lifecycleScope belongs to the fragment, so the launched paywall call is
                    // cancelled if the fragment is destroyed first.
                    fragment.lifecycleScope.launch { fragment.showPaywallBottomSheet() }
                    return
                }
                // The selection index is stored before the description is shown, so the parent
                // screen reflects the tapped item.
                fragment.adapter.selectedIndex = it
                fragment.showDescription(true)
                // Matching is exact and case-sensitive. For example, Passionate shows the nympho
                // description and icon, while jester, or any unlisted name, shows its own text
                // with the caregiver icon.
                val personality = item.content
                // The strings come from the application context, so this lookup does not need the
                // fragment to be attached.
                val context = MyApp.instance.applicationContext
                // Unknown personalities show their own name as description
                val description =
                    when (personality) {
                        "Jester" -> context.getString(R.string.jester_description)
                        "Passionate" -> context.getString(R.string.nympho_description)
                        "Temptress" -> context.getString(R.string.temptress_description)
                        "Experimenter" -> context.getString(R.string.experimenter_description)
                        "Submissive" -> context.getString(R.string.submissive_description)
                        "Mean" -> context.getString(R.string.mean_description)
                        "Sage" -> context.getString(R.string.sage_description)
                        "Lover" -> context.getString(R.string.lover_description)
                        "Innocent" -> context.getString(R.string.innocent_description)
                        "Confident" -> context.getString(R.string.confident_description)
                        "Dominant" -> context.getString(R.string.dominant_description)
                        "Caregiver" -> context.getString(R.string.caregiver_description)
                        else -> personality
                    }
                // The parent screen's binding must be non-null here, or the double-bang throws;
                // this path relies on the view still existing.
                fragment.parentScreen().binding!!.tvDescription.text = description
                // The icon keys must stay in step with the description keys above; an unknown name
                // falls back to the caregiver icon while its text stays the raw name.
                val imageRes =
                    when (personality) {
                        "Jester" -> R.drawable.ic_per_jester
                        "Passionate" -> R.drawable.ic_per_nympho
                        "Temptress" -> R.drawable.ic_per_temptress
                        "Experimenter" -> R.drawable.ic_per_experimenter
                        "Submissive" -> R.drawable.ic_per_submissive
                        "Mean" -> R.drawable.ice_per_mean
                        "Sage" -> R.drawable.ic_per_sage
                        "Lover" -> R.drawable.ic_per_lover
                        "Innocent" -> R.drawable.ic_per_innocent
                        "Confident" -> R.drawable.ic_per_confident
                        "Dominant" -> R.drawable.ic_per_dominant
                        "Caregiver" -> R.drawable.ic_per_caregiver
                        else -> R.drawable.ic_per_caregiver // Default to caregiver
                    }
                fragment.parentScreen().binding!!.ivIcon.setImageResource(imageRes)
            }

        }
}

internal fun MultiCallback.invokeOtherVersion(p0: String) {
        when (kind) {
            // Only kind 7 has a branch, so any other kind ignores the call and its text.
            7 -> {
                val fragment = target as CharacterCustomizationFragment
                // The preview refresh ignores the text and runs in the fragment's lifecycle scope,
                // so it is cancelled with the view.
                fragment.lifecycleScope.launch { fragment.updateCharacterPreview() }
            }
        }
}
