/*
 * Runs one of four jobs in run(), picked by type, with the four inputs passed as Any and cast back
 * inside the chosen branch. Type 0 cancels a work id on a list of schedulers and schedules them
 * again. Type 1 predicts an app event for a view from its features and the app name. Type 2 hands
 * a transport event to a registered backend and reports the outcome to a callback, and any other
 * type passes a task's result to a handler.
 */
package app.workdb

import android.content.Context
import androidx.work.impl.WorkDatabase
import com.google.android.gms.internal.measurement.v4_2
import app.callbacks.ScheduleCallback
import app.events.EventBinding
import app.events.PredictionHistory
import app.features.ViewFeatures
import app.handlers.ContextTaskHandler
import app.listeners.ResultListener
import app.ml.ModelRunner
import app.ml.ModelTask
import app.remote.RemoteBackend
import app.results.TaskResult
import app.scheduling.EventScheduler
import app.scheduling.SchedulerTask
import app.tasks.TaskSource
import app.storage.WorkSpecId
import app.transport.PendingSync
import app.transport.TransportEvent
import app.sdk.PredictionResultHandler
import parcel.Settings
import support.CommonUtils
import app.work.SchedulerFactory
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.ExecutionException

/**
 *A class that represents a task with a specific type and a set of parameters.
 * @property type The type of the task.
 * @property obj1 The first parameter for the task.
 * @property obj2 The second parameter for the task.
 * @property obj3 The third parameter for the task.
 * @property obj4 The fourth parameter for the task.
 */
class TypedTask(
    val obj1: Any,
    val obj2: Any,
    val obj3: Any,
    val obj4: Any,
    val type: Int
) : Runnable {

    /**
     *Executes the task based on the assigned type.
     */
    override fun run() {
        // Each branch casts obj1..obj4 outside its try block, so a mismatched argument throws
        // ClassCastException out of run().
        when (type) {
            0 -> {
                val workSpecs = obj1 as List<Scheduler>
                val schedulerWorkSpecId = obj2 as WorkSpecId
                val schedulerFactory = obj3 as SchedulerFactory
                val workDatabase = obj4 as WorkDatabase
                // Every scheduler drops the id first, and Schedulers.schedule is reached only
                // after the whole list has been cancelled.
                for (schedulerWorkSpec in workSpecs) {
                    schedulerWorkSpec.cancel(schedulerWorkSpecId.id)
                }
                Schedulers.schedule(schedulerFactory, workDatabase, workSpecs)
            }
            1 -> {
                val viewData = obj1 as JSONObject
                val buttonText = obj2 as String
                val eventBinding = obj3 as EventBinding
                val pathID = obj4 as String
                val attachedViews = EventBinding.attachedViews
                try {
                    val context = Settings.applicationContext()
                    // Any exception while resolving the name yields an empty string, and the
                    // result is lowercased, so "MyApp" becomes "myapp".
                    val appName = try {
                        CommonUtils.ensureSdkInitialized()
                        var name = Settings.applicationName
                        if (name == null) {
                            // Fall back to the label declared in the manifest
                            val applicationInfo = context.applicationInfo
                            val labelRes = applicationInfo.labelRes
                            // A labelRes of 0 means the manifest gave the label as literal text
                            // rather than a string resource, so nonLocalizedLabel is read instead.
                            name = if (labelRes == 0) {
                                applicationInfo.nonLocalizedLabel.toString()
                            } else {
                                context.getString(labelRes)
                            }
                        }
                        name
                    } catch (e: Exception) {
                        ""
                    }.lowercase(Locale.getDefault())
                    val features = ViewFeatures.denseFeatures(appName, viewData)
                    val textFeature = ViewFeatures.textFeature(buttonText, eventBinding.activityName, appName)
                    // When no dense features can be built, nothing is predicted or recorded.
                    if (features != null) {
                        val models = ModelRunner.models
                        // Both inputs are one-element arrays, a batch of one view, so
                        // predictions[0] is this view's event.
                        val predictions = ModelRunner.predict(ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(features), arrayOf(textFeature))
                        if (predictions != null) {
                            val predictedEvent = predictions[0]
                            // The prediction is stored under pathID whatever its value, but only a
                            // value other than "other" reaches PredictionResultHandler.
                            PredictionHistory.addPrediction(pathID, predictedEvent)
                            if (predictedEvent != "other") {
                                val viewsAttached = EventBinding.attachedViews
                                PredictionResultHandler.handle(predictedEvent, buttonText, features)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            2 -> {
                val scheduler = obj1 as EventScheduler
                val eventTransport = obj2 as PendingSync
                val channelListener = obj3 as ScheduleCallback
                val event = obj4 as TransportEvent
                val logger = EventScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(eventTransport.backendName)
                    // An unregistered backend name is reported to the listener as an
                    // IllegalArgumentException and ends run() without scheduling.
                    if (backend == null) {
                        val format = String.format("Transport backend '%s' is not registered", eventTransport.backendName)
                        logger.warning(format)
                        channelListener.onSchedule(IllegalArgumentException(format))
                        return
                    }
                    // The backend decorates the event before SchedulerTask runs in the guard's
                    // critical section, and the listener gets null only after that returns.
                    scheduler.guard.runCriticalSection(SchedulerTask(scheduler, eventTransport, (backend as RemoteBackend).decorate(event), 0))
                    channelListener.onSchedule(null)
                } catch (e: Exception) {
                    // Failures from the lookup or the scheduled task are logged and passed to the
                    // listener instead of thrown.
                    logger.warning("Error scheduling event " + e.message)
                    channelListener.onSchedule(e)
                }
            }
            else -> {
                // Any type besides 0, 1 and 2, such as 3 or -1, lands here.
                val handler = obj1 as ContextTaskHandler
                val executorServiceTaskRunner = obj2 as TaskSource
                val context = obj3 as Context
                val listener = obj4 as ResultListener
                try {
                    // The task source's task goes through v4_2.a and is cast to TaskResult before
                    // the handler gets it with the context and listener.
                    handler.process(context, v4_2.a(executorServiceTaskRunner.task) as TaskResult, listener)
                } catch (e: InterruptedException) {
                    // Only InterruptedException and ExecutionException are rewrapped as
                    // RuntimeException, and other exceptions leave run() unchanged.
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
