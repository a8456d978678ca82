/*
 * Carries the user and application IDs through serialization and turns back into an AppIdentity
 * through readResolve when deserialized.
 */
package identity

import java.io.Serializable

/*
 * Serialized form of AppIdentity
 */
class AppIdentityProxy(private val userId: String?, private val appId: String) : Serializable {
    private fun readResolve(): Any? {
        return AppIdentity(userId, appId)
    }

    companion object {
        private const val serialVersionUID = -2488473066578201069L
    }
}
