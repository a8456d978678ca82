package com.lordetix.zenvato.data.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.lordetix.zenvato.MyApp;
import com.lordetix.zenvato.data.database.AppDatabase;
import com.lordetix.zenvato.data.database.ChatHistoryItemDbo;
import com.lordetix.zenvato.data.mappers.UserMapperKt;
import com.lordetix.zenvato.data.notifications.workers.PushWorkerPeriodic;
import com.lordetix.zenvato.domain.entities.Gender;
import com.lordetix.zenvato.domain.entities.User;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The push: the worker that MyApp's worker factory builds for its periodic work posts a character's message from the chat host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushWorkerTest {
    private final TimeZone zone = TimeZone.getDefault();

    @BeforeClass
    public static void startHosts() {
        HostsStandIn.Companion.start();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void periodicWorkPostsTheCharactersMessageAndKeepsItInHerChat() throws Exception {
        // pushes are sent by day only: the test runs at noon, wherever the machine is
        TimeZone.setDefault(new SimpleTimeZone((12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) * 3_600_000, "noon"));
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase database = AppDatabase.Companion.getInstance(app);
        database.userDao().insert(UserMapperKt.toUserDbo(new User(1, 0, "Alex", "English", Gender.MALE)));

        // the app is in the background, where pushes are posted
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.uid = android.os.Process.myUid();
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setProcesses(Collections.singletonList(process));
        ExecutorService background = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, background, new WorkManagerTaskExecutor(background),
                MyApp.instance.myWorkerFactory, null, null);
        ListenableWorker worker = MyApp.instance.myWorkerFactory.createWorker(app, PushWorkerPeriodic.class.getName(), parameters);
        assertEquals(ListenableWorker.Result.success(), background.submit(((PushWorkerPeriodic) worker)::doWork).get());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (shadowOf(notifications).getNotification(999 + 49329381) == null && System.nanoTime() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shadowOf(notifications).getNotification(999 + 49329381));
        @SuppressWarnings("unchecked")
        List<ChatHistoryItemDbo> chat = (List<ChatHistoryItemDbo>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> database.chatHistoryDao().getRecord(999L, continuation));
        assertFalse(chat.get(chat.size() - 1).getMessage().isEmpty());
    }
}
