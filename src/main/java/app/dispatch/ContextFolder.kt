/*
 * Implements two-argument callbacks, chiefly folds over coroutine context elements, in one class
 * whose integer kind picks the behaviour on each invoke call. Kinds 2 and 3 go through
 * foldContext, which either rebuilds the context by hand or uses CoroutineContext.plus. The other
 * kinds fail a DataStore update, join element names or return simple values. The companion holds
 * one shared instance for each kind from 0 to 9.
 */
package app.dispatch

import androidx.datastore.core.Message
import com.google.android.gms.internal.play_billing.InternalChecks
import java.util.concurrent.CancellationException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

/** Flattened from many sibling functors. Dispatches on [kind]. */
class ContextFolder(
    @JvmField val kind: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Takes the element first and the accumulated context second, the reverse of the order in
     * which invoke receives them.
     */
    fun foldContext(
        element: CoroutineContext.Element,
        acc: CoroutineContext,
    ): CoroutineContext =
        when (kind) {
            2 -> {
                // Removing any element with the same key first lets the new element replace an old
                // one rather than sit beside it.
                val minusKey = acc.minusKey(element.key)
                when {
                    // Example: folding a Job into a context that holds only another Job leaves
                    // nothing behind, so the result is just the new Job.
                    minusKey === EmptyCoroutineContext -> {
                        element
                    }

                    else -> {
                        // Keep the interceptor outermost so it is found quickly
                        val interceptor = minusKey[ContinuationInterceptor]
                        if (interceptor == null) {
                            CombinedContext(element, minusKey)
                        } else {
                            // If element is itself an interceptor, the old one was already removed
                            // above and the null branch runs instead. Example: for a Job plus a
                            // dispatcher with a CoroutineName element, left is the Job and the
                            // dispatcher wraps the name combined with the Job.
                            val left = minusKey.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext) {
                                CombinedContext(interceptor, element)
                            } else {
                                CombinedContext(interceptor, CombinedContext(element, left))
                            }
                        }
                    }
                }
            }

            else -> {
                // Only kind 3 reaches this branch through invoke.
                acc.plus(element)
            }
        }

    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                // Only Update messages carry an ack, so other messages are ignored; a null cause
                // is replaced by a CancellationException, so the ack still completes
                // exceptionally.
                val msg = p0 as Message<*>
                val throwable = p1 as Throwable?
                if (msg is Message.Update<*>) {
                    msg.ack.completeExceptionally(
                        throwable ?: CancellationException("DataStore scope was cancelled before updateData could complete"),
                    )
                }
                return Unit
            }

            1 -> {
                val acc = p0 as String
                val element = p1 as CoroutineContext.Element
                return when {
                    // Example: folding A and then B from an empty string gives "A" and then "A,
                    // B", with no leading separator.
                    acc.length == 0 -> {
                        element.toString()
                    }

                    else -> {
                        "$acc, $element"
                    }
                }
            }

            2, 3 -> {
                val acc = p0 as CoroutineContext
                return foldContext(p1 as CoroutineContext.Element, acc)
            }

            4 -> {
                return p0 as Boolean
            }

            5 -> {
                return p0 == p1
            }

            6 -> {
                // The second argument is ignored, so 4 becomes 5.
                return (p0 as Number).toInt() + 1
            }

            7 -> {
                return p0
            }

            8 -> {
                InternalChecks.fail(p0)
                return null
            }

            else -> {
                // Kind 9 and any kind outside 0 to 8 return the first argument unchanged.
                return p0
            }
        }
    }

    companion object {
        @JvmField
        val ERROR_REPORTER = ContextFolder(0)

        @JvmField
        val NAME_LIST_JOINER = ContextFolder(1)

        @JvmField
        val ELEMENT_REMOVER = ContextFolder(2)

        @JvmField
        val CONTEXT_IDENTITY = ContextFolder(3)

        @JvmField
        val FLAG_MERGER = ContextFolder(4)

        @JvmField
        val EQUALITY_CHECKER = ContextFolder(5)

        @JvmField
        val INT_INCREMENTER = ContextFolder(6)

        @JvmField
        val PASS_THROUGH = ContextFolder(7)

        @JvmField
        val UNIT_COLLECTOR = ContextFolder(8)

        @JvmField
        val ELEMENT_ADDER = ContextFolder(9)
    }
}
