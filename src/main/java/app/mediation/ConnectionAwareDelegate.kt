package app.mediation

import api.ClientConnection as ApiClientConnection
import api.ApiClientKey
import api.ApiConnectionManager
import com.google.android.gms.common.api.Api.Client as ApiClient
import api.ConnectionHandler.ConnectionListener as ConnectionResultListener
import com.google.android.gms.common.ConnectionResult
import runnables.MultiCaseRunnable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Depending on the constructor, either a property delegate that recomputes its value only when the input
 * changes, or a listener that forwards connection results for an API client. The fields are shared by both roles.
 */
class ConnectionAwareDelegate : ReadOnlyProperty<Any?, Any?>, ConnectionResultListener {

    // Value source, or the API client
    private val initializer: Any?
    // Change check, or the API key
    private val condition: Any?
    private var transform: Any?
    private var lastInput: Any? = null
    // Cached value, or the connection manager
    private var cachedValue: Any? = null
    /**
     * Stays false until the first getValue, so the first read always computes a value.
     */
    private var initialized = false

    /**
     * Listener role: the manager is kept in cachedValue, the client in initializer and the key in
     * condition. getValue belongs to the other constructor, since its casts need functions.
     */
    constructor(manager: ApiConnectionManager, client: ApiClient, key: ApiClientKey) {
        cachedValue = manager
        transform = null
        lastInput = null
        initialized = false
        initializer = client
        condition = key
    }

    constructor(
        initializer: () -> Any?,
        transform: (Any?) -> Any?,
        condition: (Any?, Any?) -> Boolean
    ) {
        this.initializer = initializer
        this.transform = transform
        this.condition = condition
    }

    fun deliverConnectionResult(result: ConnectionResult) {
        // If no connection is registered for the key, the result is dropped.
        val connection = (cachedValue as ApiConnectionManager).clients[condition as ApiClientKey] as ApiClientConnection?
        if (connection != null) {
            connection.handleConnectionFailure(result)
        }
    }

    /**
     * The result is handled on the manager's handler rather than on the calling thread.
     */
    override fun onConnectionResult(result: ConnectionResult) {
        (cachedValue as ApiConnectionManager).handler.post(MultiCaseRunnable(this, 12, result))
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // initializer runs on every read. Only transform is skipped when the input counts as
        // unchanged.
        val input = (initializer as () -> Any?)()
        // condition gets the previous input then the new one, and returns true when they count as
        // equal.
        if (!initialized || !(condition as (Any?, Any?) -> Boolean)(lastInput, input)) {
            lastInput = input
            cachedValue = (transform as (Any?) -> Any?)(input)
            initialized = true
        }
        return cachedValue
    }
}
