package app.datastore

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.lordetix.zenvato.R
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.CaltaliaAttributionProvider
import de.l_2
import ee.y_2
import java.lang.ref.WeakReference
import app.ui.callbacks.d0_2
import app.ui.callbacks.f0_2
import app.ui.callbacks.l0_2
import app.ui.callbacks.v_2
import app.ui.callbacks.x0_2
import k2.d_2
import kotlin.jvm.internal.Lambda
import m1.f_2
import app.storage.r_2
import tc.i_2
import app.database.support.b_2
import app.database.support.h_2
import app.mapping.e_2

/**
 * Single-argument callback whose behaviour is selected by [id]; shared instances live in the companion.
 */
class NavCallbacks(@JvmField val id: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(object0: Any?): Any? = when (id) {
        0 -> {
            object0 as Context
            y_2.t
        }
        1 -> {
            var entry = object0 as Map.Entry<*, *>
            "  ${(entry.key as e_2).a} = ${entry.value}"
        }
        2 -> {
            object0 as Context
            unwrapBaseContext(object0)
        }
        3 -> {
            object0 as Context
            unwrapBaseContext(object0)
        }
        4 -> {
            var block = object0 as l0_2
            block.c = true
            Unit
        }
        5 -> {
            var child = object0 as d0_2
            resolveParentGraph(child)
        }
        6 -> {
            var child = object0 as d0_2
            resolveParentGraph(child)
        }
        7 -> {
            object0 as k1.c_2
            // Both fields are reset to 0.
            object0.a = 0
            object0.b = 0
            Unit
        }
        8 -> {
            object0 as x0_2
            object0.b = true
            Unit
        }
        9 -> {
            var child = object0 as d0_2
            resolveParentGraph(child)
        }
        10 -> {
            var child = object0 as d0_2
            resolveParentGraph(child)
        }
        11 -> {
            (object0 as View).parent as? View
        }
        12 -> {
            var view = object0 as View

            // A weak reference is dereferenced; its referent must be a controller
            when (val tag = view.getTag(R.id.nav_controller_view_tag)) {
                is WeakReference<*> -> tag.get()
                is v_2 -> tag
                else -> null
            } as v_2?
        }
        13 -> {
            var block = object0 as l0_2
            block.b = true
            Unit
        }
        14 -> {
            object0 as h1.c_2
            f_2()
        }
        15 -> {
            var result = object0 as l_2<*, *>
            result.t as String?
        }
        16 -> {
            object0 as b_2
            object0.r()
        }
        17 -> {
            object0 as b_2
            object0.a0()
        }
        18 -> {
            object0 as b_2
            object0.path
        }
        19 -> {
            object0 as b_2
            null
        }
        20 -> {
            object0 as h_2
            object0.t0()
        }
        21 -> {
            object0 as h_2
            object0.E()
        }

        // The label is chosen only from r_2.d(): true gives "Periodic", anything else "OneTime".
        22 -> if ((object0 as r_2).d()) "Periodic" else "OneTime"
        23 -> (object0 as d_2).javaClass.simpleName
        24 -> {
            // A null argument is passed through as is, not replaced or skipped.
            Caltalia.addAttribution(
                CaltaliaAttributionProvider.firebase,
                null,
                object0 as String?
            )
            Unit
        }
        25 -> {
            (object0 as i_2).a(3600L)
            Unit
        }
        26 -> {
            (object0 as Number).toInt()
            Unit
        }
        27 -> {
            (object0 as Number).toInt()
            Unit
        }
        28 -> {
            (object0 as Number).toInt()
            Unit
        }
        else -> {
            val match = object0 as kotlin.text.g_2
            kotlin.text.t.e(match.a.group())
        }
    }
    /**
     * Every id gives the same result: a ContextWrapper yields its base context and any other
     * Context yields null, so repeated calls walk down a wrapper chain until it ends.
     */
    fun unwrapBaseContext(context: Context): Context? = when (id) {
        2 ->
            if (context is ContextWrapper) context.baseContext
            else null
        3 ->
            if (context is ContextWrapper) context.baseContext
            else null
        else ->
            if (context is ContextWrapper) context.baseContext
            else null
    }

    // Parent graph when this destination is its start; the parent; or a graph's start destination.
    fun resolveParentGraph(child: d0_2): d0_2? = when (id) {
        // Returns the parent only when the parent's E equals this destination's A, so a
        // destination that is not its parent's start gives null and stops an upward walk there.
        5 -> {
            val parent = child.u
            if (parent != null && parent.E == child.A) parent
            else null
        }
        6 -> {
            val parent = child.u
            if (parent != null && parent.E == child.A) parent
            else null
        }
        // Id 9 returns the parent with no start check, so a walk continues to the root graph.
        9 -> child.u
        else ->
            if (child is f0_2) child.q(child.E, true)
            else null
    }

    companion object {
        /**
         * Each instance is fixed to one id, so choosing a shared instance chooses the branch that
         * invoke runs. Ids 16 to 21 have no instance here.
         */
        @JvmField val ContextToSingleton = NavCallbacks(0)
        @JvmField val RecipeFormatter = NavCallbacks(1)
        @JvmField val BaseContextUnwrapper = NavCallbacks(2)
        @JvmField val BaseContextLookup = NavCallbacks(3)
        @JvmField val NavOptionsEnabler = NavCallbacks(4)
        @JvmField val ParentGraphMatcher = NavCallbacks(5)
        @JvmField val ParentGraphMatcherAlt = NavCallbacks(6)
        @JvmField val AnimationDisabler = NavCallbacks(7)
        @JvmField val PopUpToInclusive = NavCallbacks(8)
        @JvmField val DestinationGraphGetter = NavCallbacks(9)
        @JvmField val DestinationParentResolver = NavCallbacks(10)
        @JvmField val ViewParentGetter = NavCallbacks(11)
        @JvmField val NavControllerTagGetter = NavCallbacks(12)
        @JvmField val NavOptionsEnablerAlt = NavCallbacks(13)
        @JvmField val ViewModelInitializer = NavCallbacks(14)
        @JvmField val NamedValueGetter = NavCallbacks(15)
        @JvmField val PeriodicSpecLabel = NavCallbacks(22)
        @JvmField val SimpleClassNameGetter = NavCallbacks(23)
        @JvmField val AttributionSender = NavCallbacks(24)
        @JvmField val RemoteConfigIntervalSetter = NavCallbacks(25)
        @JvmField val IntValueConsumer = NavCallbacks(26)
        @JvmField val SecondIntValueConsumer = NavCallbacks(27)
        @JvmField val ThirdIntValueConsumer = NavCallbacks(28)
        @JvmField val MatchGroupTrimmer = NavCallbacks(29)
    }
}
