package actions

import android.app.Notification
import billboard.NotificationArgs
import java.util.concurrent.Callable

/**
 * The sound step of a notification build (kind 6): downloads the message's sound when it has a
 * valid sound URL and returns its local path (an empty string when there is none).
 */
class NotificationAction(
    private val args: NotificationArgs,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") notification: Notification,
) : Callable<Any?> {
    override fun call(): Any? {
        val message = args.message
        if (!message.isSoundUrlValid() || !args.config.isCustomSoundEnabled()) return ""
        return args.fileDownloader.getSoundPath(message.soundUrl!!) ?: ""
    }
}
