/*
 * Sets up the app on launch and routes external taps. onCreate inflates the layout, loads remote
 * config, runs startup, builds the app-open and interstitial ad use cases and watches navigation.
 * handleIntent and openFromPush turn push and panel actions into navigation, while onStart shows
 * the app-open ad on return and onStop schedules reminder work on leaving. The screens drive this
 * through the public flags and setters, which change what these callbacks do.
 */
package com.lordetix.zenvato.presentation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.lordetix.zenvato.MyApp;
import com.lordetix.zenvato.R;
import com.lordetix.zenvato.data.ads.admob.AdsUtils;
import com.lordetix.zenvato.data.ads.admob.AppOpenManager;
import com.lordetix.zenvato.data.ads.admob.InterstitialAdManager;
import com.lordetix.zenvato.data.ads.applovin.AppLivingInterstitialAdManager;
import com.lordetix.zenvato.data.ads.applovin.AppLovingAppOpenManager;
import com.lordetix.zenvato.data.repositoriesimpl.ApOpenAdRepositoryImpl;
import com.lordetix.zenvato.data.repositoriesimpl.InterstitialAdRepositoryImpl;
import com.lordetix.zenvato.data.utils.AppPreferences;
import com.lordetix.zenvato.data.utils.RemoteConfigHelper;
import com.lordetix.zenvato.databinding.ActivityMainBinding;
import com.lordetix.zenvato.domain.usecases.AppOpenAdUseCase;
import com.lordetix.zenvato.domain.usecases.InterstitialAdUseCase;
import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import app.di.AppComponent;
import app.dialogs.ConnectionDialog;
import app.init.DependencyProvider;
import app.misc.AppUpdateManager;
import app.navigation.NavigationKtKt;
import app.startup.AppInitializer;
import app.util.ChatLimitHelper;
import app.worker.PushWorkScheduler;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * The app's single activity: hosts the navigation graph (splash first) in fragmentContainerViewMain
 * and keeps the flags the screens share.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so the last screen written is shared by every instance and survives activity
     * recreation within the same process.
     */
    public static String paywallPrevScreen;

    public ViewModelFactory factory;

    /**
     * The three Lazy values share DependencyProvider and differ only by index, 0, 1 or 2. Each is
     * built on its first getValue and then reused.
     */
    private final Lazy<AppComponent> appComponent =
            LazyKt.lazy(() -> (AppComponent) new DependencyProvider(this, 0).invoke());

    public final Lazy<ConnectionDialog> configLazy =
            LazyKt.lazy(() -> (ConnectionDialog) new DependencyProvider(this, 1).invoke());

    private final Lazy<NavHostFragment> navHostFragment =
            LazyKt.lazy(() -> (NavHostFragment) new DependencyProvider(this, 2).invoke());

    public boolean openedFromPush;
    private Intent pushIntent;
    public String flowPayPanel = "unknown";
    public boolean reviewDialogShown;
    private boolean notificationPermissionAsked;
    private boolean needInterOnChat;
    /**
     * Starts true, so the chat interstitial is allowed until a screen calls
     * setCanShowInter(false).
     */
    private boolean canShowInter = true;
    private boolean hotBoot;
    private AppOpenAdUseCase appOpenAds;
    private InterstitialAdUseCase interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityMainBinding.inflate(getLayoutInflater()).getRoot());
        // Remote config setup comes first, before AppInitializer runs and before the
        // ChatLimitHelper check below.
        RemoteConfigHelper.setupRemoteConfig();
        new AppInitializer((MyApp) getApplication()).run();
        // The remote switch turns on Play's in-app update check; a finished download offers a restart.
        if (ChatLimitHelper.getVersionUpdateDialog() != 0) new AppUpdateManager(this);
        // One AdsUtils instance is shared by the app-open manager, the app-open repository and the
        // interstitial manager.
        AdsUtils adsUtils = new AdsUtils(getApplication());
        appOpenAds = new AppOpenAdUseCase(new ApOpenAdRepositoryImpl(getApplication(),
                new AppOpenManager(getApplication(), adsUtils), new AppLovingAppOpenManager(getApplication()), adsUtils));
        interstitialAds = new InterstitialAdUseCase(new InterstitialAdRepositoryImpl(getApplication(),
                new InterstitialAdManager(getApplication(), adsUtils, new AppPreferences(getApplication())),
                new AppLivingInterstitialAdManager(getApplication())));
        appOpenAds.initAppOpenAppLoving();
        // The app-open ad is loaded now so one can be ready when onStart later finds hotBoot set.
        appOpenAds.loadAd();
        interstitialAds.init(this);
        // A screen that asked for an interstitial on the chat gets it when the chat opens.
        getNavHostFragment().getNavController().addOnDestinationChangedListener((controller, destination, args) -> {
            if (destination.getId() == R.id.chatFragment && needInterOnChat && canShowInter) {
                // The flag is cleared first, so one request yields at most one interstitial
                // however often the chat is revisited.
                needInterOnChat = false;
                interstitialAds.showAd(this, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
            }
        });
        // The launch intent takes the same path as later intents delivered to onNewIntent.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    // A push or panel tap opens the app through the splash, which then goes on to the chat.
    private void handleIntent(Intent intent) {
        // A null intent or a null action matches none of the three actions and changes nothing.
        String action = intent == null ? null : intent.getAction();
        if ("ACTION_FROM_PUSH_TO_CHAT".equals(action) || "ACTION_CLICK_NEW_GIRL".equals(action)
                || "ACTION_CLICK_PANEL_CHAT".equals(action)) {
            openedFromPush = true;
            pushIntent = intent;
            // Past the splash (the app was open), the chat opens at once.
            if (getNavHostFragment().getNavController().getCurrentDestination().getId() != R.id.splashFragment) {
                openFromPush();
            }
        }
    }

    // The panel's new-girl button opens that tab; a push (or the panel's chat button) opens the chat
    // of the character it names (none: the default character).
    public void openFromPush() {
        // One-shot: the flag is cleared before navigating, so a repeated call does nothing until
        // handleIntent sets it again.
        if (!openedFromPush) return;
        openedFromPush = false;
        if ("ACTION_CLICK_NEW_GIRL".equals(pushIntent.getAction())) {
            NavigationKtKt.showMainFragment(getCurrentFragment(), 1);
        } else {
            // A push without KEY_NOTIFICATION_TO_CHAT_ID reads as 0, and getGirl receives 0 as the
            // id.
            NavigationKtKt.navigateToChat(getCurrentFragment(), ((MyApp) getApplication()).notificationUseCase
                    .getRepositoryHolder().getGirl(pushIntent.getIntExtra("KEY_NOTIFICATION_TO_CHAT_ID", 0)), true);
        }
    }

    // Coming back to the app after its main screen was left (a hot boot) shows the app-open ad.
    @Override
    protected void onStart() {
        super.onStart();
        if (hotBoot) {
            // The second callback loads the next ad, so each return can find one ready.
            appOpenAds.showAdIfAvailable(this, () -> Unit.INSTANCE, () -> {
                appOpenAds.loadAd();
                return Unit.INSTANCE;
            });
        }
    }

    // Leaving the app schedules the reminder pushes (two, forty and ten minutes).
    @Override
    protected void onStop() {
        super.onStop();
        // delayType takes 0, 1 and 2, so three separate works are scheduled on every stop.
        for (int delayType = 0; delayType <= 2; delayType++) {
            new PushWorkScheduler(this, delayType).run();
        }
    }

    public AppComponent getAppComponent() {
        return appComponent.getValue();
    }

    public ConnectionDialog getConnectionMonitor() {
        return configLazy.getValue();
    }

    public NavHostFragment getNavHostFragment() {
        return navHostFragment.getValue();
    }

    /**
     * The primary navigation fragment is the screen the nav graph currently shows, and
     * openFromPush navigates from it.
     */
    public Fragment getCurrentFragment() {
        return getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public boolean isNotificationPermissionAsked() {
        return notificationPermissionAsked;
    }

    public void setNotificationPermissionAsked(boolean asked) {
        notificationPermissionAsked = asked;
    }

    public void setPreviousBillingScreen(String screen) {
        paywallPrevScreen = screen;
    }

    /**
     * A request starts loading the interstitial at once, giving it until the chat opens to arrive.
     * Clearing the request loads nothing.
     */
    public void setNeedInterOnChat(boolean need) {
        needInterOnChat = need;
        if (need) {
            interstitialAds.loadAd(this);
        }
    }

    public void setCanShowInter(boolean can) {
        canShowInter = can;
    }

    /**
     * Read only in onStart, so it takes effect the next time the activity becomes visible.
     */
    public void setHotBoot(boolean hot) {
        hotBoot = hot;
    }
}
