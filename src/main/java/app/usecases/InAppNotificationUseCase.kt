package app.usecases

import android.app.Activity
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.core.NotificationConfig
import app.domain.InAppNotificationRepository
import com.lordetix.zenvato.data.utils.workmanager.InAppNotificationWorkManager
import java.util.concurrent.TimeUnit

/**This class represents a use case for in-app notifications,
backed by the provided [InAppNotificationRepository].*/
class InAppNotificationUseCase(val inAppNotificationRepository: InAppNotificationRepository) {

    /**
     * Schedules the character's follow-up message (InAppNotificationWorkManager) for when the
     * in-app notification time range has passed; opening her chat cancels it by the same name.
     */
    fun showNotification(activity: Activity, characterId: Int) {
        val request = OneTimeWorkRequest.Builder(InAppNotificationWorkManager::class.java)
            .setInputData(Data.Builder().putInt("character_id", characterId).build())
            .setInitialDelay(NotificationConfig.inAppNotificationTimeRange, TimeUnit.MINUTES)
            .addTag("InAppNotificationWorkManager")
            .build()
        WorkManager.getInstance(activity).enqueueUniqueWork(
            "InAppNotificationWorkManager$characterId", ExistingWorkPolicy.REPLACE, request
        )
    }
}
