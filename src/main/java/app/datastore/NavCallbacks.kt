/*
 * Packs many unrelated one-argument callbacks into one class whose invoke switches on the integer
 * id fixed at construction, with each branch casting its argument to the type it expects. The
 * branches unwrap contexts, set flags on navigation option builders, walk navigation graphs, look
 * up a view's parent or its NavController tag, read a database path, label a work spec and send an
 * attribution. The context and destination branches hand off to helper methods that switch on the
 * same id again. Instances hold no state beyond id, and the companion keeps one shared instance
 * per id.
 */
package app.datastore

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.lordetix.zenvato.R
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.CaltaliaAttributionProvider
import java.lang.ref.WeakReference
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.model.WorkSpec
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback whose behaviour is selected by [id]; shared instances live in the companion.
 */
class NavCallbacks(@JvmField val id: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Each branch casts before use, so an argument of the wrong type throws ClassCastException;
     * ids with no branch here, such as 0, 1, 14, 15, 23, 25 and 29, return null.
     */
    override fun invoke(object0: Any?): Any? = when (id) {
        2 -> {
            object0 as Context
            unwrapBaseContext(object0)
        }
        3 -> {
            object0 as Context
            unwrapBaseContext(object0)
        }
        // The builder is changed in place and Unit is returned, so the effect exists only in the
        // builder the caller passed in.
        4 -> {
            var block = object0 as NavOptionsBuilder
            block.restoreState = true
            Unit
        }
        5 -> {
            var child = object0 as NavDestination
            resolveParentGraph(child)
        }
        6 -> {
            var child = object0 as NavDestination
            resolveParentGraph(child)
        }
        // Sets both enter and exit to 0 on the caller's builder and leaves its other transition
        // fields unchanged.
        7 -> {
            object0 as AnimBuilder
            object0.enter = 0
            object0.exit = 0
            Unit
        }
        // Only saveState is set on the caller's pop-up-to builder.
        8 -> {
            object0 as PopUpToBuilder
            object0.saveState = true
            Unit
        }
        9 -> {
            var child = object0 as NavDestination
            resolveParentGraph(child)
        }
        10 -> {
            var child = object0 as NavDestination
            resolveParentGraph(child)
        }
        // A parent that is not a View, as at the top of a hierarchy, gives null, which ends an
        // upward walk.
        11 -> {
            (object0 as View).parent as? View
        }
        // A view with no tag, or with a tag of another type, gives null, so the caller can go on
        // to check other views.
        12 -> {
            var view = object0 as View

            // A weak reference is dereferenced; its referent must be a controller
            when (val tag = view.getTag(R.id.nav_controller_view_tag)) {
                is WeakReference<*> -> tag.get()
                is NavController -> tag
                else -> null
            } as NavController?
        }
        13 -> {
            var block = object0 as NavOptionsBuilder
            block.launchSingleTop = true
            Unit
        }
        // Returns the database file path, while branch 19 ignores the database and returns null.
        18 -> {
            object0 as SupportSQLiteDatabase
            object0.path
        }
        19 -> {
            object0 as SupportSQLiteDatabase
            null
        }

        // The label is chosen only from isPeriodic: true gives "Periodic", anything else "OneTime".
        22 -> if ((object0 as WorkSpec).isPeriodic) "Periodic" else "OneTime"
        // Sends the string argument, which may be null, under the firebase provider with null as
        // the second argument.
        24 -> {
            Caltalia.addAttribution(
                CaltaliaAttributionProvider.firebase,
                null,
                object0 as String?
            )
            Unit
        }
        // Branches 26 to 28 each convert the argument to an Int, discard it and return Unit, and
        // they throw if the argument is not a Number.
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
        else -> null
    }
    /**
     * Every id takes the same single step from a ContextWrapper to its baseContext, and a plain
     * Context gives null. Applying it repeatedly walks down a wrapper chain until null is reached.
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
    fun resolveParentGraph(child: NavDestination): NavDestination? = when (id) {
        // Returns the parent only when the parent's start destination is this destination, so a
        // destination that is not its parent's start gives null and stops an upward walk there.
        5 -> {
            val parent = child.parent
            if (parent != null && parent.startDestinationId == child.id) parent
            else null
        }
        // Uses the same start-destination test as branch 5.
        6 -> {
            val parent = child.parent
            if (parent != null && parent.startDestinationId == child.id) parent
            else null
        }
        // Returns the direct parent with no start check, so the root graph gives null. Id 10 falls
        // to the else branch, which searches from a graph's start id with parent search enabled.
        9 -> child.parent
        else ->
            if (child is NavGraph) child.findNode(child.startDestinationId, true)
            else null
    }

    /**
     * Ids 16, 17, 20 and 21 have no instance here.
     */
    companion object {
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
