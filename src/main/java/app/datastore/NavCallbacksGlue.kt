/*
 * An extension that switches on NavCallbacks' id, casts its one argument to the type that id
 * expects, and returns that branch's result. Any unlisted id falls to the last branch, which needs
 * a regex match object. Several branches use the argument for nothing beyond the cast, which still
 * throws ClassCastException on a wrong type, and id 25 returns Unit after its call.
 */
package app.datastore

import android.content.Context
import de.l_2
import ee.y_2
import k2.d_2
import m1.f_2
import tc.i_2
import app.database.support.b_2
import app.database.support.h_2
import app.mapping.e_2

/*
 * Branches that the minifier had merged into NavCallbacks, moved out unchanged: library internals
 * (a minified singleton, a key printer, a view-model initializer, a named-value getter, SQLite
 * open-helper and database flags, a class-name getter, a settings interval setter and a regex group
 * trimmer) whose minified types have no public library API known here. No shared instance the app
 * uses selects these ids; this file stays out of the build.
 */
internal fun NavCallbacks.invokeLibraryGlue(object0: Any?): Any? = when (id) {
        0 -> {
            object0 as Context
            y_2.t
        }
        1 -> {
            // Id 1 renders one map entry as an indented line. For example, a key whose a field is
            // x with value 5 becomes two spaces followed by x = 5.
            var entry = object0 as Map.Entry<*, *>
            "  ${(entry.key as e_2).a} = ${entry.value}"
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
        20 -> {
            object0 as h_2
            object0.t0()
        }
        21 -> {
            object0 as h_2
            object0.E()
        }
        23 -> (object0 as d_2).javaClass.simpleName
        25 -> {
            (object0 as i_2).a(3600L)
            Unit
        }
        else -> {
            val match = object0 as kotlin.text.g_2
            kotlin.text.t.e(match.a.group())
        }
}
