/*
 * Parcelable holder for one notification string, written with writeString and rebuilt by CREATOR.
 */
package app.notification

import android.os.Parcel
import android.os.Parcelable

/**
 * Text defaults to empty; only text is parceled.
 */
data class StandardNotification (val text: String = "") : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StandardNotification> = object : Parcelable.Creator<StandardNotification> {
            // readString can return null; orEmpty turns that into "", so a round trip never yields
            // null text.
            override fun createFromParcel(parcel: Parcel) = StandardNotification(parcel.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<StandardNotification>(size)
        }
    }
}
