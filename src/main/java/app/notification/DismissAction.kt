/*
 * Stateless singleton notification action. Parceling writes only the int 1, since the object has
 * no fields to save.
 */
package app.notification

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2

public object DismissAction : NotificationAction() {
    @JvmField
    val CREATOR: Parcelable.Creator<DismissAction> = a_2(20)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }
}
