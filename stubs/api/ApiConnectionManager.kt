// Stand-in: play-services' GoogleApiManager as its connection listeners read it (its own fields
// are obfuscated): the connection of each API client by key, and the handler that connection
// results are handled on.
package api

import android.os.Handler
import java.util.concurrent.ConcurrentHashMap

class ApiConnectionManager(@JvmField val handler: Handler) {
    @JvmField
    val clients: MutableMap<ApiClientKey, ClientConnection> = ConcurrentHashMap()
}
