/*
 * Extension functions on SharedStateHelper that read its two fields, primary and secondary, as
 * whatever objects were stored there for that use. Each function casts the fields back to the
 * types it needs, so it only works on a helper set up for it; a field of another type fails at the
 * cast with a ClassCastException. The functions cover subchannel state for a round-robin balancer,
 * rollout variants and assignments built from config values, reading and writing Room preferences,
 * replacing an HTTP header, image orientation and bitmap encoding, releasing keyed locks, and
 * requesting and launching an in-app review.
 */
package app.storage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.m_2
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.l_2
import balancer.RoundRobinBalancer
import bitmap.BitmapResource
import bytes.ByteBufferUtil
import checks.Preconditions
import collections.ObjectMap
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.ui.chips.ChipSelectionListener
import app.ui.chips.LockableItem
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import config.ConfigCache
import config.ConfigValues
import configerror.ConfigClientException
import dbutil.DBUtil
import engine.Resource
import headers.ArrayCounter
import hooks.Hook
import imaging.EncodeOptions
import imaging.ImageHeaderParser
import imaging.OrientationReader
import imaging.ResourceEncoder
import listeners.CompletionListener
import locks.KeyedLock
import measurement.MeasurementState
import org.json.JSONException
import playcore.PlayCoreLogger
import playcore.ServiceTask
import plugins.Plugin
import pool.ArrayPool
import pool.BitmapPool
import results.ResultRunnable
import results.ReviewContext
import review.PlayReviewInfo
import review.ReviewException
import review.ReviewInfo
import review.ReviewResultReceiver
import review.ReviewService
import rollouts.RolloutVariant
import rolloutstate.ReviewInfoBuilder
import rolloutstate.RolloutAssignment
import rolloutstate.RolloutsState
import rpc.AddressGroup
import rpc.Attributes
import rpc.ConnectivityState
import rpc.ConnectivityStateInfo
import rpc.Subchannel
import rpc.SubchannelStateListener
import runnables.ErrorRunnable
import scopes.RolePlayDialogHolder
import app.tasks.ApiCallable
import app.tasks.ReviewResultTask
import tasks.Task
import app.tasks.TaskCompletionSource
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/*
 * Branches that the minifier had merged into SharedStateHelper, moved out unchanged (constructors as
 * init functions, members as extensions): the internals of gRPC's round-robin balancer, Crashlytics'
 * rollout variant, Remote Config's rollouts parser, WorkManager's Preference DAO, OkHttp's header
 * builder, Glide's orientation reader, bitmap encoder and disk-cache write locks, a measurement flag
 * copy, FontsContract's result callback and Play Review's own request and launch code (the class now
 * calls Play Review's public ReviewManager instead). The class used to implement OrientationReader,
 * ResourceEncoder, c0_2, Hook, ApiCallable, Plugin and SubchannelStateListener for them. Nothing in the
 * app creates these kinds; this file stays out of the build.
 */
/** Sets up the values for the given kind. */
internal fun SharedStateHelper.init(kind: Int) {
        // Each kind fills primary and secondary with different objects, and every method later
        // casts them to its own expected types. Kinds 19 and 9 leave both fields null.
        when (kind) {
            18 -> {
                // Kind 18 starts both fields as separate AtomicIntegers at 0.
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
            19 -> {
            }
            // Kind 24 fills only secondary; addHeader casts it back as this ArrayCounter and edits
            // its namesAndValues list.
            24 -> this.secondary = ArrayCounter(2)
            8 -> {
                // Kind 8 pairs an empty AtomicReference with an ObjectMap.
                this.primary = AtomicReference<Any?>()
                this.secondary = ObjectMap()
            }
            9 -> {
            }
            // Kind 10 sets only secondary, to an empty HashMap.
            10 -> this.secondary = HashMap<Any?, Any?>()
            else -> {
                // Every other kind gets a HashMap in primary and an m_2 in secondary.
                // releaseKeyedLock later reads this pair as its lock map keyed by safeKey and its
                // pool of unused entries.
                this.primary = HashMap<Any?, Any?>()
                this.secondary = m_2(9)
            }
        }
}

/**
 * Kind 3 keeps an identity-based set, so equal but distinct objects are stored separately.
 * Every other kind pairs the database with a preference adapter.
 */
internal fun SharedStateHelper.init(database: RoomDatabase, kind: Int) {
        // Both branches store the database in primary, which getLongValue and insertPreference
        // cast back to RoomDatabase.
        if (kind != 3) {
            this.primary = database
            // insertPreference later casts secondary to l_2 for its insert.
            this.secondary = PreferenceAdapter(this, database, 1)
            return
        }
        this.primary = database
        val set = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        this.secondary = set
}

/**
 * Only secondary is set; primary keeps whatever it held before.
 */
internal fun SharedStateHelper.init(state: MeasurementState) {
        this.secondary = state
}

/**
 * Reacts to a state report from the subchannel in primary on behalf of the RoundRobinBalancer in
 * secondary. Stale reports are dropped, and a failed or idle subchannel triggers re-resolution and
 * a reconnect. The stored state and the balancer's aggregate are updated unless that would mask a
 * failure.
 */
internal fun SharedStateHelper.onStateChanged(stateInfo: ConnectivityStateInfo) {
        val balancer = this.secondary as RoundRobinBalancer
        val subchannel = this.primary as Subchannel
        val subchannels = balancer.subchannels
        // The lookup key rebuilds the address group with empty attributes, so the map is matched
        // on addresses alone. The identity check then drops reports from a subchannel that has
        // since been replaced for those addresses.
        val addressGroup = subchannel.getAddresses()
        // Only react while this subchannel is still the one registered for its addresses
        if (subchannels.get(AddressGroup(addressGroup.addresses, Attributes.EMPTY)) === subchannel) {
            val state = stateInfo.state
            // A failed or idle subchannel may be pointing at stale addresses, so name resolution
            // is refreshed before reconnecting.
            if (state == ConnectivityState.TRANSIENT_FAILURE || state == ConnectivityState.IDLE) {
                balancer.helper.refreshNameResolution()
            }
            val newState = stateInfo.state
            // An idle subchannel does not reconnect by itself, so a connection is requested
            // straight away.
            if (newState == ConnectivityState.IDLE) {
                subchannel.requestConnection()
            }
            // For example, a stored TRANSIENT_FAILURE followed by CONNECTING changes nothing,
            // while READY after it, or CONNECTING after READY, is stored and the balancer
            // recomputes.
            val ref = RoundRobinBalancer.getSubchannelStateInfoRef(subchannel)
            // A TRANSIENT_FAILURE state is kept while the subchannel reports CONNECTING or IDLE
            if (!(ref.value as ConnectivityStateInfo).state.equals(ConnectivityState.TRANSIENT_FAILURE) ||
                !newState.equals(ConnectivityState.CONNECTING) && !newState.equals(ConnectivityState.IDLE)
            ) {
                // The stored state changes before the balancer recomputes, so the new aggregate
                // state sees this update.
                ref.value = stateInfo
                balancer.updateBalancingState()
            }
        }
}

/** Builds the rollout variant from the stored ids, failing when one of them is missing. */
internal val SharedStateHelper.config: RolloutVariant
        get() {
            // Every missing id is appended, so one exception lists them all, for example "Missing
            // required properties: rolloutId variantId".
            var str: String = ""
            if (this.primary == null) {
                str += " rolloutId"
            }
            if (this.secondary == null) {
                str += " variantId"
            }
            // An empty str means both ids were present; the casts then also require both to be
            // Strings.
            if (str.isEmpty()) {
                return RolloutVariant(
                    this.primary as String,
                    this.secondary as String
                )
            }
            throw IllegalStateException("Missing required properties:" + str)
        }

/**
 * Hands the options to the ResourceEncoder in secondary and returns its answer unchanged.
 */
internal fun SharedStateHelper.delegateRead(x: EncodeOptions): Int {
        return (((this.secondary) as ResourceEncoder).delegateRead(x))
}

/** Builds the rollouts state from the rollout metadata of the given config values. */
@Throws(ConfigClientException::class)
internal fun SharedStateHelper.parseRollouts(ConfigContainer: ConfigValues): RolloutsState {
        // One template version is read up front and written into every assignment built below.
        val templateVersion = ConfigContainer.templateVersion
        val result = HashSet<RolloutAssignment>()
        // Rollouts are visited in array order, and an empty array gives an empty RolloutsState.
        for (i in 0 until ConfigContainer.rollouts.length()) {
            try {
                // getJSONObject, getString and getJSONArray throw JSONException on a missing or
                // wrongly typed field, which the catch at the end turns into a
                // ConfigClientException.
                val rollout = ConfigContainer.rollouts.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val parameterKey = rollout.getJSONArray("affectedParameterKeys")
                // Only one parameter key is kept per rollout, and extra keys are logged rather
                // than rejected.
                if (parameterKey.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys."
                                    + "Only the first key will be included in "
                                    + "RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            parameterKey
                        )
                    )
                }
                // A rollout with no affected keys gets an empty parameter key instead of failing.
                val affectedParameterKey = parameterKey.optString(0, "")
                // The default for the key comes from the ConfigCache in primary first, and its
                // load runs again for every rollout in the loop.
                val defaultConfigsCache: ConfigValues?
                defaultConfigsCache =
                    (this.primary as ConfigCache?)!!.load()
                var defaultValue: String? = null
                if (defaultConfigsCache != null) {
                    try {
                        defaultValue = defaultConfigsCache.configs.getString(
                            affectedParameterKey
                        )
                    } catch (e: JSONException) {
                        // The key is missing from this config; try the next one.
                    }
                }
                // The ConfigCache in secondary is tried only when primary's gave no cache or no
                // such key. For example, a key missing from the first config but set to 5 in the
                // second gets parameterValue 5, and a key missing from both gets an empty string.
                if (defaultValue == null) {
                    val baseDefaultConfigsCache: ConfigValues?
                    baseDefaultConfigsCache =
                        (this.secondary as ConfigCache?)!!.load()
                    if (baseDefaultConfigsCache != null) {
                        try {
                            defaultValue = baseDefaultConfigsCache.configs.getString(
                                affectedParameterKey
                            )
                        } catch (e: JSONException) {
                            // The key is missing from this config as well.
                        }
                    }

                    // Found in neither config, so an empty value is used.
                    if (defaultValue == null) {
                        defaultValue = ""
                    }
                }
                val assignmentVersion = RolloutAssignment.version
                // The builder collects one assignment's fields: the ids and key from the rollout,
                // the value from the caches and the version from the config values.
                val builder = ReviewInfoBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (affectedParameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = affectedParameterKey
                builder.parameterValue = defaultValue
                builder.templateVersion = templateVersion
                // Bit 1 of setFields marks the template version as set. The builder may check this
                // mask when build is called.
                builder.setFields = builder.setFields or 1
                result.add(builder.build())
            } catch (e: JSONException) {
                // One malformed rollout fails the whole parse instead of being skipped.
                throw ConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e
                )
            }
        }
        // Assignments go into a HashSet, so equal assignments from separate rollouts are kept only
        // once.
        return RolloutsState(result)
}

/**
 * Reads long_value for one key from the Preference table through the RoomDatabase in primary. It
 * returns null both when no row has the key and when that row's value is NULL, so callers cannot
 * tell the two cases apart.
 */
internal fun SharedStateHelper.getLongValue(key: String): Long? {
        // The query is built with one bind slot, and the key is bound to slot 1 because bind
        // indexes start at 1.
        val _statement = RoomSQLiteQuery.c(1, "SELECT long_value FROM Preference where `key`=?")
        var _argIndex = 1
        _statement.w(_argIndex, key)
        (this.primary as RoomDatabase).assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(this.primary as RoomDatabase, _statement, false)
        try {
            val _result: Long?
            if (_cursor.moveToFirst()) {
                // Column 0 is long_value, the only selected column, and a NULL there becomes null
                // instead of being read as a number.
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getLong(0)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor and the statement are released even if reading fails.
            _cursor.close()
            _statement.release()
        }
}

/**
 * Runs the Callable in primary and returns its result; any exception from call propagates to the
 * caller.
 */
internal fun SharedStateHelper.convert(i: Task<*>): Any? {
        return (this.primary as Callable<*>).call()
}

/**
 * Replaces all headers with this name, matched without case, by a single entry with the trimmed
 * value. It works on the namesAndValues list of the ArrayCounter in secondary. Both the name and
 * the value are checked before the list is touched, so a rejected header leaves the list
 * unchanged.
 */
internal fun SharedStateHelper.addHeader(name: String, value: String?) {
        val headers = this.secondary as ArrayCounter
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (i in name.indices) {
            // Each UTF-16 unit is checked as an int. For example, a name of X-Id followed by a
            // newline fails at index 4 with c equal to 10, which %#04x prints as 0x0a.
            val c = name[i].toInt()
            // Only printable ASCII from 0x20 to 0x7E is allowed, so tabs, newlines and non-ASCII
            // characters are all rejected.
            if (c <= 31 || c >= 127) {
                throw java.lang.IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", c, i, name))
            }
        }
        // The value is checked only after the name, so a header with a bad name and a null value
        // reports the name.
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        for (i in value.indices) {
            val c = value[i].toInt()
            if (c <= 31 || c >= 127) {
                throw java.lang.IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", c, i, value))
            }
        }
        // Remove every existing entry with the same name before adding the new one.
        val namesAndValues = (headers.namesAndValues)
        // For example, with Accept a, ACCEPT b and Host h stored and the name accept, the pair at
        // 0 is removed and i returns to 0. The next pair at 0 is then removed too, and Host h is
        // kept before accept is appended.
        var i = 0
        // Names and values are stored alternately, so even indexes hold names. After a pair is
        // removed the index is moved back by 2, so the entry that shifted into this slot is
        // checked next.
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                i -= 2
            }
            i += 2
        }
        // The new pair is appended, so a replaced header moves to the end of the list.
        namesAndValues.add(name)
        // Only the value is trimmed, and the name is stored exactly as it was given.
        namesAndValues.add(value.trim { it <= ' ' })
}

/**
 * Asks the parser for the orientation of the ByteBuffer in primary, passing along the ArrayPool in
 * secondary, and returns the parser's value.
 */
@Throws(IOException::class)
internal fun SharedStateHelper.decodeInto(parser: ImageHeaderParser): Int {
        try {
            return parser.getOrientation(this.primary as ByteBuffer?, this.secondary as ArrayPool?)
        } finally {
            // The buffer is rewound even when reading fails, so later readers start from position
            // 0.
            ByteBufferUtil.rewind(this.primary as ByteBuffer?)
        }
}

/**
 * The insert runs inside its own transaction, so it is committed only when no exception is
 * thrown before it is marked successful.
 */
internal fun SharedStateHelper.insertPreference(preference: Preference) {
        (this.primary as RoomDatabase).assertNotSuspendingTransaction()
        (this.primary as RoomDatabase).beginTransaction()
        // endTransaction runs on every path, so the transaction begun above is closed even when
        // insert throws.
        try {
            (this.secondary as l_2<Preference>).insert(preference)
            (this.primary as RoomDatabase).setTransactionSuccessful()
        } finally {
            (this.primary as RoomDatabase).endTransaction()
        }
}

/**
 * Starts the confirmation flow from reviewInfo in a wrapper activity. It returns the task of a
 * source that is handed to the result receiver, and that receiver also gets the Handler in
 * secondary.
 */
internal fun SharedStateHelper.launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): ReviewResultTask<Void?> {
        // Any ReviewInfo other than a PlayReviewInfo fails at this cast.
        val info = reviewInfo as PlayReviewInfo
        // A no-op review info finishes at once without starting any activity.
        if (info.isNoOp) {
            return v4_2.h(null)
        }
        val handler2 = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
        handler2.putExtra("confirmation_intent", info.confirmationIntent)
        // The current system UI flags are passed along, so the wrapper activity can show the same
        // window chrome.
        handler2.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
        // The task is returned at once, before the flow finishes; the source behind it goes to the
        // receiver put in the intent.
        val receiver = TaskCompletionSource<Void?>()
        handler2.putExtra("result_receiver", ReviewResultReceiver(this.secondary as Handler?, receiver))
        activity.startActivity(handler2)
        return receiver.task
}

/**
 * Posts the outcome to the Handler in secondary, so the m_2 callback in primary is reached on that
 * handler's thread rather than the caller's. For example, result code 1 posts an ErrorRunnable
 * carrying 1.
 */
internal fun SharedStateHelper.onActivityResult(view: ReviewContext) {
        val resultCode = view.resultCode
        // A result code of 0 is treated as success, and any other code is posted as an error
        // carrying that code.
        if (resultCode == 0) {
            val callback = this.primary as m_2
            (this.secondary as Handler).post(ResultRunnable(this, callback, view.value, 0))
        } else {
            val callback = this.primary as m_2
            (this.secondary as Handler).post(ErrorRunnable(this, callback, resultCode, 4))
        }
}

/**
 * Copies the RolePlayDialogHolder in primary, sets the key held in secondary to v on the copy,
 * marks that key true in the copy's markers and returns the copy.
 */
internal fun SharedStateHelper.m(v: n_2): RolePlayDialogHolder {
        val flags: RolePlayDialogHolder = (this.primary as RolePlayDialogHolder).copy()
        var flag = (this.secondary) as String?
        flags.setValue(flag, v)
        (flags.markers as MutableMap<Any?, Any?>).put(flag, true)
        return flags
}

/** Releases the lock held for safeKey and returns the unused entry to the pool. */
internal fun SharedStateHelper.releaseKeyedLock(safeKey: String) {
        // The counter check, the map removal and the pooling all run under this object's lock. The
        // actual unlock happens after that lock is released, so a thread blocked on the keyed lock
        // does not also block every other key.
        val kl: KeyedLock = synchronized(this) {
            val entry = (this.primary as MutableMap<Any?, Any?>)[safeKey]
            Preconditions.checkNotNull(entry)
            val keyedLock = entry as KeyedLock
            val count = keyedLock.interestedThreads
            if (count < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey
                            + ", interestedThreads: " + keyedLock.interestedThreads
                )
            }
            // For example, with 2 interested threads the count drops to 1 and the entry stays.
            // With 1 it drops to 0, and the entry is removed and pooled.
            keyedLock.interestedThreads = count - 1
            // The map entry is removed only when the last interested thread releases, so a waiting
            // thread still finds the same lock.
            if (keyedLock.interestedThreads == 0) {
                val toRemove = (this.primary as MutableMap<Any?, Any?>).remove(safeKey) as KeyedLock
                if (toRemove != keyedLock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + keyedLock
                                + ", but actually removed: " + toRemove + ", safeKey: " + safeKey
                    )
                }
                // Keep at most 10 unused entries for reuse.
                val pool = this.secondary as m_2
                val queue = pool.u as Queue<Any?>
                synchronized(queue) {
                    if (queue.size < 10) {
                        queue.offer(toRemove)
                    }
                }
            }
            // The block yields the entry, which is unlocked below even if it was just offered to
            // the pool.
            keyedLock
        }
        kl.lock.unlock()
}

/**
 * Asks the ReviewService in primary for review info and returns a task for the answer. Without a
 * connection manager it logs an error and returns at once. Otherwise it registers a pending
 * source, counts the request and posts a connect task that carries the request to the manager's
 * handler.
 */
internal fun SharedStateHelper.requestReviewFlow(): ReviewResultTask<*> {
        val args = arrayOfNulls<Any>(1)
        val service = this.primary as ReviewService
        val logger = ReviewService.logger
        args[0] = service.clientName
        logger.log("requestInAppReview (%s)", args)
        val result: ReviewResultTask<*>
        if (service.connectionManager == null) {
            val noArgs = arrayOfNulls<Any>(0)
            // Levels 6 and 3 are Android's Log.ERROR and Log.DEBUG, so each message is written
            // only when the PlayCore tag is loggable at that level.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e(
                    "PlayCore",
                    PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs)
                )
            }
            // With no connection manager the request fails with a ReviewException instead of
            // throwing.
            result = v4_2.g(ReviewException())
        } else {
            val source = TaskCompletionSource<Any?>()
            val manager = service.connectionManager
            val request = ServiceTask(service, source, source, 2)
            synchronized(manager.lock) {
                // The source is registered before the connection is posted, so a completion that
                // comes back fast still finds it pending.
                manager.pendingSources.add(source)
                source.task.addCompleteListener(CompletionListener(manager, source, 1))
            }
            // The count is taken under the manager's lock again, in a block of its own after the
            // source is registered.
            synchronized(manager.lock) {
                // The count is increased on every request, and a previous value above zero only
                // means a connection was already in use.
                if (manager.connectionCount.getAndIncrement() > 0) {
                    val managerLogger = manager.logger
                    val noArgs = arrayOfNulls<Any>(0)
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", PlayCoreLogger.format(managerLogger.tag, "Already connected to the service.", noArgs))
                    }
                }
            }
            val connectTask = ServiceTask(manager, source, request, 0)
            // The connection runs on the manager's handler, so this method returns without waiting
            // for it.
            manager.getHandler().post(connectTask)
            // The returned task is the one watched by the completion listener registered above.
            result = source.task
        }
        return result
}

/**
 * Wraps the bitmap of the BitmapDrawable held by file as a BitmapResource, with the BitmapPool in
 * primary. The ResourceEncoder in secondary then writes it to x with options x2. file must be a
 * Resource whose get returns a BitmapDrawable, or the casts fail.
 */
internal fun SharedStateHelper.encodeBitmap(file: Any, x: File, x2: EncodeOptions): Boolean {
        val resource = file as Resource
        return (this.secondary as ResourceEncoder).encodeBitmap(
            BitmapResource((resource.get() as BitmapDrawable).bitmap, this.primary as BitmapPool?),
            x,
            x2
        )
}
