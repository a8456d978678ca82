/*
 * Holds a JsonRecord's JSON text, flags and name in serial form, and readResolve rebuilds the
 * JsonRecord on deserialization, which may throw JSONException.
 */
package identity

import org.json.JSONException
import java.io.Serializable

/**
 * Serialized form of [JsonRecord]
 */
class ConfigSnapshot(
    val jsonString: String,
    val isTrial: Boolean,
    val isActive: Boolean,
    val name: String?
) : Serializable {

    @Throws(JSONException::class)
    private fun readResolve(): Any {
        return JsonRecord(jsonString, isTrial, isActive, name)
    }

    companion object {
        private const val serialVersionUID = 20160803001L
    }
}
