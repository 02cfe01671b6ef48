// Stand-in: the client of Play services' advertising-id service binder (ads-identifier internals).
package sdkcore

import android.os.IBinder
import android.os.Parcel

/**
 * The client side of Play services' advertising-id service: its id (call 1) and its
 * limit-ad-tracking flag (call 2).
 */
class AdvertisingIdInterface(private val binder: IBinder) {

    fun getId(): String? = call(1) { it.readString() }

    fun isLimitAdTrackingEnabled(): Boolean = call(2) { data ->
        data.readInt() != 0
    }

    private fun <T> call(code: Int, read: (Parcel) -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            if (code == 2) data.writeInt(1)
            binder.transact(code, data, reply, 0)
            reply.readException()
            return read(reply)
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    private companion object {
        const val DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
    }
}
