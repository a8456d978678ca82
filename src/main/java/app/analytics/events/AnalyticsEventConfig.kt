/*
 * Holds a global flag and two ordered sets of event names filled from a JSON config, and uses them
 * to start or stop tracking on an activity through EventLoggerHolder's logger. Parsing only adds
 * names, so calling it again merges them with earlier ones. Tracking starts only when the flag,
 * FragmentAction.isEnabled and at least one non-empty set all hold.
 */
package app.analytics.events

import android.app.Activity
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import actions.FragmentAction

object AnalyticsEventConfig {
    @JvmField
    val enabled = AtomicBoolean(false)
    @JvmField
    val productionEvents = LinkedHashSet<String>()
    @JvmField
    val predictionEligibleEvents = LinkedHashSet<String>()

    @JvmStatic
    fun parseEventConfig(configJson: String) {
        // Any parse error is caught and ignored, and names added before the error stay in the
        // sets.
        try {
            val json = JSONObject(configJson)
            if (json.has("production_events")) {
                val productionEventsJSONArray = json.getJSONArray("production_events")
                val productionEventCount = productionEventsJSONArray.length()
                for (i in 0 until productionEventCount) {
                    // LinkedHashSet drops duplicates and keeps first-seen order, so ["a","b","a"]
                    // stores a, then b.
                    productionEvents.add(productionEventsJSONArray.getString(i))
                }
            }
            if (json.has("eligible_for_prediction_events")) {
                val eligibleForPredictionEventsArray =
                    json.getJSONArray("eligible_for_prediction_events")
                val eligibleForPredictionEventsCount = eligibleForPredictionEventsArray.length()

                if (eligibleForPredictionEventsCount > 0) {
                    for (i in 0 until eligibleForPredictionEventsCount) {
                        predictionEligibleEvents.add(eligibleForPredictionEventsArray.getString(i))
                    }
                }
            }
        } catch (e: Exception) { }
    }

    @JvmStatic
    fun checkAndShowAd(activity: Activity) {
        try {
            // Example: flag true and FragmentAction.isEnabled true, but both sets empty, gives
            // false, so stopTracking runs.
            val isEnabled = enabled.get() &&
                    FragmentAction.isEnabled &&
                    (productionEvents.isNotEmpty() || predictionEligibleEvents.isNotEmpty())
            if (isEnabled) {
                EventLoggerHolder.logger.startTracking(activity)
            } else {
                EventLoggerHolder.logger.stopTracking(activity)
            }

        } catch (e: Exception) {
        }
    }

}
