/*
 * Supplies the data-layer bindings of the application component: it maps each domain repository
 * interface to its implementation and, in the companion object, provides the Context, the
 * Retrofit-based API clients, the Firestore instance and the database daos those implementations
 * depend on. Every binding here is marked @ApplicationScope, so each is created at most once per
 * component and then shared by everything that asks for it. The daos and Context all come from the
 * Application passed to the component factory.
 */
package com.lordetix.zenvato.di

import android.app.Application
import android.content.Context

import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.database.CharacterFreeMessagesDao
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.database.OpenCharactersDao
import com.lordetix.zenvato.data.database.OpenImagesDao
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDao
import com.lordetix.zenvato.data.database.WidgetCharacterDao
import com.lordetix.zenvato.data.network.ApiService
import com.lordetix.zenvato.data.network.RetrofitInstance
import com.lordetix.zenvato.data.network.ai_generate_apis.RetrofitBuilder
import com.lordetix.zenvato.data.network.ai_generate_apis.dezgo.DezgoApi
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi
import com.lordetix.zenvato.data.repositoriesimpl.AiRepositoryNew2Impl
import com.lordetix.zenvato.data.repositoriesimpl.CaltaLiaRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.FileUtilsRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.FreeMessageRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.GalleryImageRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.GalleryRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.GetCharactersRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.ImageForBillingPageImpl
import com.lordetix.zenvato.data.repositoriesimpl.ImagesForCreationRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.RatingRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.RewardAdRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.SelectCharactersRepositoryImpl
import com.lordetix.zenvato.domain.repositories.AiRepository
import com.lordetix.zenvato.domain.repositories.CaltaLiaRepository
import com.lordetix.zenvato.domain.repositories.ChatRepository
import com.lordetix.zenvato.domain.repositories.FileUtilsRepository
import com.lordetix.zenvato.domain.repositories.FreeMessageRepository
import com.lordetix.zenvato.domain.repositories.GalleryImageRepository
import com.lordetix.zenvato.domain.repositories.GalleryRepository
import com.lordetix.zenvato.domain.repositories.GetCharactersRepository
import com.lordetix.zenvato.domain.repositories.ImageForBillingPageRepository
import com.lordetix.zenvato.domain.repositories.ImagesForCreationRepository
import com.lordetix.zenvato.domain.repositories.RatingRepository
import com.lordetix.zenvato.domain.repositories.RewardAdRepository
import com.lordetix.zenvato.domain.repositories.SelectCharactersRepository
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface DataModule {

    @Binds
    @ApplicationScope
    fun bindRatingRepository(impl: RatingRepositoryImpl): RatingRepository

    @Binds
    @ApplicationScope
    fun bindCaltaLiaRepository(impl: CaltaLiaRepositoryImpl): CaltaLiaRepository

    @Binds
    @ApplicationScope
    fun bindAiRepository(impl: AiRepositoryNew2Impl): AiRepository

    @Binds
    @ApplicationScope
    fun bindChatRepository(impl: ChatRepositoryImpl): ChatRepository

    @Binds
    @ApplicationScope
    fun bindSelectCharactersRepository(impl: SelectCharactersRepositoryImpl): SelectCharactersRepository

    @Binds
    @ApplicationScope
    fun bindGetCharactersRepository(impl: GetCharactersRepositoryImpl): GetCharactersRepository

    @Binds
    @ApplicationScope
    fun bindGalleryRepository(impl: GalleryRepositoryImpl): GalleryRepository

    @Binds
    @ApplicationScope
    fun bindGalleryImageRepository(impl: GalleryImageRepositoryImpl): GalleryImageRepository

    @Binds
    @ApplicationScope
    fun bindFileUtilsRepository(impl: FileUtilsRepositoryImpl): FileUtilsRepository

    @Binds
    @ApplicationScope
    fun bindImageForBillingPageRepository(impl: ImageForBillingPageImpl): ImageForBillingPageRepository

    @Binds
    @ApplicationScope
    fun bindImagesForCreationRepository(impl: ImagesForCreationRepositoryImpl): ImagesForCreationRepository

    @Binds
    @ApplicationScope
    fun bindFreeMessageRepository(impl: FreeMessageRepositoryImpl): FreeMessageRepository

    @Binds
    @ApplicationScope
    fun bindRewardAdRepository(impl: RewardAdRepositoryImpl): RewardAdRepository



    companion object {

        /**
         * Returning the Application as Context means any class that injects Context receives the
         * application-wide context, never an Activity, so scoped singletons holding it are not
         * tied to a screen's lifetime.
         */
        @ApplicationScope
        @Provides
        fun provideContext(application: Application): Context {
            return application
        }

        /**
         * Builds a client for DiffusionApi against a fixed base URL; because the binding is
         * scoped, RetrofitBuilder.build runs once per component and later requests reuse the same
         * client.
         */
        @ApplicationScope
        @Provides
        fun provideDiffusionApi(): DiffusionApi {
            return RetrofitBuilder(DiffusionApi::class.java, "https://stablediffusionapi.com/api/v3/").build()
        }
        @ApplicationScope
        @Provides
        fun provideDezgoApi(): DezgoApi {
            return RetrofitBuilder(DezgoApi::class.java, "https://dezgo.p.rapidapi.com/").build()
        }

        /**
         * The scope caches whatever RetrofitInstance.connectToApiService yields on the first
         * request.
         */
        @ApplicationScope
        @Provides
        fun provideConnectToApiService(): ApiService {
            return RetrofitInstance.connectToApiService
        }

        /**
         * Firebase.firestore gives the Firestore instance of the default Firebase app, which must
         * already be initialized when this is first requested.
         */
        @ApplicationScope
        @Provides
        fun provideFirestore(): FirebaseFirestore {
            return Firebase.firestore
        }

        /**
         * Each dao provider asks AppDatabase.getInstance for the database and takes one dao from
         * it; scoping means each provider body runs at most once per component, so every class
         * receives the same dao object.
         */
        @ApplicationScope
        @Provides
        fun provideGirlCreateDao(application: Application): GirlCreateDao {
            return AppDatabase.getInstance(application).girlCreateDao()
        }

        @ApplicationScope
        @Provides
        fun provideCharacterFreeMessagesDao(application: Application): CharacterFreeMessagesDao {
            return AppDatabase.getInstance(application).characterFreeMessagesDao()
        }

        @ApplicationScope
        @Provides
        fun provideOpenTomorrowGalleryDao(application: Application): OpenTomorrowGalleryDao {
            return AppDatabase.getInstance(application).openTomorrowGalleryDao()
        }

        @ApplicationScope
        @Provides
        fun provideChatHistoryDao(application: Application): ChatHistoryDao {
            return AppDatabase.getInstance(application).chatHistoryDao()
        }

        @ApplicationScope
        @Provides
        fun provideOpenImagesDao(application: Application): OpenImagesDao {
            return AppDatabase.getInstance(application).openImagesDao()
        }

        @ApplicationScope
        @Provides
        fun provideOpenCharactersDao(application: Application): OpenCharactersDao {
            return AppDatabase.getInstance(application).openCharactersDao()
        }

        @ApplicationScope
        @Provides
        fun provideWidgetCharacterDao(application: Application): WidgetCharacterDao {
            return AppDatabase.getInstance(application).widgetCharacterDao()
        }
    }


}
