/*
 * Wires the app's object graph by hand in Dagger's style: the constructor creates the provider
 * graph in dependency order and stores it in fields, and the other methods hand out use cases, a
 * class-keyed view model factory, and member injection for fragments. Providers wrapped in
 * DoubleCheck create their object on the first get() and return that same object afterwards, so it
 * is shared by every consumer of this component. The inject methods build ViewModelFactory maps
 * when called, mostly from the domain* methods at the bottom, which create new repositories on
 * each call over the database from AppDatabase.Companion.getInstance. Construction must finish
 * before any other method runs, because they all read fields the constructor fills.
 */
package app.di;

import android.app.Application;

import app.factories.ArgumentFactory;

import javax.inject.Provider;

import com.lordetix.zenvato.MyApp;
import com.lordetix.zenvato.data.mappers.CharacterMapper_Factory;
import com.lordetix.zenvato.data.mappers.MessageMapper_Factory;
import com.lordetix.zenvato.data.network.ChatCommunication_Factory;
import com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect.CreatePerfectGirlViewModel;
import com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect.CreatePerfectGirlViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.girl_generator.creating.CreatingGirlViewModel;
import com.lordetix.zenvato.presentation.fragments.girl_generator.creating.CreatingGirlViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.girl_generator.creating_result.CreatingGirlResultViewModel;
import com.lordetix.zenvato.presentation.fragments.girl_generator.creating_result.CreatingGirlResultViewModel_Factory;
import com.google.common.collect.ImmutableMap;

import app.domain.ImageAccessRegistry;
import com.lordetix.zenvato.domain.repositories.UserRepository;

import app.gallery.GalleryViewModel;

import app.zenvato.loader.ViewModelFactoryImpl;

import gallery.GalleryShareController;

import app.main.helpers.MainViewModel;

import app.chats.list.ChatsViewModel;
import app.chats.list.ChatListViewModelFactory;

import app.chat.ChatViewModel;
import app.chat.RepositoryFactory;

import app.createcharacter.CreateCharacterViewModel;

import app.settings.HudViewModel;

import app.splash.SplashViewModel;

import app.core.ComponentProvider;
import app.core.DependencyFactory;
import app.core.ServiceFactory;
import app.core.ServiceFactory2;

import app.worker.ProvidingFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import app.characters.usecases.PaywallStatusViewModel;
import app.paywall.PaywallViewModel;
import shop.ShopViewModel;
import app.profile.ProfileViewModel;
import coins.toolbar.CoinsInToolbarViewModel;
import app.onboarding.WelcomeViewModel;
import app.username.UserNameViewModel;
import choosegirl.ChooseGirlViewModel;
import subscription.SubscriptionViewModel;
import app.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.data.ads.admob.AdsUtils;
import com.lordetix.zenvato.data.ads.admob.RewardAdManager;
import com.lordetix.zenvato.data.repositoriesimpl.RewardAdRepositoryImpl;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;
import app.core.GalleryItemLoader;
import app.usecases.ChatUseCase;
import com.lordetix.zenvato.data.database.AppDatabase;
import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.data.mappers.CharacterMapper;
import com.lordetix.zenvato.data.repositoriesimpl.CaltaLiaRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.FreeMessageRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.GetCharactersRepositoryImpl;
import com.lordetix.zenvato.domain.usecases.GalleryUseCase;
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase;
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewFragment;
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewViewModel;
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewViewModel_Factory;
import com.lordetix.zenvato.presentation.utils.ViewModelFactory;
import com.lordetix.zenvato.data.repositoriesimpl.ImageForBillingPageImpl;
import com.lordetix.zenvato.domain.usecases.ImageForBillingPageUseCase;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment4;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment4_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel;
import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel_Factory;
import com.lordetix.zenvato.data.repositoriesimpl.ImagesForCreationRepositoryImpl;
import com.lordetix.zenvato.data.utils.AppPreferences;
import com.lordetix.zenvato.domain.usecases.ImagesForCreationUseCase;
import com.lordetix.zenvato.presentation.fragments.charactercustomization.CharacterCustomizationFragment;
import com.lordetix.zenvato.presentation.fragments.charactercustomization.CharacterCustomizationFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.choosegirl.ChooseGirlFragment;
import com.lordetix.zenvato.presentation.fragments.choosegirl.ChooseGirlFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.congratulation.CongratulationFragment;
import com.lordetix.zenvato.presentation.fragments.congratulation.CongratulationFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.entername.EnterNameFragment;
import com.lordetix.zenvato.presentation.fragments.entername.EnterNameFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.gallerycustomization.GalleryCustomizationFragment;
import com.lordetix.zenvato.presentation.fragments.gallerycustomization.GalleryCustomizationFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.relationship.RelationshipFragment;
import com.lordetix.zenvato.presentation.fragments.relationship.RelationshipFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectFragment;
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectViewModel;
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.gallery.gallery2.GalleryV2Fragment;
import com.lordetix.zenvato.presentation.fragments.gallery.gallery2.GalleryV2Fragment_MembersInjector;
import androidx.fragment.app.FragmentActivity;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.NotificationPermissionHelper_Factory;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterFragment;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterFragment_MembersInjector;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterViewModel;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterViewModel_Factory;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.MainNewFragment;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.MainNewFragment_MembersInjector;

/**
 * The fields hold raw Provider types, so each consumer casts what get() returns, and a type
 * mismatch shows up as a ClassCastException only when that get() actually runs.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * The MyApp passed to the constructor, given directly to the repositories, preferences, ad
     * manager and database lookups that are built outside the provider graph.
     */
    public final Application application;
    /**
     * Returns the MyApp instance and is the root input for most ComponentProvider bindings below.
     */
    public Provider appModule;
    public Provider settingsProvider;
    public Provider databaseProvider;
    public Provider preferencesProvider;
    public Provider httpClientProvider;
    public Provider gsonProvider;
    public Provider characterMapperProvider;
    public Provider dispatcherProvider;
    public Provider messageRepositoryProvider;
    public Provider userPreferencesProvider;
    public Provider imageLoaderProvider;
    public Provider clockProvider;
    public Provider chatSocketProvider;
    public Provider billingProvider;
    public Provider eventProvider;

    /**
     * None of these factories is wrapped in DoubleCheck at the field level, so any caching depends
     * on the factory itself or on a scoped provider it wraps; they are kept in fields so later
     * bindings and viewModelFactory() reuse the same factory objects.
     */
    public ArgumentFactory characterRepository;
    public ChatCommunication_Factory chatCommunicationFactory;
    public ComponentProvider messageRepositoryFactory;
    public ProvidingFactory characterFactory;
    public ProvidingFactory generatorFactory;
    public ProvidingFactory creatingFactory;
    public ProvidingFactory resultFactory;
    public ProvidingFactory finishFactory;
    public ServiceFactory chatViewModelFactory;
    public RepositoryFactory navigationHost;
    public ComponentProvider navigationFactory;
    public DependencyFactory lifecycleFactory;
    public ComponentProvider subscriptionFactory;
    public ProvidingFactory dialogFactory;
    public ServiceFactory themeFactory;
    public ProvidingFactory notificationFactory;
    public ComponentProvider analyticsFactory;
    public DependencyFactory storageFactory;
    public ServiceFactory adFactory;
    public ServiceFactory menuFactory;
    public ComponentProvider mapperFactory;
    public ArgumentFactory networkFactory;
    public ComponentProvider coinsFactory;
    public ComponentProvider workerFactory;
    public ProvidingFactory chatRepositoryFactory;
    public DependencyFactory audioFactory;
    public ComponentProvider createFactory2;
    public ComponentProvider promptFactory;
    public ArgumentFactory viewModelRegistry;
    public ComponentProvider sessionFactory;
    public ComponentProvider characterViewModelFactory;
    public ComponentProvider imageFactory;
    public ServiceFactory mediaFactory;
    public CreatePerfectGirlViewModel_Factory perfectGirlFactory;
    public CreatingGirlViewModel_Factory creatingGirlFactory;
    public CreatingGirlResultViewModel_Factory creatingGirlResultFactory;
    public ComponentProvider viewModelProvider;
    public ChatListViewModelFactory multiFactory;

    // Builds the provider graph for the application.
    public AppComponent2(MyApp myApp) {
        this.application = myApp;
        // InstanceFactory returns the same MyApp on every get(); Dagger's InstanceFactory rejects
        // a null instance, so a null myApp fails here.
        this.appModule = InstanceFactory.create(myApp);
        ComponentProvider componentProvider = new ComponentProvider(this.appModule, 9);
        // DoubleCheck makes this provider create its value on the first get() and return it
        // afterwards; it is stored as settingsProvider three lines down.
        Provider of = DoubleCheck.provider(componentProvider);
        ComponentProvider componentProvider2 = new ComponentProvider(this.appModule, 13);
        Provider of2 = DoubleCheck.provider(componentProvider2);
        this.settingsProvider = of;
        // The scoped database binding is fed by of (settingsProvider) and of2, so both must exist
        // before this line, because ServiceFactory receives them at construction.
        Provider of3 = DoubleCheck.provider(new ServiceFactory(of, of2, 4));
        this.databaseProvider = of3;
        // Preferences depend on appModule and the database provider, so this must follow the
        // assignment of databaseProvider.
        this.preferencesProvider = DoubleCheck.provider(new ServiceFactory(this.appModule, of3, 0));
        ComponentProvider componentProvider3 = new ComponentProvider(this.appModule, 10);
        Provider of4 = DoubleCheck.provider(componentProvider3);
        this.httpClientProvider = of4;
        ComponentProvider componentProvider4 = new ComponentProvider(this.appModule, 8);
        Provider of5 = DoubleCheck.provider(componentProvider4);
        this.gsonProvider = of5;
        // The character mapper binding takes the scoped HTTP client and Gson providers built just
        // above, with a fresh CharacterMapper_Factory between them.
        this.characterMapperProvider = DoubleCheck.provider(new DependencyFactory(of4, CharacterMapper_Factory.create(), of5, 1));
        this.dispatcherProvider = DoubleCheck.provider(new ServiceFactory2(2));
        // Reads four fields assigned above; moving this before them would pass null providers into
        // the factory.
        ArgumentFactory argumentFactory = new ArgumentFactory(this.dispatcherProvider, this.httpClientProvider, this.gsonProvider, CharacterMapper_Factory.create(), this.databaseProvider, 0);
        this.characterRepository = argumentFactory;
        Provider of6 = DoubleCheck.provider(new ServiceFactory2(5));
        this.chatSocketProvider = of6;
        // Combines a MessageMapper factory with the scoped chat socket, which is why of6 is
        // created first.
        ChatCommunication_Factory create2 = ChatCommunication_Factory.create(MessageMapper_Factory.create(), of6);
        this.chatCommunicationFactory = create2;
        Provider of7 = DoubleCheck.provider(new ServiceFactory2(3));
        this.clockProvider = of7;
        ProvidingFactory providingFactory = new ProvidingFactory(this.chatCommunicationFactory, this.gsonProvider, MessageMapper_Factory.create(), of7, 4);
        // Scoping the message repository means messageRepositoryFactory, notificationFactory and
        // any other consumer of this field share one repository instance.
        this.messageRepositoryProvider = DoubleCheck.provider(providingFactory);
        // chatUseCase() casts what this factory returns to ChatUseCase, so the wrapped repository
        // binding and that cast must agree.
        this.messageRepositoryFactory = new ComponentProvider(this.messageRepositoryProvider, 15);
        ServiceFactory serviceFactory = new ServiceFactory(this.settingsProvider, this.httpClientProvider, 2);
        Provider of8 = DoubleCheck.provider(serviceFactory);
        this.userPreferencesProvider = of8;
        // Needs messageRepositoryFactory and userPreferencesProvider from the lines above; placed
        // earlier, it would capture null fields.
        this.characterFactory = new ProvidingFactory(this.httpClientProvider, CharacterMapper_Factory.create(), this.messageRepositoryFactory, of8, 5);
        // Local aliases for the next four factories, which take identical inputs and differ only
        // in their trailing integer.
        Provider provider = this.dispatcherProvider;
        Provider provider2 = this.httpClientProvider;
        this.generatorFactory = new ProvidingFactory(provider, provider2, this.gsonProvider, this.databaseProvider, 1);
        this.creatingFactory = new ProvidingFactory(provider, provider2, this.gsonProvider, this.databaseProvider, 3);
        this.resultFactory = new ProvidingFactory(provider, provider2, this.gsonProvider, this.databaseProvider, 2);
        this.finishFactory = new ProvidingFactory(provider, provider2, this.gsonProvider, this.databaseProvider, 0);
        Provider of9 = DoubleCheck.provider(new ComponentProvider(this.appModule, 7));
        // of9 is wrapped twice in DoubleCheck: once on its own and once inside the
        // ComponentProvider built over it, and chatViewModelFactory pairs that with the scoped
        // preferences.
        this.chatViewModelFactory = new ServiceFactory(DoubleCheck.provider(new ComponentProvider(of9, 1)), this.preferencesProvider, 5);
        // Unscoped, and used as an input by most bindings below; the SubscriptionViewModel and
        // ChooseGirlViewModel lambdas cast its result to CaltaLiaUseCase.
        this.navigationFactory = new ComponentProvider(this.preferencesProvider, 14);
        this.sessionFactory = new ComponentProvider(this.appModule, 6);
        // sessionFactory must be assigned on the previous line, because this scoped ServiceFactory
        // receives it along with the chat socket provider.
        this.imageFactory = new ComponentProvider(DoubleCheck.provider(new ServiceFactory(this.chatSocketProvider, this.sessionFactory, 3)), 23);
        ComponentProvider componentProvider5 = new ComponentProvider(DoubleCheck.provider(new ComponentProvider(this.appModule, 3)), 22);
        // Backs ChatViewModel in viewModelFactory(); all eight inputs, including the local
        // componentProvider5, must already be assigned.
        this.navigationHost = new RepositoryFactory(this.chatViewModelFactory, this.messageRepositoryFactory, this.navigationFactory, this.imageFactory, componentProvider5, this.httpClientProvider, this.userPreferencesProvider, this.databaseProvider);
        ComponentProvider componentProvider6 = new ComponentProvider(this.characterMapperProvider, 19);
        this.characterViewModelFactory = componentProvider6;
        this.mediaFactory = new ServiceFactory(this.navigationFactory, componentProvider6, 6);
        this.promptFactory = new ComponentProvider(DoubleCheck.provider(new ServiceFactory2(1)), 21);
        // Backs SplashViewModel both in viewModelFactory() and in the BillingFragment4 map, so
        // both screens get splash view models from the same factory.
        this.viewModelRegistry = new ArgumentFactory(this.promptFactory, this.characterViewModelFactory, this.navigationFactory, DoubleCheck.provider(new ComponentProvider(this.settingsProvider, 4)), this.databaseProvider, 2);
        ComponentProvider componentProvider7 = new ComponentProvider(DoubleCheck.provider(new ServiceFactory2(0)), 20);
        this.lifecycleFactory = new DependencyFactory(this.navigationFactory, componentProvider7, this.databaseProvider, 3);
        this.billingProvider = DoubleCheck.provider(new ComponentProvider(this.appModule, 11));
        // Combines the scoped billing provider with another scoped appModule binding; the result
        // is scoped again on the next line before subscriptionFactory wraps it.
        ServiceFactory serviceFactory2 = new ServiceFactory(this.billingProvider, DoubleCheck.provider(new ComponentProvider(this.appModule, 12)), 1);
        this.subscriptionFactory = new ComponentProvider(DoubleCheck.provider(serviceFactory2), 18);
        ComponentProvider componentProvider8 = new ComponentProvider(DoubleCheck.provider(new ComponentProvider(this.appModule, 2)), 17);
        // Backs GalleryViewModel; componentProvider8 is shared with themeFactory on the next line,
        // so both are built over one scoped provider.
        this.dialogFactory = new ProvidingFactory(this.subscriptionFactory, this.navigationFactory, this.characterViewModelFactory, componentProvider8, 6);
        // Backs GalleryShareController, which GalleryV2Fragment's share lambda also fetches
        // through this field.
        this.themeFactory = new ServiceFactory(componentProvider8, this.navigationFactory, 9);
        this.notificationFactory = new ProvidingFactory(this.preferencesProvider, this.characterMapperProvider, this.messageRepositoryProvider, this.navigationFactory, 7);
        this.analyticsFactory = new ComponentProvider(this.navigationFactory, 25);
        this.storageFactory = new DependencyFactory(this.preferencesProvider, this.databaseProvider, this.navigationFactory, 2);
        this.adFactory = new ServiceFactory(this.characterViewModelFactory, this.navigationFactory, 7);
        this.menuFactory = new ServiceFactory(this.characterViewModelFactory, this.navigationFactory, 8);
        // Backs ChatsViewModel and takes six bindings, including the scoped character mapper and
        // HTTP client.
        this.multiFactory = new ChatListViewModelFactory(this.characterViewModelFactory, this.navigationFactory, this.messageRepositoryFactory, this.chatViewModelFactory, this.characterMapperProvider, this.httpClientProvider);
        this.mapperFactory = new ComponentProvider(this.navigationFactory, 26);
        this.networkFactory = new ArgumentFactory(this.characterViewModelFactory, this.navigationFactory, this.messageRepositoryFactory, this.chatViewModelFactory, this.httpClientProvider, 1);
        ComponentProvider componentProvider9 = new ComponentProvider(this.databaseProvider, 24);
        this.coinsFactory = componentProvider9;
        this.workerFactory = new ComponentProvider(this.databaseProvider, 28);
        this.chatRepositoryFactory = new ProvidingFactory(this.characterViewModelFactory, this.promptFactory, this.navigationFactory, this.sessionFactory, 8);
        this.audioFactory = new DependencyFactory(this.settingsProvider, this.databaseProvider, this.navigationFactory, 4);
        this.imageLoaderProvider = DoubleCheck.provider(new ServiceFactory2(4));
        // A scoped DependencyFactory over settings, the scoped image loader and another scoped
        // settings binding; the resulting createFactory2 feeds both girl-creation view model
        // factories below.
        this.createFactory2 = new ComponentProvider(DoubleCheck.provider(new DependencyFactory(this.settingsProvider, this.imageLoaderProvider, DoubleCheck.provider(new ComponentProvider(this.settingsProvider, 0)), 0)), 16);
        // The ComponentProvider fields are cast to Provider here because the generated create
        // methods take Provider parameters.
        this.perfectGirlFactory = CreatePerfectGirlViewModel_Factory.create((Provider) this.navigationFactory, (Provider) this.createFactory2);
        this.creatingGirlFactory = CreatingGirlViewModel_Factory.create((Provider) this.createFactory2, this.databaseProvider);
        this.creatingGirlResultFactory = CreatingGirlResultViewModel_Factory.create((Provider) this.navigationFactory, this.databaseProvider);
        this.viewModelProvider = new ComponentProvider(this.navigationFactory, 27);
        // Built last; nothing else in the constructor depends on it.
        this.eventProvider = DoubleCheck.provider(new ComponentProvider(this.settingsProvider, 5));
    }


    @Override
    public final app.usecase.UnlockImageUseCase unlockImageUseCase() {
        // Builds a new use case on every call from three scoped providers, casting each result to
        // the parameter type the constructor expects.
        return new app.usecase.UnlockImageUseCase((UserRepository)this.databaseProvider.get(),
                (ImageAccessRegistry)this.userPreferencesProvider.get(), (app.domain.AppHudRepository)this.preferencesProvider.get());
    }

    /**
     * Cache for rewardAdUseCase(); null until that method is first called.
     */
    private RewardAdUseCase rewardAdUseCase;

    @Override
    public final RewardAdUseCase rewardAdUseCase() {
        // Built on the first call and returned on later ones, so every this::rewardAdUseCase
        // reference in the inject methods resolves to the same instance once created.
        if (rewardAdUseCase == null) {
            // Both the ad manager and its AdsUtils receive the application, not an activity.
            rewardAdUseCase = new RewardAdUseCase(new RewardAdRepositoryImpl(new RewardAdManager(application, new AdsUtils(application))));
        }
        return rewardAdUseCase;
    }

    // Maps each class key to the provider that creates it.
    @Override
    public final ViewModelFactoryImpl viewModelFactory() {
        // The expected size matches the 22 entries added below.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(22);

        builder.put(ChatViewModel.class, this.navigationHost);
        builder.put(PaywallStatusViewModel.class, this.mediaFactory);
        builder.put(SplashViewModel.class, this.viewModelRegistry);
        builder.put(PaywallViewModel.class, this.lifecycleFactory);
        builder.put(GalleryViewModel.class, this.dialogFactory);
        builder.put(GalleryShareController.class, this.themeFactory);
        builder.put(MainViewModel.class, this.notificationFactory);
        builder.put(app.shop.ShopViewModel.class, this.analyticsFactory);
        builder.put(ShopViewModel.class, this.storageFactory);
        builder.put(CreateCharacterViewModel.class, this.adFactory);
        builder.put(app.character.create.CreateCharacterViewModel.class, this.menuFactory);
        builder.put(ChatsViewModel.class, this.multiFactory);
        builder.put(HudViewModel.class, this.mapperFactory);
        builder.put(CoinsInToolbarViewModel.class, this.coinsFactory);
        builder.put(WelcomeViewModel.class, this.workerFactory);
        builder.put(UserNameViewModel.class, this.audioFactory);
        builder.put(CreatePerfectGirlViewModel.class, this.perfectGirlFactory);
        builder.put(CreatingGirlViewModel.class, this.creatingGirlFactory);
        builder.put(CreatingGirlResultViewModel.class, this.creatingGirlResultFactory);
        builder.put(ProfileViewModel.class, this.viewModelProvider);
        // Each get() builds a new SubscriptionViewModel, casting navigationFactory's result to
        // CaltaLiaUseCase; a different result type fails with a ClassCastException at that point.
        builder.put(SubscriptionViewModel.class, (Provider<SubscriptionViewModel>) () -> new SubscriptionViewModel((CaltaLiaUseCase) this.navigationFactory.get()));
        // Same shape as the entry above, giving ChooseGirlViewModel its own new instance on each
        // get().
        builder.put(ChooseGirlViewModel.class, (Provider<ChooseGirlViewModel>) () -> new ChooseGirlViewModel((CaltaLiaUseCase) this.navigationFactory.get()));
        // Guava's builder throws on duplicate keys; the two ShopViewModel and two
        // CreateCharacterViewModel keys come from different packages, so they count as distinct
        // classes.
        ImmutableMap map = builder.build();
        // Each call returns a new factory over a new map, but the providers inside are the
        // component's shared fields.
        return new ViewModelFactoryImpl(map);
    }

    /**
     * The older profile screen: its factory holds only its own view model, built from the older
     * screens' use cases below.
     */
    @Override
    public final void inject(CharacterOverviewFragment fragment) {
        // The method references serve as Providers, so each get() calls the method again and
        // builds a fresh use case, except rewardAdUseCase, which returns the cached instance, and
        // chatUseCase, which reads messageRepositoryFactory.
        CharacterOverviewFragment_MembersInjector.injectFactory(fragment, new ViewModelFactory(ImmutableMap.of(
                CharacterOverviewViewModel.class, CharacterOverviewViewModel_Factory.create(this::domainCaltaLiaUseCase,
                        this::domainCharactersUseCase, this::domainGalleryUseCase, this::rewardAdUseCase,
                        this::domainFreeMessageUseCase, this::chatUseCase))));
    }

    /** The older main screens share one view model (activity-scoped) and the notification permission helper. */
    private ViewModelFactory selectCharacterViewModelFactory() {
        // girlCreateDao is passed as a provider too, so the DAO is looked up from the database
        // each time the view model factory asks for it.
        return new ViewModelFactory(ImmutableMap.of(SelectCharacterViewModel.class, SelectCharacterViewModel_Factory.create(
                this::domainCharactersUseCase, this::domainCaltaLiaUseCase, this::rewardAdUseCase, this::chatUseCase,
                this::domainFreeMessageUseCase, this::domainGalleryUseCase, this::girlCreateDao)));
    }

    @Override
    public final void inject(SelectCharacterFragment fragment) {
        // Passing the method reference means each request from the injector builds a new
        // ViewModelFactory; the permission helper's factory gets the application through a lambda.
        SelectCharacterFragment_MembersInjector.create(this::selectCharacterViewModelFactory,
                NotificationPermissionHelper_Factory.create(() -> application)).injectMembers(fragment);
    }

    @Override
    public final void inject(MainNewFragment fragment) {
        // Wired exactly like SelectCharacterFragment, so both fragments receive factories of the
        // same structure.
        MainNewFragment_MembersInjector.create(this::selectCharacterViewModelFactory,
                NotificationPermissionHelper_Factory.create(() -> application)).injectMembers(fragment);
    }

    @Override
    public final void inject(GalleryTypeSelectFragment fragment) {
        // A single-key map: only GalleryTypeSelectViewModel can be created through this factory.
        GalleryTypeSelectFragment_MembersInjector.injectFactory(fragment, new ViewModelFactory(ImmutableMap.of(
                GalleryTypeSelectViewModel.class, GalleryTypeSelectViewModel_Factory.create(this::domainCaltaLiaUseCase,
                        this::rewardAdUseCase, this::domainGalleryUseCase))));
    }

    /**
     * The older gallery (remote galleryScreen 2): the older GalleryViewModel on the older screens' use cases; its share
     * intent is this version's (GalleryShareController). The fragment reads only its first factory.
     */
    @Override
    public final void inject(GalleryV2Fragment fragment) {
        // The share lambda fetches GalleryShareController from themeFactory each time it is
        // invoked and casts activity to FragmentActivity, so a caller passing any other activity
        // type gets a ClassCastException.
        ViewModelFactory factory = new ViewModelFactory(ImmutableMap.of(
                com.lordetix.zenvato.presentation.fragments.gallery.GalleryViewModel.class, GalleryViewModel_Factory.create(
                this::domainGalleryUseCase, this::domainCaltaLiaUseCase, this::rewardAdUseCase, this::domainCharactersUseCase,
                () -> new com.lordetix.zenvato.domain.usecases.GalleryImageUseCase((imageFile, activity) ->
                        ((GalleryShareController) this.themeFactory.get()).createShareIntent(imageFile, (FragmentActivity) activity)))));
        // Both injector slots return the same factory object, built once per call to this method.
        GalleryV2Fragment_MembersInjector.create(() -> factory, () -> factory).injectMembers(fragment);
    }

    /** The older create flow's steps share one view model (activity-scoped), the older choose screen's. */
    private ViewModelFactory createCharacterViewModelFactory() {
        // domainCharactersUseCase fills two parameters; each slot calls the method separately, so
        // the view model receives two distinct GetCharactersUseCase instances, and AppPreferences
        // and ImagesForCreationUseCase are also created on each get().
        return new ViewModelFactory(ImmutableMap.of(
                com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel.class, CreateCharacterViewModel_Factory.create(
                this::domainCharactersUseCase, this::domainCaltaLiaUseCase, this::rewardAdUseCase, () -> new AppPreferences(application),
                () -> new ImagesForCreationUseCase(new ImagesForCreationRepositoryImpl()), this::domainCharactersUseCase,
                this::domainGalleryUseCase)));
    }

    @Override
    public final void inject(ChooseGirlFragment fragment) {
        // Pairs the create-flow factory with a permission helper that receives the application,
        // like the select-character screens.
        ChooseGirlFragment_MembersInjector.create(this::createCharacterViewModelFactory,
                NotificationPermissionHelper_Factory.create(() -> application)).injectMembers(fragment);
    }

    @Override
    public final void inject(EnterNameFragment fragment) {
        // Unlike the injectors that take a provider, injectFactory receives a factory built right
        // here, new for each injection.
        EnterNameFragment_MembersInjector.injectFactory(fragment, createCharacterViewModelFactory());
    }

    @Override
    public final void inject(RelationshipFragment fragment) {
        RelationshipFragment_MembersInjector.injectFactory(fragment, createCharacterViewModelFactory());
    }

    @Override
    public final void inject(CharacterCustomizationFragment fragment) {
        CharacterCustomizationFragment_MembersInjector.injectFactory(fragment, createCharacterViewModelFactory());
    }

    @Override
    public final void inject(GalleryCustomizationFragment fragment) {
        GalleryCustomizationFragment_MembersInjector.injectFactory(fragment, createCharacterViewModelFactory());
    }

    @Override
    public final void inject(CongratulationFragment fragment) {
        // Both values are supplied as providers: a fresh AppPreferences over the application, and
        // a new create-flow factory on each request.
        CongratulationFragment_MembersInjector.create(() -> new AppPreferences(application),
                this::createCharacterViewModelFactory).injectMembers(fragment);
    }

    /** The older fourth paywall: its view model on the older billing use case, and the activity's splash view model. */
    @Override
    public final void inject(BillingFragment4 fragment) {
        // ImmutableMap.of rejects duplicate keys; these two differ, and the SplashViewModel entry
        // reuses viewModelRegistry.
        BillingFragment4_MembersInjector.injectFactory(fragment, new ViewModelFactory(ImmutableMap.of(
                BillingViewModel.class, BillingViewModel_Factory.create(this::domainCaltaLiaUseCase,
                        () -> new ImageForBillingPageUseCase(new ImageForBillingPageImpl())),
                SplashViewModel.class, this.viewModelRegistry)));
    }

    /** The use cases of the older screens (domain.usecases), on this version's database and billing. */
    public final com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase domainCaltaLiaUseCase() {
        // Creates a new repository and use case on every call; callers that need one shared
        // instance must hold on to it themselves.
        return new com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase(new CaltaLiaRepositoryImpl(application));
    }

    public final GetCharactersUseCase domainCharactersUseCase() {
        // The DAO comes from girlCreateDao(), so each call performs a fresh database lookup and
        // creates a new CharacterMapper.
        return new GetCharactersUseCase(new GetCharactersRepositoryImpl(girlCreateDao(), new CharacterMapper()));
    }

    public final GalleryUseCase domainGalleryUseCase() {
        // Looks up the database once and takes both gallery DAOs from it.
        AppDatabase database = AppDatabase.Companion.getInstance(application);
        return new GalleryUseCase(new GalleryItemLoader(database.openImagesDao(), database.openTomorrowGalleryDao()));
    }

    public final com.lordetix.zenvato.domain.usecases.FreeMessageUseCase domainFreeMessageUseCase() {
        // Builds its own CaltaLiaRepositoryImpl, separate from the one domainCaltaLiaUseCase()
        // creates, alongside a repository over the free-messages DAO.
        return new com.lordetix.zenvato.domain.usecases.FreeMessageUseCase(new FreeMessageRepositoryImpl(
                AppDatabase.Companion.getInstance(application).characterFreeMessagesDao()), new CaltaLiaRepositoryImpl(application));
    }

    /** This version's chat use case, which the older screens read the chat history through. */
    public final ChatUseCase chatUseCase() {
        // Casts whatever messageRepositoryFactory returns; any other type fails with a
        // ClassCastException here.
        return (ChatUseCase) this.messageRepositoryFactory.get();
    }

    public final GirlCreateDao girlCreateDao() {
        // Looks the database up on every call and returns its girlCreateDao.
        return AppDatabase.Companion.getInstance(application).girlCreateDao();
    }
}
