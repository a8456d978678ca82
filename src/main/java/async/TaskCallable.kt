/*
 * Packs seven kinds of work behind one Callable. The integer code given at construction picks a
 * branch in call(), which casts the two untyped arguments to the types that branch expects and
 * then runs it. Codes 0 and 1 return whatever the n_2 call returns. Codes 2 through 5 return null
 * after their side effects. Every other code hands both arguments to TenjinDatasource.b and
 * returns its result. Nothing is kept between calls, and each branch works only on the objects
 * passed in.
 */
package async

import android.content.Context
import androidx.appcompat.widget.z3_2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.measurement.t4_2
import com.tenjin.android.store.QueueEvent
import com.tenjin.android.store.TenjinDatasource
import configstore.ConfigCache
import configstore.ConfigValues
import dispatch.Dispatcher
import async.n_2
import app.records.MutableInterval
import remoteconfig.FetchConfig
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several small tasks, selected by [taskType], on the two given arguments.
 */
class TaskCallable(
    val firstArg: Any?,
    val taskType: Int,
    val secondArg: Any?
) : Callable<Any?> {

    /**
     * A wrong argument type surfaces as a ClassCastException from the cast. A null where a branch
     * uses !! surfaces as a NullPointerException. Nothing here catches either, so both propagate
     * to whoever runs the Callable.
     */
    override fun call(): Any? {
        return when (taskType) {
            0 -> {
                // The third argument to n_2.b is "asset_" plus the animation string only when the
                // view's cacheComposition flag is set, so "intro" becomes "asset_intro"; otherwise
                // that argument is null.
                val view = firstArg as LottieAnimationView?
                val animation = secondArg as String?

                if (view!!.cacheComposition) n_2.b(
                    view.context,
                    animation,
                    "asset_$animation"
                ) else n_2.b(view.context, animation, null)
            }
            1 -> {
                val inputStream = firstArg as InputStream?
                val cacheKey = secondArg as String?

                n_2.c(inputStream, cacheKey)
            }
            2 -> {
                val resultWaiter = firstArg as t4_2?
                val request = secondArg as Callable<*>?

                try {
                    // The countdown sits in finally, so a thread waiting on the latch in v is
                    // released even when the request throws. In that case u is left unchanged and
                    // the exception still leaves call().
                    resultWaiter!!.u = request!!.call()
                } finally {
                    (resultWaiter!!.v as CountDownLatch?)?.countDown()
                }
                null
            }
            3 -> {
                val action = firstArg as z3_2?
                val args = secondArg as List<*>?

                (action!!.a as Dispatcher).dispatch(action.c as String?, args)
                null
            }
            4 -> {
                val configData = firstArg as FetchConfig?
                val fetchLimits = secondArg as MutableInterval?

                val settings = configData!!.settings
                // The interval's start is stored as the fetch timeout and its end as the minimum
                // fetch interval. Both are written while holding settings.lock, and commit()
                // writes synchronously with its boolean result ignored.
                synchronized(settings.lock) {
                    settings.preferences.edit().putLong("fetch_timeout_in_seconds", fetchLimits!!.start)
                        .putLong("minimum_fetch_interval_in_seconds", fetchLimits.end).commit()
                }

                null
            }
            5 -> {
                val cache = firstArg as ConfigCache?
                val values = secondArg as ConfigValues?

                val storage = cache!!.storage
                synchronized(storage) {
                    // MODE_PRIVATE without MODE_APPEND replaces any earlier content, so the file
                    // holds only the latest values.toString() text. Locking on storage keeps
                    // concurrent writers from interleaving, and finally closes the stream even if
                    // the write fails.
                    val stream = storage.context.openFileOutput(storage.fileName, Context.MODE_PRIVATE)
                    try {
                        stream.write(values!!.toString().toByteArray(Charsets.UTF_8))
                    } finally {
                        stream.close()
                    }
                }

                null
            }
            else -> TenjinDatasource.b(firstArg as TenjinDatasource?, secondArg as QueueEvent?)
        }
    }
}
