/*
 * Before Robolectric builds each test's application, this plugin nulls by reflection the static
 * fields that hold WorkManager's and AppDatabase's instances, and calls Glide.tearDown, so the
 * next lookup of each creates it anew.
 */
package com.lordetix.zenvato;

import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test harness: a device starts the app once per process, Robolectric starts it again for every test in one
 * process. The process-wide instances that the app creates once (WorkManager's, the app's open database, and Glide
 * with its disk cache in the app's cache folder) are cleared before each test's application is created, so that each test starts the app as a new process would.
 */
public class ProcessStateReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        clear("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance");
        clear("com.lordetix.zenvato.data.database.AppDatabase", "db");
        com.bumptech.glide.Glide.tearDown();
    }

    /**
     * Fields are found by name with getDeclaredField, so a renamed field throws; the
     * ReflectiveOperationException is rethrown unchecked, failing setup instead of leaving a stale
     * instance.
     */
    private static void clear(String className, String... fieldNames) {
        try {
            Class<?> type = Class.forName(className);
            for (String name : fieldNames) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
