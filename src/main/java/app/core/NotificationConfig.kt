/*
 * Supplies a new ContextDataSource on each access and reads two notification time ranges from
 * remote config.
 */
package app.core

import android.app.Application
import app.config.ConfigValueFetcher
import app.config.RemoteConfigProvider
import app.domain.InAppNotificationRepository
import datasource.ContextDataSource
import com.lordetix.zenvato.data.utils.RemoteConfigHelper

class NotificationConfig(
    private val application: Application
) : InAppNotificationRepository {

    override val dataSource get() = ContextDataSource(application)


    companion object {
        const val notificationCounter: Int = 0

        // These are read once, when the companion object is first used, so later config changes
        // are not seen here.
        val inAppNotificationTimeRange: Long = readLong("IN_APP_NOTIFICATION_TIME_RANGE")
        val inAppNotificationImageTimeRange: Long = readLong("IN_APP_NOTIFICATION_IMAGE_TIME_RANGE")

        // A zero value, or an IllegalStateException from the fetch, falls back to the bundled
        // default for the key, cast to Long.
        private fun readLong(key: String): Long {
            return try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), key).asLong()
                    .takeIf { it != 0L }
                    ?: (RemoteConfigHelper.configDefaults[key] as Long)
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults[key] as Long
            }
        }
    }
}
