package callbacks

import android.app.Notification
import billboard.NotificationArgs
import functions.StepFunction

/**
 * What the build pipeline ends a stage with. The builder form checks the steps' outcomes: a
 * failed step (any outcome other than the success marker) fails the build with its failure;
 * otherwise the builder goes on. Kind 7 passes the given notification on.
 */
class StepCallback private constructor(
    private val target: Any,
    private val args: NotificationArgs?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : StepFunction<Any?, Any?> {
    constructor(builder: Notification.Builder, args: NotificationArgs) : this(builder, args, 0)

    constructor(notification: Notification, kind: Int) : this(notification, null, kind)

    override fun apply(t: Any?): Any? {
        if (args != null) {
            val failure = (t as List<*>).firstOrNull { it is Throwable && it !== args.error }
            if (failure != null) throw failure as Throwable
        }
        return target
    }
}
