// Stand-in: Play services' blocking service connection, under the name InitializationTask uses.
package sdkcore

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue

/**
 * A service connection whose binder is taken with binders.take(), which blocks until the service
 * connects. (kind is the factory kind the callers pass.)
 */
class BlockingServiceConnection(val kind: Int) : ServiceConnection {

    val binders = LinkedBlockingQueue<IBinder>(1)

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        binders.offer(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {}
}
