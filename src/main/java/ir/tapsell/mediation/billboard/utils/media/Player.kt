package ir.tapsell.mediation.billboard.utils.media

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Holds the exception type for media playback errors, always with a cause.
 */
object Player {

    class PlaybackException(message: String, cause: Throwable) : TapsellException(message, cause)

}
