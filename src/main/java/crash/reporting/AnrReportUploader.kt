/*
 * Uploads stored ANR report files unless the reporting policy blocks it. Files from the reports
 * directory are parsed, invalid ones dropped, the rest sorted, and the first five are sent to the
 * anr_reports endpoint with a callback that handles the reply.
 */
package crash.reporting

import app.analytics.ReportFileFilter
import org.json.JSONArray
import policy.ReportingPolicy
import report.CrashReport
import reportutil.ReportApi
import sorting.ReportComparator
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {
    val uploading = AtomicBoolean(false)

    fun sendReports() {
        if (ReportingPolicy.isBlocked()) {
            return
        }
        val reportsDir = ReportApi.reportsDir()
        val reportFiles =
            reportsDir?.listFiles(ReportFileFilter(3)) ?: emptyArray()
        val allReports = reportFiles.map { CrashReport(it) }
        val validReports = allReports.filter { it.isValid }
        val sortedReports = validReports.sortedWith(ReportComparator(1))
        // At most five reports go into one upload
        val batch = JSONArray()
        // minOf shrinks the batch when fewer than five are valid; with none, an empty array is
        // still uploaded.
        for (i in 0 until minOf(sortedReports.size, 5)) {
            batch.put(sortedReports[i])
        }
        ReportApi.upload(
            endpoint = "anr_reports",
            data = batch,
            callback = ReportUploadCallback(0, sortedReports)
        )
    }
}
