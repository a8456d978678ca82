/*
 * Handles the server's reply to a report upload by deleting the local files of the given reports
 * once the reply has no error and a success flag of true. Both branches take the same steps, so
 * kind does not change the result.
 */
package crash.reporting

import org.json.JSONException
import parcel.ApiResponse
import parcel.ResponseCallback
import report.CrashReport
import reportutil.ReportApi

class ReportUploadCallback(private val kind: Int, private val reports: List<CrashReport>) :
    ResponseCallback {
    override fun onResponse(response: ApiResponse) {
        when (kind) {
            0 -> try {
                // A null JSON body or a false flag keeps the files on disk for the next upload.
                if (response.getError() == null && response.json()
                        ?.getBoolean("success") == true
                ) {
                    for (report in reports) {
                        ReportApi.delete(report.file)
                    }
                }
            } catch (exc: JSONException) {
                // The response has no "success" flag; keep the reports.
            }
            else -> try {
                if (response.getError() == null && response.json()
                        ?.getBoolean("success") == true
                ) {
                    for (report in reports) {
                        ReportApi.delete(report.file)
                    }
                }
            } catch (exc: JSONException) {
                // The response has no "success" flag; keep the reports.
            }
        }
    }
}
