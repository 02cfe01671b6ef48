package actions

import billboard.NotificationArgs
import functions.StepFunction

/**
 * The mapping after a build step, picked by kind: 24 keeps a step's failure as its value, 26
 * passes the finalized notification on, and 25 keeps the downloaded sound's path for playing.
 */
class ResultMapper(private val args: NotificationArgs?, private val kind: Int) : StepFunction<Any?, Any?> {
    constructor(kind: Int) : this(null, kind)

    override fun apply(t: Any?): Any? {
        if (kind == 25) {
            args!!.soundPath = (t as? String)?.takeIf { it.isNotEmpty() }
        }
        return t
    }
}
