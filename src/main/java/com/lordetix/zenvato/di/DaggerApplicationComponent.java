/*
 * Wires the app's object graph. One component is built from the Application and holds Provider
 * fields for repositories, use cases, DAOs, APIs, worker factories and ViewModels. It hands these
 * to App, MainActivity and each fragment through the inject overloads. Construction is a single
 * pass in which initialize links every provider to the providers it depends on, so a later get()
 * resolves the whole chain on demand. Providers wrapped in DoubleCheck hold one object per
 * component, while the rest build a new object per request. Activities and fragments receive a
 * ViewModelFactory backed by a class-to-provider map, and App receives a worker factory backed by
 * a similar map for four push workers.
 */
package com.lordetix.zenvato.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.lordetix.zenvato.App;
import com.lordetix.zenvato.App_MembersInjector;
import com.lordetix.zenvato.data.ads.admob.AdsUtils;
import com.lordetix.zenvato.data.ads.admob.AdsUtils_Factory;
import com.lordetix.zenvato.data.ads.admob.RewardAdManager;
import com.lordetix.zenvato.data.ads.admob.RewardAdManager_Factory;
import com.lordetix.zenvato.data.database.CharacterFreeMessagesDao;
import com.lordetix.zenvato.data.database.ChatHistoryDao;
import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.data.database.OpenImagesDao;
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDao;
import com.lordetix.zenvato.data.factory.ChildWorkerFactory;
import com.lordetix.zenvato.data.factory.NotificationWorkerFactory;
import com.lordetix.zenvato.data.mappers.CharacterMapper_Factory;
import com.lordetix.zenvato.data.mappers.MessageMapper_Factory;
import com.lordetix.zenvato.data.network.ApiService;
import com.lordetix.zenvato.data.network.ChatCommunication;
import com.lordetix.zenvato.data.network.ChatCommunication_Factory;
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi;
import com.lordetix.zenvato.data.notifications.NotificationUseCase;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes_Factory_Factory;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerPeriodic;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerPeriodic_Factory_Factory;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes_Factory_Factory;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes_Factory_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.AiRepositoryNew2Impl;
import com.lordetix.zenvato.data.repositoriesimpl.AiRepositoryNew2Impl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.CaltaLiaRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.CaltaLiaRepositoryImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.FileUtilsRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.FileUtilsRepositoryImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.FreeMessageRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.FreeMessageRepositoryImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.GalleryImageRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.GalleryImageRepositoryImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.GalleryRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.GalleryRepositoryImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.GetCharactersRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.GetCharactersRepositoryImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.ImageForBillingPageImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.ImagesForCreationRepositoryImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.RatingRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.RatingRepositoryImpl_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.RewardAdRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.RewardAdRepositoryImpl_Factory;
import com.lordetix.zenvato.data.utils.AppPreferences;
import com.lordetix.zenvato.data.utils.AppPreferences_Factory;
import com.lordetix.zenvato.domain.repositories.AiRepository;
import com.lordetix.zenvato.domain.repositories.CaltaLiaRepository;
import com.lordetix.zenvato.domain.repositories.ChatRepository;
import com.lordetix.zenvato.domain.repositories.FileUtilsRepository;
import com.lordetix.zenvato.domain.repositories.FreeMessageRepository;
import com.lordetix.zenvato.domain.repositories.GalleryImageRepository;
import com.lordetix.zenvato.domain.repositories.GalleryRepository;
import com.lordetix.zenvato.domain.repositories.GetCharactersRepository;
import com.lordetix.zenvato.domain.repositories.ImageForBillingPageRepository;
import com.lordetix.zenvato.domain.repositories.ImagesForCreationRepository;
import com.lordetix.zenvato.domain.repositories.RatingRepository;
import com.lordetix.zenvato.domain.repositories.RewardAdRepository;
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.ChatUseCase;
import com.lordetix.zenvato.domain.usecases.ChatUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.CreateGirlUseCase;
import com.lordetix.zenvato.domain.usecases.CreateGirlUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.FreeMessageUseCase;
import com.lordetix.zenvato.domain.usecases.FreeMessageUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.GalleryImageUseCase;
import com.lordetix.zenvato.domain.usecases.GalleryImageUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.GalleryUseCase;
import com.lordetix.zenvato.domain.usecases.GalleryUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase;
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.ImageForBillingPageUseCase;
import com.lordetix.zenvato.domain.usecases.ImageForBillingPageUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.ImagesForCreationUseCase;
import com.lordetix.zenvato.domain.usecases.ImagesForCreationUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.RatingUseCase;
import com.lordetix.zenvato.domain.usecases.RatingUseCase_Factory;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase_Factory;
import com.lordetix.zenvato.presentation.MainActivity;
import com.lordetix.zenvato.presentation.MainActivity_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment2;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment2_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment3;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment3_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment4;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment4_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel;
import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.charactercustomization.CharacterCustomizationFragment;
import com.lordetix.zenvato.presentation.fragments.charactercustomization.CharacterCustomizationFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewFragment;
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewViewModel;
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment;
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.chat.ChatViewModel;
import com.lordetix.zenvato.presentation.fragments.chat.ChatViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.choosegirl.ChooseGirlFragment;
import com.lordetix.zenvato.presentation.fragments.choosegirl.ChooseGirlFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel;
import com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.congratulation.CongratulationFragment;
import com.lordetix.zenvato.presentation.fragments.congratulation.CongratulationFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect.CreatePerfectGirlFragment;
import com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect.CreatePerfectGirlFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect.CreatePerfectGirlViewModel;
import com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect.CreatePerfectGirlViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.create_girl.creating.CreatingGirlFragment;
import com.lordetix.zenvato.presentation.fragments.create_girl.creating.CreatingGirlFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.create_girl.creating.CreatingGirlViewModel;
import com.lordetix.zenvato.presentation.fragments.create_girl.creating.CreatingGirlViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.create_girl.creating_result.CreatingGirlResultFragment;
import com.lordetix.zenvato.presentation.fragments.create_girl.creating_result.CreatingGirlResultFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.create_girl.creating_result.CreatingGirlResultViewModel;
import com.lordetix.zenvato.presentation.fragments.create_girl.creating_result.CreatingGirlResultViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.entername.EnterNameFragment;
import com.lordetix.zenvato.presentation.fragments.entername.EnterNameFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryFragment;
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryViewModel;
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.gallery.gallery2.GalleryV2Fragment;
import com.lordetix.zenvato.presentation.fragments.gallery.gallery2.GalleryV2Fragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.gallerycustomization.GalleryCustomizationFragment;
import com.lordetix.zenvato.presentation.fragments.gallerycustomization.GalleryCustomizationFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.galleryimage.GalleryImageFragment;
import com.lordetix.zenvato.presentation.fragments.galleryimage.GalleryImageFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.galleryimage.GalleryImageViewModel;
import com.lordetix.zenvato.presentation.fragments.galleryimage.GalleryImageViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectFragment;
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectViewModel;
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.relationship.RelationshipFragment;
import com.lordetix.zenvato.presentation.fragments.relationship.RelationshipFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.NotificationPermissionHelper;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterFragment;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterViewModel;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.MainNewFragment;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.MainNewFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment;
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.splash.SplashViewModel;
import com.lordetix.zenvato.presentation.fragments.splash.SplashViewModel_Factory;
import com.lordetix.zenvato.presentation.utils.ViewModelFactory;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The suppressions cover the raw Provider casts in the two map-building methods. There a provider
 * of a concrete type is stored under a map value type of Provider<ViewModel> or
 * Provider<ChildWorkerFactory>, which Java generics would otherwise reject because Provider<T> is
 * invariant.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent {
  // The outer class is never instantiated. factory() is the only entry point, and all state lives
  // in ApplicationComponentImpl.
  private DaggerApplicationComponent() {
  }

  // Each call returns a new Factory, and each create() on it builds a separate graph. Two created
  // components would therefore hold two of every DoubleCheck-scoped object, for example two
  // CaltaLiaRepository instances and two FirebaseFirestore handles, with no sharing between them.
  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(Application application) {
      // A null Application fails here with a NullPointerException, before any provider is built,
      // rather than surfacing later inside some get() call deep in a dependency chain.
      Preconditions.checkNotNull(application);
      return new ApplicationComponentImpl(application);
    }
  }

  // Holds the per-application graph. Its provider fields are assigned once, inside initialize, and
  // are not reassigned afterwards. The private helpers below build unscoped objects directly with
  // new, and the inject methods pass those objects into Android classes whose instances are
  // created elsewhere and so cannot receive them through a constructor.
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Read by the helpers that construct AppPreferences and NotificationPermissionHelper directly.
     * Those helpers take the Application itself instead of going through applicationProvider.
     */
    private final Application application;

    /**
     * Returns the same Application instance on every get(). It is the root input for the DAO
     * factories, the ads classes, AppPreferences and several repositories below.
     */
    private Provider<Application> applicationProvider;

    /**
     * Unscoped provider. Nothing reads it except the DoubleCheck wrapper stored in
     * bindCaltaLiaRepositoryProvider, and consumers use that wrapper instead. Every other
     * *ImplProvider field with a bind* partner below follows the same pattern: only the scoped
     * bind* provider is handed on.
     */
    private Provider<CaltaLiaRepositoryImpl> caltaLiaRepositoryImplProvider;

    private Provider<CaltaLiaRepository> bindCaltaLiaRepositoryProvider;

    private Provider<GetCharactersRepositoryImpl> getCharactersRepositoryImplProvider;

    private Provider<GetCharactersRepository> bindGetCharactersRepositoryProvider;

    /**
     * Scoped, so there is one ApiService per component. The same object is shared by the four push
     * worker factories and by ChatRepositoryImpl.
     */
    private Provider<ApiService> provideConnectToApiServiceProvider;

    private Provider<ChatHistoryDao> provideChatHistoryDaoProvider;

    /**
     * Scoped GirlCreateDao. The one object reaches GetCharactersRepositoryImpl, all four push
     * worker factories, SelectCharacterViewModel and ChatViewModel, so all of them read and write
     * through the same DAO instance.
     */
    private Provider<GirlCreateDao> provideGirlCreateDaoProvider;

    /**
     * The four push worker factory providers have no DoubleCheck. They are exposed only through
     * the worker map that App receives, keyed by worker class.
     */
    private Provider<PushWorkerPeriodic.Factory> pushWorkerPeriodicFactoryProvider;

    private Provider<PushWorkerTwoMinutes.Factory> pushWorkerTwoMinutesFactoryProvider;

    private Provider<PushWorkerTenMinutes.Factory> pushWorkerTenMinutesFactoryProvider;

    private Provider<PushWorkerFortyMinutes.Factory> pushWorkerFortyMinutesFactoryProvider;

    private Provider<GetCharactersUseCase> getCharactersUseCaseProvider;

    private Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

    private Provider<AdsUtils> adsUtilsProvider;

    private Provider<RewardAdManager> rewardAdManagerProvider;

    private Provider<RewardAdRepositoryImpl> rewardAdRepositoryImplProvider;

    private Provider<RewardAdRepository> bindRewardAdRepositoryProvider;

    private Provider<RewardAdUseCase> rewardAdUseCaseProvider;

    /**
     * One Firestore handle per component, shared by ChatCommunication, ChatRepositoryImpl and
     * RatingRepositoryImpl.
     */
    private Provider<FirebaseFirestore> provideFirestoreProvider;

    private Provider<ChatCommunication> chatCommunicationProvider;

    private Provider<ChatRepositoryImpl> chatRepositoryImplProvider;

    private Provider<ChatRepository> bindChatRepositoryProvider;

    private Provider<ChatUseCase> chatUseCaseProvider;

    private Provider<CharacterFreeMessagesDao> provideCharacterFreeMessagesDaoProvider;

    private Provider<FreeMessageRepositoryImpl> freeMessageRepositoryImplProvider;

    private Provider<FreeMessageRepository> bindFreeMessageRepositoryProvider;

    private Provider<FreeMessageUseCase> freeMessageUseCaseProvider;

    private Provider<OpenImagesDao> provideOpenImagesDaoProvider;

    /**
     * Unscoped, so each get() yields a new AppPreferences. This provider is separate from
     * appPreferences(), which constructs AppPreferences directly for App and
     * CongratulationFragment.
     */
    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<OpenTomorrowGalleryDao> provideOpenTomorrowGalleryDaoProvider;

    private Provider<GalleryRepositoryImpl> galleryRepositoryImplProvider;

    private Provider<GalleryRepository> bindGalleryRepositoryProvider;

    private Provider<GalleryUseCase> galleryUseCaseProvider;

    /**
     * The ViewModel providers have no DoubleCheck. Each get() therefore constructs a fresh
     * ViewModel with freshly built use cases, and only the scoped repositories, DAOs and APIs
     * underneath are shared across ViewModels.
     */
    private Provider<SelectCharacterViewModel> selectCharacterViewModelProvider;

    private Provider<RatingRepositoryImpl> ratingRepositoryImplProvider;

    private Provider<RatingRepository> bindRatingRepositoryProvider;

    private Provider<RatingUseCase> ratingUseCaseProvider;

    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<CharacterOverviewViewModel> characterOverviewViewModelProvider;

    private Provider<ImagesForCreationRepository> bindImagesForCreationRepositoryProvider;

    private Provider<ImagesForCreationUseCase> imagesForCreationUseCaseProvider;

    private Provider<ImageForBillingPageRepository> bindImageForBillingPageRepositoryProvider;

    private Provider<ImageForBillingPageUseCase> imageForBillingPageUseCaseProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<BillingViewModel> billingViewModelProvider;

    private Provider<GalleryImageRepositoryImpl> galleryImageRepositoryImplProvider;

    private Provider<GalleryImageRepository> bindGalleryImageRepositoryProvider;

    private Provider<GalleryImageUseCase> galleryImageUseCaseProvider;

    private Provider<GalleryViewModel> galleryViewModelProvider;

    private Provider<GalleryImageViewModel> galleryImageViewModelProvider;

    private Provider<CreateCharacterViewModel> createCharacterViewModelProvider;

    private Provider<CreatePerfectGirlViewModel> createPerfectGirlViewModelProvider;

    /**
     * Scoped Context derived from the Application. Only the AI and file-utils repositories consume
     * it.
     */
    private Provider<Context> provideContextProvider;

    private Provider<DiffusionApi> provideDiffusionApiProvider;

    private Provider<AiRepositoryNew2Impl> aiRepositoryNew2ImplProvider;

    private Provider<AiRepository> bindAiRepositoryProvider;

    private Provider<FileUtilsRepositoryImpl> fileUtilsRepositoryImplProvider;

    private Provider<FileUtilsRepository> bindFileUtilsRepositoryProvider;

    private Provider<CreateGirlUseCase> createGirlUseCaseProvider;

    private Provider<CreatingGirlViewModel> creatingGirlViewModelProvider;

    private Provider<CreatingGirlResultViewModel> creatingGirlResultViewModelProvider;

    private Provider<GalleryTypeSelectViewModel> galleryTypeSelectViewModelProvider;

    /**
     * Fields are assigned in initialize rather than in this constructor, so the provider fields
     * cannot be final. The application field is set before initialize runs, so it is ready for the
     * helper methods once construction returns.
     */
    private ApplicationComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Application applicationParam) {
      // Each factory below receives the value a field holds at that moment. A field therefore has
      // to be assigned before any later line passes it on. Moving a line above the one that sets
      // its inputs would hand null to that factory; for example,
      // GetCharactersRepositoryImpl_Factory reads provideGirlCreateDaoProvider, which is assigned
      // just before it.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.caltaLiaRepositoryImplProvider = CaltaLiaRepositoryImpl_Factory.create(applicationProvider);
      // DoubleCheck wraps the Impl factory so the first get() builds one CaltaLiaRepositoryImpl and
      // every later get() on this component returns that same object, with thread-safe
      // double-checked locking. Providers created with a plain X_Factory.create() and no
      // DoubleCheck build a new object on every get().
      this.bindCaltaLiaRepositoryProvider = DoubleCheck.provider(caltaLiaRepositoryImplProvider);
      this.provideGirlCreateDaoProvider = DoubleCheck.provider(DataModule_Companion_ProvideGirlCreateDaoFactory.create(applicationProvider));
      this.getCharactersRepositoryImplProvider = GetCharactersRepositoryImpl_Factory.create(provideGirlCreateDaoProvider, CharacterMapper_Factory.create());
      this.bindGetCharactersRepositoryProvider = DoubleCheck.provider(getCharactersRepositoryImplProvider);
      // ApiService takes no inputs and is scoped here, so the four worker factories and the chat
      // repository below all share one instance.
      this.provideConnectToApiServiceProvider = DoubleCheck.provider(DataModule_Companion_ProvideConnectToApiServiceFactory.create());
      this.provideChatHistoryDaoProvider = DoubleCheck.provider(DataModule_Companion_ProvideChatHistoryDaoFactory.create(applicationProvider));
      // All four worker factories receive the identical trio of ApiService, GirlCreateDao and
      // ChatHistoryDao. All three are scoped providers set above, so workers of every kind share
      // the same API and DAO objects.
      this.pushWorkerPeriodicFactoryProvider = PushWorkerPeriodic_Factory_Factory.create(provideConnectToApiServiceProvider, provideGirlCreateDaoProvider, provideChatHistoryDaoProvider);
      this.pushWorkerTwoMinutesFactoryProvider = PushWorkerTwoMinutes_Factory_Factory.create(provideConnectToApiServiceProvider, provideGirlCreateDaoProvider, provideChatHistoryDaoProvider);
      this.pushWorkerTenMinutesFactoryProvider = PushWorkerTenMinutes_Factory_Factory.create(provideConnectToApiServiceProvider, provideGirlCreateDaoProvider, provideChatHistoryDaoProvider);
      this.pushWorkerFortyMinutesFactoryProvider = PushWorkerFortyMinutes_Factory_Factory.create(provideConnectToApiServiceProvider, provideGirlCreateDaoProvider, provideChatHistoryDaoProvider);
      // Use cases are unscoped. Each get() wraps a new use case around the single scoped
      // repository, so state held in the repository is visible to every use case built here.
      this.getCharactersUseCaseProvider = GetCharactersUseCase_Factory.create(bindGetCharactersRepositoryProvider);
      this.caltaLiaUseCaseProvider = CaltaLiaUseCase_Factory.create(bindCaltaLiaRepositoryProvider);
      // AdsUtils and RewardAdManager are unscoped. Their only consumer in this component is the
      // scoped reward-ad repository, so a RewardAdManager is requested when that single repository
      // is first built, and later reward-ad use cases reuse that repository.
      this.adsUtilsProvider = AdsUtils_Factory.create(applicationProvider);
      this.rewardAdManagerProvider = RewardAdManager_Factory.create(applicationProvider, adsUtilsProvider);
      this.rewardAdRepositoryImplProvider = RewardAdRepositoryImpl_Factory.create(rewardAdManagerProvider);
      this.bindRewardAdRepositoryProvider = DoubleCheck.provider(rewardAdRepositoryImplProvider);
      this.rewardAdUseCaseProvider = RewardAdUseCase_Factory.create(bindRewardAdRepositoryProvider);
      this.provideFirestoreProvider = DoubleCheck.provider(DataModule_Companion_ProvideFirestoreFactory.create());
      // MessageMapper_Factory.create() is called twice, once for ChatCommunication and once for
      // ChatRepositoryImpl, and neither mapper is scoped here. ChatCommunication is also unscoped,
      // but its only consumer is the scoped chat repository, so it is requested once when that
      // repository is built.
      this.chatCommunicationProvider = ChatCommunication_Factory.create(MessageMapper_Factory.create(), provideFirestoreProvider);
      this.chatRepositoryImplProvider = ChatRepositoryImpl_Factory.create(chatCommunicationProvider, provideFirestoreProvider, provideChatHistoryDaoProvider, MessageMapper_Factory.create(), provideConnectToApiServiceProvider);
      this.bindChatRepositoryProvider = DoubleCheck.provider(chatRepositoryImplProvider);
      this.chatUseCaseProvider = ChatUseCase_Factory.create(bindChatRepositoryProvider);
      this.provideCharacterFreeMessagesDaoProvider = DoubleCheck.provider(DataModule_Companion_ProvideCharacterFreeMessagesDaoFactory.create(applicationProvider));
      this.freeMessageRepositoryImplProvider = FreeMessageRepositoryImpl_Factory.create(provideCharacterFreeMessagesDaoProvider);
      this.bindFreeMessageRepositoryProvider = DoubleCheck.provider(freeMessageRepositoryImplProvider);
      // FreeMessageUseCase reads both the free-message repository and the scoped CaltaLia
      // repository. It therefore sees the same CaltaLiaRepository instance as every other CaltaLia
      // consumer in this component.
      this.freeMessageUseCaseProvider = FreeMessageUseCase_Factory.create(bindFreeMessageRepositoryProvider, bindCaltaLiaRepositoryProvider);
      this.provideOpenImagesDaoProvider = DoubleCheck.provider(DataModule_Companion_ProvideOpenImagesDaoFactory.create(applicationProvider));
      // This unscoped provider feeds GalleryRepositoryImpl, RatingRepositoryImpl and
      // CreateCharacterViewModel. Each of them receives its own AppPreferences object.
      this.appPreferencesProvider = AppPreferences_Factory.create(applicationProvider);
      this.provideOpenTomorrowGalleryDaoProvider = DoubleCheck.provider(DataModule_Companion_ProvideOpenTomorrowGalleryDaoFactory.create(applicationProvider));
      // The gallery repository combines two scoped DAOs with AppPreferences. Because the
      // repository itself is scoped, the AppPreferences it receives is the one requested at its
      // first get(), and that object stays with it for the component's lifetime.
      this.galleryRepositoryImplProvider = GalleryRepositoryImpl_Factory.create(provideOpenImagesDaoProvider, appPreferencesProvider, provideOpenTomorrowGalleryDaoProvider);
      this.bindGalleryRepositoryProvider = DoubleCheck.provider(galleryRepositoryImplProvider);
      this.galleryUseCaseProvider = GalleryUseCase_Factory.create(bindGalleryRepositoryProvider);
      // Besides six use cases, SelectCharacterViewModel receives the scoped GirlCreateDao
      // directly. This is the same object that GetCharactersRepositoryImpl reads.
      this.selectCharacterViewModelProvider = SelectCharacterViewModel_Factory.create(getCharactersUseCaseProvider, caltaLiaUseCaseProvider, rewardAdUseCaseProvider, chatUseCaseProvider, freeMessageUseCaseProvider, galleryUseCaseProvider, provideGirlCreateDaoProvider);
      this.ratingRepositoryImplProvider = RatingRepositoryImpl_Factory.create(provideFirestoreProvider, appPreferencesProvider);
      this.bindRatingRepositoryProvider = DoubleCheck.provider(ratingRepositoryImplProvider);
      this.ratingUseCaseProvider = RatingUseCase_Factory.create(bindRatingRepositoryProvider);
      // ChatViewModel draws on free-message, chat, CaltaLia and rating use cases. It also receives
      // the Application and the scoped GirlCreateDao directly.
      this.chatViewModelProvider = ChatViewModel_Factory.create(freeMessageUseCaseProvider, chatUseCaseProvider, caltaLiaUseCaseProvider, ratingUseCaseProvider, applicationProvider, provideGirlCreateDaoProvider);
      this.characterOverviewViewModelProvider = CharacterOverviewViewModel_Factory.create(caltaLiaUseCaseProvider, getCharactersUseCaseProvider, galleryUseCaseProvider, rewardAdUseCaseProvider, freeMessageUseCaseProvider, chatUseCaseProvider);
      // These two repositories take no dependencies. DoubleCheck makes one of each per component:
      // the images-for-creation repository is shared by Splash and CreateCharacter ViewModels, and
      // the billing-page repository by Splash and Billing ViewModels.
      this.bindImagesForCreationRepositoryProvider = DoubleCheck.provider(ImagesForCreationRepositoryImpl_Factory.create());
      this.imagesForCreationUseCaseProvider = ImagesForCreationUseCase_Factory.create(bindImagesForCreationRepositoryProvider);
      this.bindImageForBillingPageRepositoryProvider = DoubleCheck.provider(ImageForBillingPageImpl_Factory.create());
      this.imageForBillingPageUseCaseProvider = ImageForBillingPageUseCase_Factory.create(bindImageForBillingPageRepositoryProvider);
      this.splashViewModelProvider = SplashViewModel_Factory.create(imagesForCreationUseCaseProvider, getCharactersUseCaseProvider, caltaLiaUseCaseProvider, rewardAdUseCaseProvider, imageForBillingPageUseCaseProvider);
      this.billingViewModelProvider = BillingViewModel_Factory.create(caltaLiaUseCaseProvider, imageForBillingPageUseCaseProvider);
      // GalleryImageRepositoryImpl is built from the Application. Through its use case it reaches
      // both GalleryViewModel and GalleryImageViewModel.
      this.galleryImageRepositoryImplProvider = GalleryImageRepositoryImpl_Factory.create(applicationProvider);
      this.bindGalleryImageRepositoryProvider = DoubleCheck.provider(galleryImageRepositoryImplProvider);
      this.galleryImageUseCaseProvider = GalleryImageUseCase_Factory.create(bindGalleryImageRepositoryProvider);
      this.galleryViewModelProvider = GalleryViewModel_Factory.create(galleryUseCaseProvider, caltaLiaUseCaseProvider, rewardAdUseCaseProvider, getCharactersUseCaseProvider, galleryImageUseCaseProvider);
      this.galleryImageViewModelProvider = GalleryImageViewModel_Factory.create(galleryImageUseCaseProvider, caltaLiaUseCaseProvider);
      // getCharactersUseCaseProvider is passed in two argument positions. Each
      // CreateCharacterViewModel therefore gets two distinct GetCharactersUseCase objects, both
      // wrapping the same scoped GetCharactersRepository.
      this.createCharacterViewModelProvider = CreateCharacterViewModel_Factory.create(getCharactersUseCaseProvider, caltaLiaUseCaseProvider, rewardAdUseCaseProvider, appPreferencesProvider, imagesForCreationUseCaseProvider, getCharactersUseCaseProvider, galleryUseCaseProvider);
      this.createPerfectGirlViewModelProvider = CreatePerfectGirlViewModel_Factory.create(caltaLiaUseCaseProvider);
      this.provideContextProvider = DoubleCheck.provider(DataModule_Companion_ProvideContextFactory.create(applicationProvider));
      this.provideDiffusionApiProvider = DoubleCheck.provider(DataModule_Companion_ProvideDiffusionApiFactory.create());
      // AiRepositoryNew2Impl is bound as the AiRepository. It and the file-utils repository are
      // scoped, and CreateGirlUseCase combines both for CreatingGirlViewModel.
      this.aiRepositoryNew2ImplProvider = AiRepositoryNew2Impl_Factory.create(provideContextProvider, provideDiffusionApiProvider);
      this.bindAiRepositoryProvider = DoubleCheck.provider(aiRepositoryNew2ImplProvider);
      this.fileUtilsRepositoryImplProvider = FileUtilsRepositoryImpl_Factory.create(provideContextProvider);
      this.bindFileUtilsRepositoryProvider = DoubleCheck.provider(fileUtilsRepositoryImplProvider);
      this.createGirlUseCaseProvider = CreateGirlUseCase_Factory.create(bindAiRepositoryProvider, bindFileUtilsRepositoryProvider);
      this.creatingGirlViewModelProvider = CreatingGirlViewModel_Factory.create(createGirlUseCaseProvider);
      this.creatingGirlResultViewModelProvider = CreatingGirlResultViewModel_Factory.create(rewardAdUseCaseProvider, caltaLiaUseCaseProvider);
      // This is the last assignment. After it every provider field is non-null, which the
      // map-building methods rely on because they read the fields directly without checks.
      this.galleryTypeSelectViewModelProvider = GalleryTypeSelectViewModel_Factory.create(caltaLiaUseCaseProvider, rewardAdUseCaseProvider, galleryUseCaseProvider);
    }

    /**
     * Builds a new CaltaLiaUseCase on every call; only the repository inside it is shared. App
     * therefore holds a different use-case object than any ViewModel, while both talk to the same
     * CaltaLiaRepository.
     */
    private CaltaLiaUseCase caltaLiaUseCase() {
      return new CaltaLiaUseCase(bindCaltaLiaRepositoryProvider.get());
    }

    /**
     * Constructs a new AppPreferences from the stored Application on every call, bypassing
     * appPreferencesProvider. As a result App and CongratulationFragment each hold their own
     * object.
     */
    private AppPreferences appPreferences() {
      return new AppPreferences(application);
    }

    /**
     * Returns a new NotificationUseCase per call, built over the scoped GetCharactersRepository.
     * App's notification use case therefore reads through the same repository as the characters
     * use cases inside the ViewModels.
     */
    private NotificationUseCase notificationUseCase() {
      return new NotificationUseCase(bindGetCharactersRepositoryProvider.get());
    }

    /**
     * Builds a new factory around a newly built map each time. Only injectApp calls it.
     */
    private NotificationWorkerFactory notificationWorkerFactory() {
      return new NotificationWorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactory());
    }

    /**
     * Maps each of the four push worker classes to its factory provider. ImmutableMap.of rejects
     * duplicate keys with IllegalArgumentException, so registering a worker class twice fails as
     * soon as App is injected. The values are typed as Provider<ChildWorkerFactory>, so whatever
     * reads the map expects each provider's get() to return a ChildWorkerFactory.
     */
    private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory(
        ) {
      return ImmutableMap.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>of(PushWorkerPeriodic.class, (Provider) pushWorkerPeriodicFactoryProvider, PushWorkerTwoMinutes.class, (Provider) pushWorkerTwoMinutesFactoryProvider, PushWorkerTenMinutes.class, (Provider) pushWorkerTenMinutesFactoryProvider, PushWorkerFortyMinutes.class, (Provider) pushWorkerFortyMinutesFactoryProvider);
    }

    /**
     * Builds a new helper per call from the Application. Each of the three fragments that takes
     * one gets a separate instance.
     */
    private NotificationPermissionHelper notificationPermissionHelper() {
      return new NotificationPermissionHelper(application);
    }

    /**
     * Maps twelve ViewModel classes, each to its provider. builderWithExpectedSize(12) only
     * presizes, so a thirteenth put would still work. build() throws IllegalArgumentException on a
     * duplicate key. To add a ViewModel, assign its provider in initialize, then add a put here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(12).put(SelectCharacterViewModel.class, (Provider) selectCharacterViewModelProvider).put(ChatViewModel.class, (Provider) chatViewModelProvider).put(CharacterOverviewViewModel.class, (Provider) characterOverviewViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(BillingViewModel.class, (Provider) billingViewModelProvider).put(GalleryViewModel.class, (Provider) galleryViewModelProvider).put(GalleryImageViewModel.class, (Provider) galleryImageViewModelProvider).put(CreateCharacterViewModel.class, (Provider) createCharacterViewModelProvider).put(CreatePerfectGirlViewModel.class, (Provider) createPerfectGirlViewModelProvider).put(CreatingGirlViewModel.class, (Provider) creatingGirlViewModelProvider).put(CreatingGirlResultViewModel.class, (Provider) creatingGirlResultViewModelProvider).put(GalleryTypeSelectViewModel.class, (Provider) galleryTypeSelectViewModelProvider).build();
    }

    /**
     * Each call makes a new ViewModelFactory over a new map. The map values are the long-lived
     * provider fields, and each get() on them still builds a new ViewModel.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Makes four injections in order: CaltaLia use case, preferences, notification use case and
     * worker factory. Each argument is built fresh per call, and only the scoped repositories
     * behind the use cases are shared with the rest of the graph.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectCaltaLiaUseCase(instance, caltaLiaUseCase());
      App_MembersInjector.injectAppPreferences(instance, appPreferences());
      App_MembersInjector.injectNotificationUseCase(instance, notificationUseCase());
      App_MembersInjector.injectMyWorkerFactory(instance, notificationWorkerFactory());
      return instance;
    }

    /**
     * MainActivity receives only a ViewModelFactory. Like every other receiver, it gets its own
     * factory object, which is never shared with fragments.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The four billing fragment variants are injected identically, each with a separate
     * ViewModelFactory whose map covers all twelve ViewModels.
     */
    private BillingFragment2 injectBillingFragment2(BillingFragment2 instance) {
      BillingFragment2_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private BillingFragment3 injectBillingFragment3(BillingFragment3 instance) {
      BillingFragment3_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private BillingFragment4 injectBillingFragment4(BillingFragment4 instance) {
      BillingFragment4_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private BillingFragment injectBillingFragment(BillingFragment instance) {
      BillingFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private CharacterCustomizationFragment injectCharacterCustomizationFragment(
        CharacterCustomizationFragment instance) {
      CharacterCustomizationFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private CharacterOverviewFragment injectCharacterOverviewFragment(
        CharacterOverviewFragment instance) {
      CharacterOverviewFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * ChooseGirlFragment, SelectCharacterFragment and MainNewFragment are the only receivers that
     * also get a NotificationPermissionHelper.
     */
    private ChooseGirlFragment injectChooseGirlFragment(ChooseGirlFragment instance) {
      ChooseGirlFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      ChooseGirlFragment_MembersInjector.injectNotificationPermissionHelper(instance, notificationPermissionHelper());
      return instance;
    }

    /**
     * CongratulationFragment takes AppPreferences from appPreferences(). That object is distinct
     * from the one App holds and from those produced by appPreferencesProvider.
     */
    private CongratulationFragment injectCongratulationFragment(CongratulationFragment instance) {
      CongratulationFragment_MembersInjector.injectAppPreferences(instance, appPreferences());
      CongratulationFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private CreatePerfectGirlFragment injectCreatePerfectGirlFragment(
        CreatePerfectGirlFragment instance) {
      CreatePerfectGirlFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private CreatingGirlFragment injectCreatingGirlFragment(CreatingGirlFragment instance) {
      CreatingGirlFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private CreatingGirlResultFragment injectCreatingGirlResultFragment(
        CreatingGirlResultFragment instance) {
      CreatingGirlResultFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private EnterNameFragment injectEnterNameFragment(EnterNameFragment instance) {
      EnterNameFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      GalleryFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Two separate ViewModelFactory objects, each with its own map, are passed through
     * injectFactory and injectFactory2. Both maps point at the same provider fields, so either
     * factory yields the same set of ViewModel classes.
     */
    private GalleryV2Fragment injectGalleryV2Fragment(GalleryV2Fragment instance) {
      GalleryV2Fragment_MembersInjector.injectFactory(instance, viewModelFactory());
      GalleryV2Fragment_MembersInjector.injectFactory2(instance, viewModelFactory());
      return instance;
    }

    private GalleryCustomizationFragment injectGalleryCustomizationFragment(
        GalleryCustomizationFragment instance) {
      GalleryCustomizationFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private GalleryImageFragment injectGalleryImageFragment(GalleryImageFragment instance) {
      GalleryImageFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private GalleryTypeSelectFragment injectGalleryTypeSelectFragment(
        GalleryTypeSelectFragment instance) {
      GalleryTypeSelectFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private RelationshipFragment injectRelationshipFragment(RelationshipFragment instance) {
      RelationshipFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Receives the same pair of objects as ChooseGirlFragment: a ViewModelFactory and a new
     * NotificationPermissionHelper built from the Application.
     */
    private SelectCharacterFragment injectSelectCharacterFragment(
        SelectCharacterFragment instance) {
      SelectCharacterFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      SelectCharacterFragment_MembersInjector.injectNotificationPermissionHelper(instance, notificationPermissionHelper());
      return instance;
    }

    private MainNewFragment injectMainNewFragment(MainNewFragment instance) {
      MainNewFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      MainNewFragment_MembersInjector.injectNotificationPermissionHelper(instance, notificationPermissionHelper());
      return instance;
    }

    /**
     * SplashFragment only needs the ViewModelFactory. SplashViewModel, reached through its map, is
     * the ViewModel that pulls in both image repositories shared above.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      SplashFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The parameter named application is the App instance, not the application field. Each public
     * overload delegates to its matching helper and discards the returned object, and calling
     * inject again on the same target passes it a new set of unscoped objects.
     */
    @Override
    public void inject(App application) {
      injectApp(application);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(BillingFragment2 billingFragment2) {
      injectBillingFragment2(billingFragment2);
    }

    @Override
    public void inject(BillingFragment3 billingFragment3) {
      injectBillingFragment3(billingFragment3);
    }

    @Override
    public void inject(BillingFragment4 billingFragment4) {
      injectBillingFragment4(billingFragment4);
    }

    @Override
    public void inject(BillingFragment billingFragment) {
      injectBillingFragment(billingFragment);
    }

    @Override
    public void inject(CharacterCustomizationFragment characterCustomizationFragment) {
      injectCharacterCustomizationFragment(characterCustomizationFragment);
    }

    @Override
    public void inject(CharacterOverviewFragment characterOverviewFragment) {
      injectCharacterOverviewFragment(characterOverviewFragment);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    /**
     * The overload is chosen by the compile-time type of the argument, so only a reference typed
     * as ChooseGirlFragment reaches the helper that also supplies the permission helper.
     */
    @Override
    public void inject(ChooseGirlFragment choseGirlFragment) {
      injectChooseGirlFragment(choseGirlFragment);
    }

    @Override
    public void inject(CongratulationFragment congratulationFragment) {
      injectCongratulationFragment(congratulationFragment);
    }

    @Override
    public void inject(CreatePerfectGirlFragment createPerfectGirlFragment) {
      injectCreatePerfectGirlFragment(createPerfectGirlFragment);
    }

    @Override
    public void inject(CreatingGirlFragment createGirlFragment) {
      injectCreatingGirlFragment(createGirlFragment);
    }

    @Override
    public void inject(CreatingGirlResultFragment creatingGirlResultFragment) {
      injectCreatingGirlResultFragment(creatingGirlResultFragment);
    }

    @Override
    public void inject(EnterNameFragment enterNameFragment) {
      injectEnterNameFragment(enterNameFragment);
    }

    @Override
    public void inject(GalleryFragment galleryFragment) {
      injectGalleryFragment(galleryFragment);
    }

    /**
     * Despite the parameter name, this overload takes GalleryV2Fragment and routes it to the
     * helper that fills both of its factory slots.
     */
    @Override
    public void inject(GalleryV2Fragment galleryFragment) {
      injectGalleryV2Fragment(galleryFragment);
    }

    @Override
    public void inject(GalleryCustomizationFragment galleryCustomizationFragment) {
      injectGalleryCustomizationFragment(galleryCustomizationFragment);
    }

    @Override
    public void inject(GalleryImageFragment galleryImageFragment) {
      injectGalleryImageFragment(galleryImageFragment);
    }

    @Override
    public void inject(GalleryTypeSelectFragment galleryTypeSelectFragment) {
      injectGalleryTypeSelectFragment(galleryTypeSelectFragment);
    }

    @Override
    public void inject(RelationshipFragment relationshipFragment) {
      injectRelationshipFragment(relationshipFragment);
    }

    /**
     * Routes to the helper that supplies both a ViewModelFactory and a
     * NotificationPermissionHelper.
     */
    @Override
    public void inject(SelectCharacterFragment selectCharacterFragment) {
      injectSelectCharacterFragment(selectCharacterFragment);
    }

    @Override
    public void inject(MainNewFragment mainNewFragment) {
      injectMainNewFragment(mainNewFragment);
    }

    /**
     * This is the last overload. Together the overloads cover App, MainActivity and twenty
     * fragment types, each declared by ApplicationComponent and implemented here.
     */
    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }
  }
}
