package app.notification

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2

/**
 * Text defaults to empty; only text is parceled, and CREATOR is built from a_2 with index 23.
 */
data class StandardNotification (val text: String = "") : FragmentAction() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StandardNotification> = a_2(23)
    }
}
