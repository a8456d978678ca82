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
                    require(future.underlying.isDone)
                } else if (e is CancellationException) {
                    future.underlying.cancel(true)
                } else {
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
                for (query in deepLink.queryArgsMap.values) {
                    queryArgNames.addAll(query.arguments)
                }
                // Returns true when the keyword is not any query, path or fragment argument name,
                // so a name taken by the link is rejected.
                val argumentNames = queryArgNames + pathArgs
                return !(deepLink.fragArgs + argumentNames).contains(keyword)
            }
            3 -> {
                val entry = it as NavBackStackEntry
                return ObserverCallback(target as FragmentNavigator, 2, entry)
            }
            6 -> {
                val state = it as WorkInfo?
                if (state != null && state.state == WorkInfo.State.SUCCEEDED) {
                    (target as (Int, Boolean) -> Any?).invoke(state.outputData.readInt(999), true)
                }
                return Unit
            }
            27 -> {
                val index = (it as Number).toInt()
                val descriptor = target as SerialDescriptorImpl
                // Index must be within the element list; for example index 0 might render "name:
                // kotlin.String".
                return "${descriptor.elementNames[index]}: ${descriptor.elementDescriptors[index].serialName}"
            }
            else -> {
                val builder = it as ClassSerialDescriptorBuilder
                builder.annotations = (target as ObjectSerializer<*>)._annotations
                return Unit
            }
        }
}

internal fun MultiCallback.onOtherProductSelected(it: CaltaliaProduct) {
        when (kind) {
            else -> {
                val controller = target as PaywallController
                controller.selectedProduct = it
                controller.planSwitcher.switchPlans(controller.binding, it)
            }
        }
}
