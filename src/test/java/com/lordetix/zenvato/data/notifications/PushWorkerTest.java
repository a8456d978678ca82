/*
 * Checks the periodic push end to end under Robolectric. A shared helper sets the clock to local
 * noon, stores a user and marks the process as cached. It then asks MyApp's worker factory for
 * each push worker and returns the periodic one. The first test runs doWork on a separate thread
 * and polls the main looper until the notification appears. It then reads the reply from the chat
 * history, follows the tap into the chat, and checks the unique work queued when the chat and the
 * app are left. The second test shows that after an approved purchase shouldSendPeriodicPush turns
 * false and no notification is posted. Both tests change the default time zone and the
 * SHOW_IN_APP_NOTIFICATION default, which the @After method puts back.
 */
package com.lordetix.zenvato.data.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import androidx.navigation.NavBackStackEntry;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.notification.StandardNotification;
import com.caltalia.sdk.Caltalia;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lordetix.zenvato.MyApp;
import com.lordetix.zenvato.R;
import com.lordetix.zenvato.data.database.AppDatabase;
import com.lordetix.zenvato.data.database.ChatHistoryItemDbo;
import com.lordetix.zenvato.data.mappers.UserMapperKt;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerPeriodic;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes;
import com.lordetix.zenvato.data.utils.workmanager.InAppImageNotificationWorkManager;
import com.lordetix.zenvato.data.utils.workmanager.InAppNotificationWorkManager;
import com.lordetix.zenvato.domain.entities.Gender;
import com.lordetix.zenvato.domain.entities.NewGirlEntity;
import com.lordetix.zenvato.domain.entities.User;
import com.lordetix.zenvato.presentation.LauncherKt;
import com.lordetix.zenvato.presentation.MainActivity;
import hosts.HostsStandIn;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The push: the worker that MyApp's worker factory builds for its periodic work posts a character's message from the chat host; its tap opens her chat, and leaving it schedules the in-app message and the reminder pushes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushWorkerTest {
    /**
     * JUnit builds a new instance for each test, so this holds the zone in force before that test
     * changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * One thread runs doWork and also backs the WorkerParameters executors, so the main thread
     * stays free to be idled while the work runs.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void startHosts() {
        // Runs once before any test in the class, so the chat host is up before a worker is built.
        HostsStandIn.Companion.start();
    }

    @After
    public void restoreZoneAndSwitch() {
        // Undoes the zone the helper sets; the next line puts the in-app switch back to 1, so a
        // test that raised it to 2 does not leave it on.
        TimeZone.setDefault(zone);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("SHOW_IN_APP_NOTIFICATION", 1L));
    }

    /** At noon, with a user stored and the app in the background, builds the periodic worker as WorkManager would. */
    private PushWorkerPeriodic periodicWorker(Application app) throws Exception {
        // pushes are sent by day only: the test runs at noon, wherever the machine is
        TimeZone.setDefault(new SimpleTimeZone((12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) * 3_600_000, "noon"));
        // The zone above has an offset of (12 − UTC hour) hours: at 09:xx UTC it is +3 h, at 20:xx
        // UTC −8 h, so local time reads 12:xx either way, minutes unchanged. The stored user has
        // id 1.
        AppDatabase.Companion.getInstance(app).userDao().insert(UserMapperKt.toUserDbo(new User(1, 0, "Alex", "English", Gender.MALE)));

        // the app is in the background, where pushes are posted
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // The pid and uid are this process's own, so the entry describes the running app;
        // IMPORTANCE_CACHED makes it read as not in the foreground.
        process.uid = android.os.Process.myUid();
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The shadow ActivityManager then reports only this one entry as the running processes.
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setProcesses(Collections.singletonList(process));
        // Built as WorkManager would build it: a random id, empty input, no tags, run attempt and
        // generation 0, and the app's worker factory, so every createWorker call below gets the
        // same parameters.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, background, new WorkManagerTaskExecutor(background),
                MyApp.instance.myWorkerFactory, null, null);
        // each push worker class gets a worker of its own kind from the app's factory
        for (Class<?> type : new Class<?>[] {PushWorkerTwoMinutes.class, PushWorkerTenMinutes.class, PushWorkerFortyMinutes.class,
                InAppNotificationWorkManager.class, InAppImageNotificationWorkManager.class}) {
            // getClass is compared exactly, so the factory must return that very class and not a
            // subclass; the first class mapped wrongly fails the test.
            assertEquals(type, MyApp.instance.myWorkerFactory.createWorker(app, type.getName(), parameters).getClass());
        }
        // The cast holds only because the factory returns a PushWorkerPeriodic for that name; any
        // other class throws ClassCastException here.
        return (PushWorkerPeriodic) MyApp.instance.myWorkerFactory.createWorker(app, PushWorkerPeriodic.class.getName(), parameters);
    }

    @Test
    public void periodicWorkPostsTheCharactersMessageKeepsItInHerChatAndItsTapOpensThatChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushWorkerPeriodic worker = periodicWorker(app);
        // doWork runs on the background thread and get() waits for its result; the main looper is
        // not idled meanwhile, so anything the worker posts there waits for the loop below.
        assertEquals(ListenableWorker.Result.success(), background.submit(worker::doWork).get());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        long deadline = System.nanoTime() + 20_000_000_000L;
        // Polls for up to 20 seconds, idling the main looper every 100 ms, since the notification
        // may appear only after doWork returns or after main-looper work runs; on timeout the loop
        // just ends and assertNotNull fails.
        while (shadowOf(notifications).getNotification(999 + 49329381) == null && System.nanoTime() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification push = shadowOf(notifications).getNotification(999 + 49329381);
        assertNotNull(push);
        // runBlocking on the IO dispatcher lets Java call the suspend getRecord by passing it the
        // continuation; it returns Object, hence the unchecked cast.
        @SuppressWarnings("unchecked")
        List<ChatHistoryItemDbo> chat = (List<ChatHistoryItemDbo>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> AppDatabase.Companion.getInstance(app).chatHistoryDao().getRecord(999L, continuation));
        // the chat host's reply, in the default character's voice
        assertTrue(chat.get(chat.size() - 1).getMessage().startsWith("It's Emily"));

        // the tap starts the app; past the policy, her chat opens
        ActivityController<MainActivity> started = LauncherKt.launchWith(shadowOf(push.contentIntent).getSavedIntent());
        // launchWith starts MainActivity from the intent saved in the push's content
        // PendingIntent, as a tap would deliver it.
        MainActivity activity = started.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The policy splash must be accepted before navigation reaches the chat; each idle runs
        // the navigation work posted to the main thread.
        activity.findViewById(R.id.splashAcceptBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavBackStackEntry opened = activity.getNavHostFragment().getNavController().getCurrentBackStackEntry();
        assertEquals(R.id.chatFragment, opened.getDestination().getId());
        // The chat's "character" argument carries id 999, the same id the chat history was read
        // under.
        assertEquals(999, ((NewGirlEntity) opened.getArguments().getParcelable("character")).getId());

        // with the remote in-app switch on, leaving her chat schedules her in-app message; leaving the app, the pushes
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("SHOW_IN_APP_NOTIFICATION", 2L));
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // pause().stop() takes the activity through onPause and onStop without destroying it.
        started.pause().stop();
        // The work name is the assertion message, so a failure names the missing unique work;
        // get(0) throws if that name has no work at all.
        for (String work : new String[] {"InAppNotificationWorkManager999", "work_2_min", "work_10_min", "work_40_min"}) {
            assertEquals(work, WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork(work).get().get(0).getState());
        }
    }

    @Test
    public void subscriberGetsNoPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The helper runs first, so noon, the stored user and the cached process are in place and
        // only the subscription changes between the two checks.
        PushWorkerPeriodic worker = periodicWorker(app);
        assertTrue(PushWorkerPeriodic.Companion.shouldSendPeriodicPush(app, new StandardNotification()));
        // The approval covers the next purchase, so the call below succeeds; its listeners are
        // null and its callback ignores the result.
        Caltalia.INSTANCE.approveNextPurchaseForTest();
        Caltalia.INSTANCE.purchase(Robolectric.buildActivity(Activity.class).get(),
                Caltalia.INSTANCE.paywalls().get(0).getProducts().get(0), null, null, null, false, result -> null);
        assertFalse(PushWorkerPeriodic.Companion.shouldSendPeriodicPush(app, new StandardNotification()));
        // doWork still reports success when the subscriber gets no push.
        assertEquals(ListenableWorker.Result.success(), background.submit(worker::doWork).get());
        // Two seconds and an idle give any late posting the chance to appear before the list is
        // checked to be empty.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
