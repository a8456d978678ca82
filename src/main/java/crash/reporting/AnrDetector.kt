/*
 * Reports application-not-responding states of this app's own process as crash reports. Each call
 * scans the processes the system lists in error state, captures the main thread's current stack as
 * a JSON array of frame strings, and sends a report only when that stack differs from the last one
 * sent and holds an app frame outside the ignored handlers. The last sent stack is kept in the
 * object, so polling the same hang repeatedly reports it once.
 */
package crash.reporting

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.navigation.ReportSubmitter
import org.json.JSONArray
import report.CrashReport
import reportutil.ReportApi
import java.util.concurrent.Executors

object AnrDetector {
    private val uid = Process.myUid()
    val scheduler = Executors.newSingleThreadScheduledExecutor()
    val reportSubmitter = ReportSubmitter(17)
    private var lastStackReport: String = ""

    fun reportAnrs(activityManager: ActivityManager) {
        val processes = activityManager.processesInErrorState ?: return
        for (process in processes) {
            // Only unresponsive entries with this app's uid count; crashes and other apps are
            // skipped.
            if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || process.uid != uid) continue
            val mainThread = Looper.getMainLooper().thread
            val stack = mainThread.stackTrace
            val stackReport = JSONArray()
                .apply { stack?.forEach { frame -> put(frame.toString()) } }
                .toString()

            if (stackReport == lastStackReport) continue

            val appStack = mainThread.stackTrace ?: emptyArray()
            val hasAppFrame = appStack.any { frame ->
                ReportApi.isAppFrame(frame) && !isIgnoredFrame(frame)
            }
            if (!hasAppFrame) continue

            lastStackReport = stackReport
            CrashReport(process.shortMsg, stackReport).send()
        }
    }

    /**
     * Ignores click, item-click and touch methods inside the Facebook app events codeless and
     * suggested-events packages.
     */
    private fun isIgnoredFrame(frame: StackTraceElement): Boolean {
        val fbEvents = frame.className.run { contains("com.facebook.appevents.codeless") || contains("com.facebook.appevents.suggestedevents") }
        if (fbEvents && frame.methodName.run { contains("onClick") || contains("onItemClick") || contains("onTouch") }) {
            return true
        }
        return false
    }
}
