package actions

import android.app.Notification
import billboard.NotificationArgs
import java.util.concurrent.Callable

/**
 * A build step as a callable: kind 5 runs a step's work; the builder form is the finalize step,
 * which builds the notification from the builder.
 */
class CallableAction private constructor(
    private val target: Any?,
    private val kind: Int,
    private val args: NotificationArgs?,
) : Callable<Any?> {
    constructor(target: Any?, kind: Int) : this(target, kind, null)

    constructor(builder: Notification.Builder, args: NotificationArgs) : this(builder, FINALIZE, args)

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? = when (kind) {
        5 -> (target as () -> Any?).invoke()
        else -> (target as Notification.Builder).build()
    }

    companion object {
        private const val FINALIZE = -1
    }
}
