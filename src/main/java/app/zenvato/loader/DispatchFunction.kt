/*
 * Packs several small one-argument functions into one class, where the type code picks the
 * behaviour in invoke and the companion holds shared instances for most codes. They format regex
 * matches, handle DataStore corruption by logging and falling back to empty preferences, and check
 * for null or cast values. They also build JSON serial descriptors and format JSON map entries.
 */
package app.zenvato.loader

import android.app.Application
import android.os.Build
import android.util.Log
import com.google.android.gms.common.util.ProcessUtils
import kotlin.jvm.internal.Lambda
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class DispatchFunction(val type: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        return when (type) {
            0 -> {
                // Appends one space to the matched text, so a match of ab yields ab followed by a
                // space.
                val match = param as MatchResult
                "" + match.value + " "
            }
            1 -> {
                // Logs the corruption with the current process name and returns empty Preferences
                // instead of rethrowing; case 2 does the same for the settings store.
                val ex = param as CorruptionException
                val text =
                    "CorruptionException in sessions DataStore in " + processName() + '.'
                Log.w("FirebaseSessionsRepo", text, ex)
                emptyPreferences()
            }
            2 -> {
                val ex = param as CorruptionException
                val text =
                    "CorruptionException in settings DataStore in " + processName() + '.'
                Log.w("SessionsSettings", text, ex)
                emptyPreferences()
            }
            3 -> param == null
            // A plain cast that throws on null or a non-String, unlike cases 5 and 6, whose safe
            // casts return null on a type mismatch.
            4 -> param as String
            5 -> {
                param as? JsonPrimitive
            }
            6 -> {
                param as? JsonObject
            }
            7 -> param
            8 -> {
                param as Throwable
                null
            }
            9 -> {
                param as ClassSerialDescriptorBuilder
                Unit
            }
            10 -> {
                param as ClassSerialDescriptorBuilder
                // Registers the five JSON element kinds in this order; JsonLiteral reuses the
                // JsonPrimitive descriptor.
                param.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                param.element("JsonNull", JsonNull.serializer().descriptor)
                param.element("JsonLiteral", JsonPrimitive.serializer().descriptor)
                param.element("JsonObject", JsonObject.serializer().descriptor)
                param.element("JsonArray", JsonArray.serializer().descriptor)
                Unit
            }
            else -> {
                // Any code not matched above, such as 11, lands here. The key must be a String;
                // JsonPrimitive quotes and escapes it, and the value is appended as text. So key a
                // with value 1 gives "a":1, and a null value gives "a":null.
                val entry = param as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value
                val sb = StringBuilder()
                sb.append(JsonPrimitive(key).toString())
                sb.append(':')
                sb.append(value)
                sb.toString()
            }
        }
    }

    companion object {
        val regexSpaceMapper = DispatchFunction(0)
        val sessionsCorruptionHandler = DispatchFunction(1)
        val settingsCorruptionHandler = DispatchFunction(2)
        val isNullCheck = DispatchFunction(3)
        val identityLine = DispatchFunction(4)
        val nullableLine = DispatchFunction(5)
        val nullableLinkFilter = DispatchFunction(6)
        val identityValue = DispatchFunction(7)
        val emptyDescriptorBuilder = DispatchFunction(9)
        val jsonDescriptorBuilder = DispatchFunction(10)
        val mapEntryFormatter = DispatchFunction(11)

        // Name of the current process, or an empty string when it cannot be determined.
        private fun processName(): String {
            // Tries Process.myProcessName on API 33 and up, then Application.getProcessName on 28
            // and up, then ProcessUtils, and finally the empty string.
            if (Build.VERSION.SDK_INT >= 33) {
                return android.os.Process.myProcessName()
            }
            val processName = if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null
            return processName ?: ProcessUtils.getMyProcessName() ?: ""
        }
    }
}
