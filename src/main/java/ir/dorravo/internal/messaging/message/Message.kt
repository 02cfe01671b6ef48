package ir.dorravo.internal.messaging.message

import app.device.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A message to the server (an event, a push report, a user change). Each gets a unique id and the
 * time it was made; [type] picks its JSON subtype.
 */
abstract class Message(@JvmField var type: String) {
    @JvmField
    var id: String = UUID.randomUUID().toString()

    @JvmField
    var time: Duration = Duration(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

    @JvmField
    var signature: String? = null
}
