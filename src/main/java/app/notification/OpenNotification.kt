/*
 * Notification action that carries one FragmentAction, parceled by nesting that value as a
 * Parcelable.
 */
package app.notification

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2

public data class OpenNotification(val notificationType: FragmentAction) : NotificationAction() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The same flags are passed on to the nested parcelable.
        out.writeParcelable(notificationType, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the generated data-class text with a shorter "Open(...)" form.
     */
    override fun toString(): String = "Open(notificationType=$notificationType)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenNotification> = a_2(22)
    }
}
