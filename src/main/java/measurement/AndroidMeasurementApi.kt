/*
 * Turns MeasurementManager's callback calls into suspend functions. Each call suspends in
 * suspendCancellableCoroutine and passes the manager a ContinuationReceiver built around the
 * continuation, which resumes the coroutine when the manager reports back. The executor given to
 * every call runs the callback on the thread the manager delivers it on, with no hop to another
 * thread. The manager is looked up once, when the object is built, and then shared by all calls.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import ads.MeasurementApi
import compat.MeasurementRequests
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver
import java.util.concurrent.Executor

internal class AndroidMeasurementApi(context: Context): MeasurementApi() {
    /**
     * Because the property is declared non-null, a null from getSystemService fails here at
     * construction with a NullPointerException.
     */
    private val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * The status Int comes back only through the receiver; the coroutine stays suspended until it
     * is called.
     */
    override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
        measurementManager.getMeasurementApiStatus(Executor { it.run() }, ContinuationReceiver(continuation))
    }


    override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        // The result is typed Any because only completion matters; the function itself returns
        // Unit once resumed.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(uri, inputEvent, Executor { it.run() }, ContinuationReceiver(continuation))
        }
    }

    override suspend fun registerTrigger(trigger: Uri) {
        // The trigger Uri is passed to the manager unchanged, and the call completes like
        // registerSource.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(trigger, Executor { it.run() }, ContinuationReceiver(continuation))
        }
    }

    // The following requests are never handed to the manager; each call ends in a NullPointerException.
    override suspend fun deleteRegistrations(request: DeletionRequest): Unit = suspendCancellableCoroutine {
        MeasurementRequests.deletion()
        throw NullPointerException()
    }

    override suspend fun registerWebSource(request: WebSourceParams): Unit = suspendCancellableCoroutine {
        MeasurementRequests.webSource()
        throw NullPointerException()
    }

    override suspend fun registerWebTrigger(request: WebTriggerParams): Unit = suspendCancellableCoroutine {
        MeasurementRequests.webTrigger()
        throw NullPointerException()
    }

}
