package app.core

import android.app.Application
import android.content.Context
import app.misc.AppPrefs
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.database.CharacterFreeMessagesDao
import com.lordetix.zenvato.domain.repositories.ChatRepository
import com.lordetix.zenvato.domain.repositories.CreateGirlRepository
import com.lordetix.zenvato.domain.repositories.GalleryRepository
import com.lordetix.zenvato.domain.repositories.HudRepository
import com.lordetix.zenvato.domain.repositories.InAppNotificationRepository
import com.lordetix.zenvato.domain.repositories.NotificationRepositoryHolder
import com.lordetix.zenvato.domain.repositories.RatingRepository
import com.lordetix.zenvato.domain.repositories.UserRepository
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.usecases.ApplicationUseCase
import com.lordetix.zenvato.domain.usecases.ChatUseCase
import com.lordetix.zenvato.domain.usecases.ChatHistoryUseCase
import com.lordetix.zenvato.domain.usecases.CharactersUseCase
import com.lordetix.zenvato.domain.usecases.CreateGirlUseCase
import com.lordetix.zenvato.domain.usecases.DataSourceHolder
import com.lordetix.zenvato.domain.usecases.ImagesForCreationUseCase
import com.lordetix.zenvato.domain.usecases.InAppNotificationUseCase
import com.lordetix.zenvato.domain.usecases.RatingUseCase
import app.onboarding.WelcomeViewModel
import app.settings.HudViewModel
import app.viewmodel.CoinsInToolbarViewModel
import app.profile.ProfileViewModel
import app.shop.ShopViewModel

class ComponentProvider(
    private val provider: javax.inject.Provider<*>,
    private val switchId: Int,
) : javax.inject.Provider<Any?> {
    /**
     * Each switch id maps to one type; the wrapped provider must return exactly the type cast for
     * that id, or a ClassCastException is thrown.
     */
    override fun get(): Any? {
        // Every call builds a new instance except ids 9 and 7 to 13, which return the provider's
        // Application or a DAO from AppDatabase.getInstance.
        return when(switchId) {
            0 -> BitmapSaver(provider.get() as Context)
            1 -> FreeMessageTracker(provider.get() as CharacterFreeMessagesDao)
            2 -> AppContextHolder(provider.get() as Application)
            3 -> AppStateTracker(provider.get() as Application)
            4 -> IntegritySession(provider.get() as Context)
            5 -> RateAppStore(provider.get() as Context)
            6 -> AppPrefs(provider.get() as Application)
            // Ids 7 to 13 all derive from the same Application and differ only in which DAO they
            // take from the database.
            7 -> AppDatabase.getInstance(provider.get() as Application).characterFreeMessagesDao()
            8 -> AppDatabase.getInstance(provider.get() as Application).chatHistoryDao()
            9 -> provider.get() as Application
            10 -> AppDatabase.getInstance(provider.get() as Application).girlCreateDao()
            11 -> AppDatabase.getInstance(provider.get() as Application).openImagesDao()
            12 -> AppDatabase.getInstance(provider.get() as Application).openTomorrowGalleryDao()
            13 -> AppDatabase.getInstance(provider.get() as Application).userDao()
            // Ids 25 to 27 share the same constructor argument type but build different view
            // models, so the id alone selects the type.
            14 -> CaltaLiaUseCase(provider.get() as HudRepository)
            15 -> ChatUseCase(provider.get() as ChatRepository)
            16 -> CreateGirlUseCase(provider.get() as CreateGirlRepository)
            17 -> ApplicationUseCase(provider.get() as AppContextHolder)
            18 -> DataSourceHolder(provider.get() as GalleryRepository)
            19 -> CharactersUseCase(provider.get() as NotificationRepositoryHolder)
            20 -> ChatHistoryUseCase(provider.get() as ChatHistoryRepository)
            21 -> ImagesForCreationUseCase(provider.get() as ImagesRepository)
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
