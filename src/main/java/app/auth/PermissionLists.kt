/*
 * Holds three lists that are either passed in as they are or built from Mask requests. In the
 * second case, the granted and declined entries are derived from the request at the same index.
 */
package app.auth

import app.shape.Mask

class PermissionLists {
    val granted: MutableList<Any?>
    val declined: MutableList<Any?>
    val expired: List<Any?>

    constructor(grantedPermissions: ArrayList<Any?>, declinedPermissions: ArrayList<Any?>, expiredPermissions: ArrayList<Any?>) {
        granted = grantedPermissions
        declined = declinedPermissions
        expired = expiredPermissions
    }

    /**
     * The requests list itself becomes expired, so all three lists line up by index. For example,
     * three masks give three entries in each list.
     */
    constructor(requests: List<Mask>) {
        expired = requests
        granted = ArrayList(requests.size)
        declined = ArrayList(requests.size)
        for (i in requests.indices) {
            val path = requests[i].path
            // A path whose value is not a List fails here with ClassCastException.
            granted.add(ShapeAnimation(path.value as List<*>))
            declined.add(requests[i].opacity.createAnimation())
        }
    }

}
