/*
 * Builds one dependency per switchId, taking its single input from the wrapped provider and
 * casting that input to the type the target needs. Ids 0 to 6 construct core and preference
 * objects from a Context or Application. Ids 7, 8 and 10 to 13 return DAOs from
 * AppDatabase.getInstance, and id 9 returns the Application itself. Ids 14 to 23 build use cases
 * and ids 24 to 27 build view models. Every id outside 0 to 27, including negatives, builds a
 * WelcomeViewModel. Each get() calls the wrapped provider again before building its result.
 */
package app.core

import android.app.Application
import android.content.Context
import app.misc.AppPrefs
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.database.CharacterFreeMessagesDao
import com.lordetix.zenvato.domain.repositories.ChatRepository
import app.domain.AiRepository
import app.domain.AppHudRepository
import com.lordetix.zenvato.domain.repositories.GalleryRepository
import app.domain.InAppNotificationRepository
import app.domain.NotificationRepositoryHolder
import com.lordetix.zenvato.domain.repositories.RatingRepository
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.usecases.BillingImageUseCase
import app.usecases.CaltaLiaUseCase
import app.usecases.ChatUseCase
import app.usecases.CharactersUseCase
import app.usecases.CreateGirlUseCase
import app.usecases.DataSourceHolder
import app.usecases.GalleryImageUseCase
import app.usecases.ImagesForCreationUseCase
import app.usecases.InAppNotificationUseCase
import app.usecases.RatingUseCase
import app.onboarding.WelcomeViewModel
import app.settings.HudViewModel
import coins.toolbar.CoinsInToolbarViewModel
import app.profile.ProfileViewModel
import app.shop.ShopViewModel

/**
 * The wrapped provider must yield the exact type its id casts to. Pairing it with the wrong id
 * fails with ClassCastException on get(), not at construction.
 */
class ComponentProvider(
    private val provider: javax.inject.Provider<*>,
    private val switchId: Int,
) : javax.inject.Provider<Any?> {
    override fun get(): Any? {
        // For example, switchId 17 expects an AppContextHolder and returns a GalleryImageUseCase,
        // while 28 or -1 falls through to the WelcomeViewModel branch.
        return when(switchId) {
            0 -> BitmapSaver(provider.get() as Context)
            1 -> FreeMessageTracker(provider.get() as CharacterFreeMessagesDao)
            2 -> AppContextHolder(provider.get() as Application)
            3 -> NotificationConfig(provider.get() as Application)
            4 -> IntegritySession(provider.get() as Context)
            5 -> RateAppStore(provider.get() as Context)
            6 -> AppPrefs(provider.get() as Application)
            // These DAO cases go through AppDatabase.getInstance with the provided Application.
            // The result is the DAO object, not a wrapper.
            7 -> AppDatabase.getInstance(provider.get() as Application).characterFreeMessagesDao()
            8 -> AppDatabase.getInstance(provider.get() as Application).chatHistoryDao()
            // Returns the provided object unchanged after the cast, so a non-Application fails
            // here.
            9 -> provider.get() as Application
            10 -> AppDatabase.getInstance(provider.get() as Application).girlCreateDao()
            11 -> AppDatabase.getInstance(provider.get() as Application).openImagesDao()
            12 -> AppDatabase.getInstance(provider.get() as Application).openTomorrowGalleryDao()
            13 -> AppDatabase.getInstance(provider.get() as Application).userDao()
            14 -> CaltaLiaUseCase(provider.get() as AppHudRepository)
            15 -> ChatUseCase(provider.get() as ChatRepository)
            16 -> CreateGirlUseCase(provider.get() as AiRepository)
            17 -> GalleryImageUseCase(provider.get() as AppContextHolder)
            18 -> DataSourceHolder(provider.get() as GalleryRepository)
            19 -> CharactersUseCase(provider.get() as NotificationRepositoryHolder)
            20 -> BillingImageUseCase(provider.get() as PaywallImageList)
            21 -> ImagesForCreationUseCase(provider.get() as AvatarUrlBuilder)
            22 -> InAppNotificationUseCase(provider.get() as InAppNotificationRepository)
            23 -> RatingUseCase(provider.get() as RatingRepository)
            24 -> CoinsInToolbarViewModel(provider.get() as UserRepository)
            25 -> ShopViewModel(provider.get() as CaltaLiaUseCase)
            26 -> HudViewModel(provider.get() as CaltaLiaUseCase)
            27 -> ProfileViewModel(provider.get() as CaltaLiaUseCase)
            else -> WelcomeViewModel(provider.get() as UserRepository)
        }
    }
}
