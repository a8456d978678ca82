/*
 * Runs one of several background jobs chosen by kind, and each job casts the untyped target and
 * argument fields to its own types. Kind 0 loads work spec records from Room inside a transaction;
 * kinds 1 to 3 read consent-aware analytics data; kind 4 deletes or sends cached crash reports;
 * kind 5 turns off crash reporting; any other kind hands the argument to a crash report handler.
 * call is the entry point, handleCrashReports serves kind 4 and the default, and finalize releases
 * the query used by kind 0.
 */
package app.storage;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.analytics.CrashFileFilter;
import app.tasks.ReviewResultTask;
import app.workdb.WorkDbRequest;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.MeasurementFlags;
import com.google.android.gms.internal.measurement.ObjectPair;
import com.google.android.gms.internal.measurement.TaskFactory;
import com.google.android.gms.internal.measurement.WorkTypeConverters;

import crash.CrashController;
import crash.CrashReportHandler;
import crash.DataCollectionSettings;

import database.QueryHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import reports.CrashReportFiles;
import reports.FileStore;

import tracking.AnalyticsHost;
import tracking.BundleHolder;
import tracking.ChipDelegate;
import tracking.ClientSettings;
import tracking.ConsentOutcome;
import tracking.ConsentSettings;
import tracking.ConsentType;
import tracking.EventStore;
import tracking.IdentityStore;
import tracking.MeasurementService;
import tracking.UserProperties;
import tracking.UserProperty;

import work.BackoffPolicy;
import work.NetworkType;
import work.WorkConstraints;
import work.WorkData;
import work.WorkState;

/** A callable whose work is selected by {@code kind}. */
public final class MultiTaskCallable implements Callable {

    /**
     * Fixed at construction; if the kind does not match the real types of target and argument,
     * call fails with a ClassCastException.
     */
    public final int kind;

    public final Object target;

    /**
     * Input for the chosen job: a RoomSQLiteQuery for kind 0, ClientSettings for kinds 1 and 3, a
     * String for kinds 2 and 5, a Boolean for kind 4 and a WorkDbRequest otherwise.
     */
    public final Object argument;

    public MultiTaskCallable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * For kind 4 the Boolean argument chooses between deleting and sending cached reports and a
     * task is returned; any other kind passes target and argument to
     * CrashReportHandler.handleCrashReportsInternal.
     */
    public final ReviewResultTask handleCrashReports() {
        switch (kind) {
            case 4:
                ObjectPair component1;
                ReviewResultTask value;
                Boolean bool = (Boolean) argument;
                // False means delete: files in the root report directory that pass the crash file
                // filter are deleted, then the open-session, session and report directories are
                // emptied, the report queue is signalled with null, and an already completed task
                // is returned.
                if (!bool.booleanValue()) {
                    // Level 2 is VERBOSE and level 3 below is DEBUG, so each message appears only
                    // when that level is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2))
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    component1 = (ObjectPair) target;
                    CrashFileFilter fileFilter = CrashController.FILE_FILTER;
                    List<File> fileList = (List<File>) CrashReportFiles.toList(
                            ((File) ((CrashController) component1.first).reportDirs.root).listFiles(fileFilter));
                    Iterator<File> iterator = fileList.iterator();
                    while (iterator.hasNext()) {
                        // The boolean result of delete is ignored, so a file that cannot be
                        // removed stays in place and no error is raised.
                        iterator.next().delete();
                    }
                    CrashReportFiles dataClass = ((FileStore) ((CrashController) component1.first).storage.value).files;
                    FileStore.deleteFiles(
                            CrashReportFiles.toList(((File) dataClass.openSessions).listFiles()));
                    FileStore.deleteFiles(
                            CrashReportFiles.toList(((File) dataClass.sessions).listFiles()));
                    FileStore.deleteFiles(
                            CrashReportFiles.toList(((File) dataClass.reports).listFiles()));
                    ((CrashController) component1.first).reportQueue.submit(null);
                    value = TaskFactory.completed(null);
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3))
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    boolean booleanValue = bool;
                    DataCollectionSettings settings = ((CrashController) ((ObjectPair) target).first).settings;
                    if (!booleanValue) {
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    settings.explicitApproval.submit(null);
                    Executor executorService = (Executor) ((CrashController) ((ObjectPair) target).first).executorHolder.executor;
                    // Explicit approval is signalled first; then continueWith runs
                    // SendCrashReportsCallback on the controller's executor once the task in the
                    // pair's second element completes, and that chained task is returned.
                    value = ((ReviewResultTask) ((ObjectPair) target).second).continueWith(executorService,
                            new SendCrashReportsCallback(this, executorService, 17));
                }
                return value;
            default:
                // Reached from call for kinds other than 0 to 5, with the argument cast to
                // WorkDbRequest.
                return CrashReportHandler.handleCrashReportsInternal((CrashReportHandler) target,
                        (WorkDbRequest) argument);
        }
    }

    /**
     * Dispatches on kind; kind 4 and the default both go to handleCrashReports, which tells them
     * apart again by the same kind.
     */
    @Override
    public final Object call() {
        ArrayList arrayList;
        switch (kind) {
            case 0: {
                RoomDatabase database = ((WorkSpecRelations) target).database;
                // The key pass and the row pass run in one transaction, and the transaction is
                // marked successful only after every row has been converted.
                database.beginTransaction();
                try {
                    Cursor cursor = QueryHelper.query(((WorkSpecRelations) target).database,
                            (RoomSQLiteQuery) argument, true);
                    try {
                        HashMap dependenciesMap2 = new HashMap<>();
                        HashMap prerequisitesMap = new HashMap<>();
                        // Collect every id first so the related rows are loaded in bulk.
                        while (cursor.moveToNext()) {
                            // Each distinct id in column 0 gets one empty list in each map, so a
                            // repeated id adds no second entry; a null id becomes the null key,
                            // which HashMap allows.
                            String key = cursor.getString(0);
                            ArrayList mapOfLists = (ArrayList) dependenciesMap2.get(key);
                            if (mapOfLists == null) {
                                dependenciesMap2.put(key, new ArrayList<>());
                            }
                            String dependencyId = cursor.getString(0);
                            ArrayList mapOfLists2 = (ArrayList) prerequisitesMap.get(dependencyId);
                            if (mapOfLists2 == null) {
                                prerequisitesMap.put(dependencyId, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row so the second loop starts again at row
                        // one. The maps are handed to the target before the rows are read, and the
                        // per-row lookups below read those same maps afterwards.
                        cursor.moveToPosition(-1);
                        ((WorkSpecRelations) target).setPrerequisites(dependenciesMap2);
                        ((WorkSpecRelations) target).setProgress(prerequisitesMap);
                        arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Column layout: 0 id, 1 state, 2 data blob, 3 and 4 ints, 5 network
                            // type, 6 to 9 flags, 10 and 11 longs, 12 content-uri blob, 13 to 15
                            // longs, 16 backoff policy, 17 to 21 ints and longs; the id and both
                            // blobs may be null.
                            String workSpecId = cursor.isNull(0) ? null : cursor.getString(0);
                            WorkState workStatus = WorkTypeConverters.toWorkState(cursor.getInt(1));
                            byte[] byteArray = cursor.isNull(2) ? null : cursor.getBlob(2);
                            WorkData byteArrayPermission = WorkData.fromByteArray(byteArray);
                            int i = cursor.getInt(3);
                            int i5 = cursor.getInt(4);
                            long l1 = cursor.getLong(13);
                            long l2 = cursor.getLong(14);
                            long l4 = cursor.getLong(15);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.toBackoffPolicy(cursor.getInt(16));
                            long l5 = cursor.getLong(17);
                            long l6 = cursor.getLong(18);
                            int i9 = cursor.getInt(19);
                            long i7 = cursor.getLong(20);
                            int i10 = cursor.getInt(21);
                            NetworkType networkType = WorkTypeConverters.toNetworkType(
                                    cursor.getInt(5));
                            // Any non-zero value counts as true, so 1 or 2 give true and only 0
                            // gives false.
                            boolean b2 = cursor.getInt(6) != 0;
                            boolean b3 = cursor.getInt(7) != 0;
                            boolean b4 = cursor.getInt(8) != 0;
                            boolean b5 = cursor.getInt(9) != 0;
                            long l8 = cursor.getLong(10);
                            long l9 = cursor.getLong(11);
                            LinkedHashSet contentUris = WorkTypeConverters.toContentUriTriggers(
                                    cursor.isNull(12) ? null : cursor.getBlob(12));
                            WorkConstraints workConstraints = new WorkConstraints(networkType, b2, b3, b4, b5, l8, l9, contentUris);
                            ArrayList mapField = (ArrayList) dependenciesMap2.get(cursor.getString(0));
                            // An id with no entry in the map gets a new empty list, so a record
                            // never receives null for either list.
                            if (mapField == null) mapField = new ArrayList();
                            ArrayList mapField2 = (ArrayList) prerequisitesMap.get(cursor.getString(0));
                            if (mapField2 == null) mapField2 = new ArrayList();
                            // Argument order differs from column order: columns 13 to 15 follow
                            // the data, column 3 follows the constraints, and column 4 comes after
                            // column 19.
                            arrayList.add(new WorkSpecRecord(workSpecId, workStatus, byteArrayPermission, l1, l2, l4, workConstraints, i, backoffPolicy, l5, l6, i9, i5, i7, i10, mapField, mapField2));
                        }
                        ((WorkSpecRelations) target).database.setTransactionSuccessful();
                    } finally {
                        // Because the cursor is closed in finally, it is freed even when
                        // conversion throws; endTransaction then runs without the success mark and
                        // the transaction is rolled back.
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return arrayList;
            }
            case 1: {
                // Builds a consent bundle for the client's app id, or returns a holder with null
                // when the event store has no first event for that app.
                AnalyticsHost hostEvent = (AnalyticsHost) target;
                hostEvent.measurement.assertInitialized();
                ClientSettings clientSettings = (ClientSettings) argument;
                String keysField = clientSettings.appId;
                MeasurementService singletonMap = hostEvent.measurement;
                // Thread requirements are checked before any store is read: the caller must be on
                // the measurement task thread and off the main thread.
                singletonMap.getTaskExecutor().checkIsOnTaskThread();
                singletonMap.assertNotMainThread();
                MeasurementFlags.load();
                EventStore keysMapField = singletonMap.eventStore;
                MeasurementService.requireInitialized(keysMapField);
                if (keysMapField.getFirstEvent(keysField) != null) {
                    Bundle bundle6 = new Bundle();
                    ConsentSettings settings4 = singletonMap.getConsentSettings(keysField);
                    Bundle bundle8 = new Bundle();
                    // Each stored consent entry with a non-null value becomes its type name mapped
                    // to granted or denied; null entries are left out.
                    for (Map.Entry entry : (Set<Map.Entry>) settings4.entries.entrySet()) {
                        Boolean value2 = (Boolean) entry.getValue();
                        if (value2 != null) {
                            if (value2.booleanValue()) {
                                bundle8.putString(((ConsentType) entry.getKey()).name, "granted");
                            } else {
                                bundle8.putString(((ConsentType) entry.getKey()).name, "denied");
                            }
                        }
                    }
                    bundle6.putAll(bundle8);
                    // The computed outcome uses the same mapping and is merged after the stored
                    // values, so a key present in both ends up with the computed value.
                    ConsentOutcome consentSettings = singletonMap.computeConsentResult(keysField, singletonMap.getConsentSource(keysField), settings4, new ChipDelegate( 0));
                    Bundle bundle9 = new Bundle();
                    for (Map.Entry entry2 : (Set<Map.Entry>) consentSettings.decisions.entrySet()) {
                        Boolean bool3 = (Boolean) entry2.getValue();
                        if (bool3 != null) {
                            bundle9.putString(((ConsentType) entry2.getKey()).name, (bool3.booleanValue() ? "granted" : "denied"));
                        }
                    }
                    Boolean bool4 = consentSettings.isDmaRegion;
                    if (bool4 != null) {
                        bundle9.putString("is_dma_region", bool4.toString());
                    }
                    String dmaDisplayString = consentSettings.displayString;
                    if (dmaDisplayString != null) {
                        bundle9.putString("cps_display_str", dmaDisplayString);
                    }
                    bundle6.putAll(bundle9);
                    boolean z2;
                    IdentityStore identityStore = singletonMap.identityStore;
                    MeasurementService.requireInitialized(identityStore);
                    // Denied when the identity store has an override; otherwise an _npa property
                    // decides, denied only if its value equals Long 1 (1L gives denied, 0L gives
                    // granted); with no property it is denied unless AD_PERSONALIZATION consent is
                    // set.
                    if (!identityStore.hasConsentOverride(keysField)) {
                        UserProperties userProperties = singletonMap.userProperties;
                        MeasurementService.requireInitialized(userProperties);
                        UserProperty userProperty = userProperties.getUserProperty(keysField, "_npa");
                        if (userProperty != null) {
                            Long nlp = 1L;
                            z2 = userProperty.value.equals(nlp);
                        } else {
                            z2 = !keysMapField.isConsentTypeSet(keysField, ConsentType.AD_PERSONALIZATION);
                        }
                    } else {
                        z2 = true;
                    }
                    // Written last, so it replaces any earlier entry under the same key.
                    bundle6.putString("ad_personalization", z2 ? "denied" : "granted");
                    return new BundleHolder(bundle6);
                }
                return new BundleHolder(null);
            }
            case 2: {
                AnalyticsHost hostField3 = (AnalyticsHost) target;
                hostField3.measurement.assertInitialized();
                UserProperties dataClass2 = hostField3.measurement.userProperties;
                MeasurementService.requireInitialized(dataClass2);
                return dataClass2.getUserPropertyValues((String) argument);
            }
            case 3: {
                boolean z3;
                MeasurementService mapDValue = (MeasurementService) target;
                ClientSettings pairData = (ClientSettings) argument;
                // checkNotNull throws NullPointerException for a null app id. Both the app's
                // stored consent and the check on the client's consent source with 100 must be
                // granted; otherwise a storage warning is logged and null is returned.
                if (mapDValue.getConsentSettings(Preconditions.checkNotNull(pairData.appId)).isGranted()) {
                    z3 = ConsentSettings.checkGranted(100, pairData.consentSource).isGranted();
                } else {
                    z3 = false;
                }
                if (z3) {
                    return mapDValue.getAppInstance(pairData).getAppInstanceId();
                }
                mapDValue.getLogger().storageWarnings.warn("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
            case 4:
                return handleCrashReports();
            case 5: {
                CrashController dataClass3 = (CrashController) target;
                // Turns crash reporting off for the String argument by passing Boolean.FALSE, then
                // returns null.
                CrashController.setCrashReportingEnabled(dataClass3, (String) argument, Boolean.FALSE);
                return null;
            }
            default:
                return handleCrashReports();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Kind 0 releases its query only when the garbage collector finalizes this object, not
        // when call returns; other kinds defer to the inherited finalize.
        switch (kind) {
            case 0:
                ((RoomSQLiteQuery) argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
