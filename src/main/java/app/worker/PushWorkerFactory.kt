/*
 * Supplies one worker instance per call, choosing the worker class only from the workerType fixed
 * at construction. Dependencies are stored as three untyped slots plus a GirlCreateDao. Each
 * branch of createWorker casts the slots back to the types its worker needs. The two public
 * constructors decide what sits in each slot, so their slot order must match those casts.
 */
package app.worker

import android.content.Context
import androidx.work.WorkerParameters
import app.domain.ImageAccessRegistry
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.usecases.ChatUseCase
import app.work.WorkerCreator
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.data.network.ApiServiceBackground
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerPeriodic
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes
import com.lordetix.zenvato.data.utils.workmanager.InAppImageNotificationWorkManager
import androidx.work.ListenableWorker

// workerType selects which worker is created; 4 is the in-app image notification worker
class PushWorkerFactory private constructor(
    private val primaryDependency: Any,
    private val secondaryDependency: Any,
    private val tertiaryDependency: Any,
    private val girlCreateDao: GirlCreateDao,
    private val workerType: Int
) : WorkerCreator {

    /**
     * Fills the slots with the mapper, use case and registry, and pins workerType to 4, so
     * createWorker reaches the else branch, whose casts expect exactly that order.
     */
    constructor(
        girlCreateDao: GirlCreateDao,
        characterMapper: CharacterMapper,
        chatUseCase: ChatUseCase,
        imagesRepository: ImageAccessRegistry
    ) : this(characterMapper, chatUseCase, imagesRepository, girlCreateDao, 4)

    /**
     * Puts the API service, chat DAO and user repository in the slots. workerType must be 0 to 3,
     * since any other value reaches the else branch, where the cast to CharacterMapper fails with
     * ClassCastException.
     */
    constructor(
        apiServiceBackground: ApiServiceBackground,
        girlCreateDao: GirlCreateDao,
        chatDao: ChatHistoryDao,
        userRepository: UserRepository,
        workerType: Int
    ) : this(apiServiceBackground, chatDao, userRepository, girlCreateDao, workerType)

    override fun createWorker(context: Context, workerParameters: WorkerParameters): ListenableWorker {
        return when (workerType) {
            // This numbering differs from PushWorkScheduler's delayType: 0 is the forty-minute
            // worker here but the two-minute one there.
            0 -> PushWorkerFortyMinutes(
                context,
                workerParameters,
                primaryDependency as ApiServiceBackground,
                girlCreateDao,
                secondaryDependency as ChatHistoryDao,
                tertiaryDependency as UserRepository
            )
            // Type 1 builds the periodic worker, which PushWorkScheduler never enqueues.
            1 -> PushWorkerPeriodic(
                context,
                workerParameters,
                primaryDependency as ApiServiceBackground,
                girlCreateDao,
                secondaryDependency as ChatHistoryDao,
                tertiaryDependency as UserRepository
            )
            2 -> PushWorkerTenMinutes(
                context,
                workerParameters,
                primaryDependency as ApiServiceBackground,
                girlCreateDao,
                secondaryDependency as ChatHistoryDao,
                tertiaryDependency as UserRepository
            )
            3 -> PushWorkerTwoMinutes(
                context,
                workerParameters,
                primaryDependency as ApiServiceBackground,
                girlCreateDao,
                secondaryDependency as ChatHistoryDao,
                tertiaryDependency as UserRepository
            )
            else -> {
                InAppImageNotificationWorkManager(
                    context,
                    workerParameters,
                    girlCreateDao,
                    primaryDependency as CharacterMapper,
                    secondaryDependency as ChatUseCase,
                    tertiaryDependency as ImageAccessRegistry
                )
            }
        }
    }
}
