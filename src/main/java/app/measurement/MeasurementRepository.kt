/*
 * Wraps the suspend-based MeasurementManager calls in ListenableFuture results for callers that do
 * not use coroutines. Each method builds a fresh CoroutineScope on Dispatchers.Default, starts the
 * call with async and converts the Deferred with asListenableFuture. The future then completes
 * with the call's result or exception, and cancelling it cancels the coroutine. No scope is kept,
 * so calls share no state and cannot be cancelled as a group.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

class MeasurementRepository(val measurementManager: MeasurementManager) {

    fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            measurementManager.registerSource(attributionSource, event)
        }.asListenableFuture()
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            measurementManager.registerTrigger(trigger)
        }.asListenableFuture()
    }

    fun registerWebSource(request: WebSourceRegistrationRequest): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            measurementManager.registerWebSource(request)
        }.asListenableFuture()
    }

    fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            measurementManager.registerWebTrigger(request)
        }.asListenableFuture()
    }

    /**
     * Deletion runs like the registrations, so a failure in the manager surfaces only when the
     * future is read.
     */
    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            measurementManager.deleteRegistrations(deletionRequest)
        }.asListenableFuture()
    }


    /**
     * Completes with the Int status reported by the manager, unlike the other methods, which
     * complete with Unit.
     */
    fun getMeasurementApiStatus(): ListenableFuture<Int> {
        return CoroutineScope(Dispatchers.Default).async {
            measurementManager.getMeasurementApiStatus()
        }.asListenableFuture()
    }
}
