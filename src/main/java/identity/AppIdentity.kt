package identity

import common.CommonUtils
import java.io.Serializable

/**
 * Identity made of an optional user ID and an application ID.
 */
class AppIdentity : Serializable {
    // readonly
    val userId: String?

    // readonly
    val applicationId: String

    /**
     * @param userId user ID, stored as null when empty
     * @param applicationId application ID
     */
    constructor(userId: String?, applicationId: String) {
        this.applicationId = applicationId
        // Empty and null user IDs become the same identity.
        this.userId = if (CommonUtils.isNullOrEmpty(userId)) null else userId
    }


    /*
     * Replaced by its proxy when serialized
     */
    private fun writeReplace(): Any {
        // The stream holds a proxy, never this class's fields.
        return AppIdentityProxy(userId, applicationId)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj !is AppIdentity) {
            return false
        }
        return CommonUtils.areEqual(obj.userId, userId) && CommonUtils.areEqual(obj.applicationId, applicationId)
    }

    override fun hashCode(): Int {
        // A null user ID hashes as 0, matching equals.
        return (userId?.hashCode() ?: 0) xor applicationId.hashCode()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
