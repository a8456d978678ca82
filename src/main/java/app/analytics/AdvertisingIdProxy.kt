/*
 * Wraps a Binder to the advertising identifier service and makes two remote calls over it: one
 * reads the identifier string, the other reads the limit-tracking flag. Each call obtains a
 * request and a reply Parcel, writes the interface token, and transacts with a fixed code. It then
 * rethrows any remote-side exception via readException before reading the reply.
 */
package app.analytics

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

class AdvertisingIdProxy(val remote: IBinder) : IInterface {
    @Throws(RemoteException::class)
    fun getAdvertisingId(): String? {
        val data = Parcel.obtain()
        val paramParcel = Parcel.obtain()
        return try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            // Code 1 pairs with a String reply; the limit-tracking call uses code 2 and reads an
            // int instead.
            remote.transact(1, data, paramParcel, 0)
            paramParcel.readException()
            paramParcel.readString()
        } finally {
            // Recycling sits in finally so both parcels go back to the pool even when transact or
            // readException throws.
            paramParcel.recycle()
            data.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun isLimitAdTrackingEnabled(): Boolean {
        val data = Parcel.obtain()
        val paramParcel = Parcel.obtain()
        return try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.writeInt(1)
            remote.transact(2, data, paramParcel, 0)
            paramParcel.readException()
            // Any nonzero reply counts as true, so 1 and 5 both yield true and only 0 yields
            // false.
            paramParcel.readInt() != 0
        } finally {
            paramParcel.recycle()
            data.recycle()
        }
    }

    override fun asBinder(): IBinder {
        return remote
    }
}
