package com.lordetix.zenvato.presentation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.lordetix.zenvato.MyApp;
import com.lordetix.zenvato.data.utils.RemoteConfigHelper;
import com.lordetix.zenvato.databinding.ActivityMainBinding;
import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import app.di.AppComponent;
import app.dialogs.ConnectionDialog;
import app.init.DependencyProvider;
import app.startup.AppInitializer;
import app.worker.PushWorkScheduler;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's single activity: hosts the navigation graph (splash first) in fragmentContainerViewMain
 * and keeps the flags the screens share.
 */
public class MainActivity extends AppCompatActivity {

    public static String paywallPrevScreen;

    public ViewModelFactory factory;

    private final Lazy<AppComponent> appComponent =
            LazyKt.lazy(() -> (AppComponent) new DependencyProvider(this, 0).invoke());

    public final Lazy<ConnectionDialog> configLazy =
            LazyKt.lazy(() -> (ConnectionDialog) new DependencyProvider(this, 1).invoke());

    private final Lazy<NavHostFragment> navHostFragment =
            LazyKt.lazy(() -> (NavHostFragment) new DependencyProvider(this, 2).invoke());

    public boolean openedFromPush;
    public String flowPayPanel = "unknown";
    public boolean reviewDialogShown;
    private boolean notificationPermissionAsked;
    private boolean needInterOnChat;
    private boolean canShowInter = true;
    private boolean hotBoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityMainBinding.inflate(getLayoutInflater()).getRoot());
        RemoteConfigHelper.setupRemoteConfig();
        new AppInitializer((MyApp) getApplication()).run();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    // A push or panel tap opens the app through the splash, which then goes on to the chat.
    private void handleIntent(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if ("ACTION_FROM_PUSH_TO_CHAT".equals(action) || "ACTION_CLICK_NEW_GIRL".equals(action)
                || "ACTION_CLICK_PANEL_CHAT".equals(action)) {
            openedFromPush = true;
        }
    }

    // Leaving the app schedules the reminder pushes (two, forty and ten minutes).
    @Override
    protected void onStop() {
        super.onStop();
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

    public void setNeedInterOnChat(boolean need) {
        needInterOnChat = need;
    }

    public void setCanShowInter(boolean can) {
        canShowInter = can;
    }

    public void setHotBoot(boolean hot) {
        hotBoot = hot;
    }
}
