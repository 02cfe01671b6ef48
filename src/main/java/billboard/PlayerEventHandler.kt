/*
 * Handles a player event for a VideoBillboard according to mode. Mode 0 toggles mute on the
 * internal player, and mode 1 forwards a PlaybackException to owner.onPlaybackError. Other modes
 * emit the playback position together with the ad id as ProgressInfo on the owner's event hub.
 * Mode 0 ignores the event, while the others cast it, so its type must match the mode.
 */
package billboard

import ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException
import kotlin.Function1
import app.logging.AppLogger

internal class PlayerEventHandler(val owner: VideoBillboard, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? {
        var internalPlayer: PlayerHolder?
        when (mode) {
            0 -> {
                internalPlayer = owner.internalPlayer
                if (internalPlayer != null) {
                    val exoPlayer = internalPlayer.player
                    // Toggles mute: restores the cached volume if one is kept, otherwise caches it and mutes.
                    val cachedVolume = internalPlayer.cachedVolume
                    if (cachedVolume != null) {
                        val volume = cachedVolume.toFloat()
                        // Unmuting uses the device volume when GET_DEVICE_VOLUME is available, and
                        // otherwise the cached value.
                        exoPlayer.volume = if (internalPlayer.isCommandAvailable(PlayerCommand.GET_DEVICE_VOLUME)) exoPlayer.deviceVolume.toFloat() else volume
                        internalPlayer.cachedVolume = null
                    } else {
                        // Without GET_VOLUME, the cache stores 0.5, so a later unmute still has a
                        // level to restore.
                        internalPlayer.cachedVolume = if (internalPlayer.isCommandAvailable(PlayerCommand.GET_VOLUME)) exoPlayer.volume else 0.5f
                        exoPlayer.volume = 0.0f
                    }
                }
            }

            1 -> owner.onPlaybackError(event as PlaybackException)
            else -> {
                val position = event as PlaybackPosition
                val progressNotifier = owner.progressNotifier
                val adId = owner.adId
                val events = progressNotifier.primary as BillboardEventHub
                AppLogger.debug("Billboard", "Show", "Triggering ad progress update")
                events.adProgressEvents.emit(
                    ProgressInfo(
                        adId,
                        position
                    )
                )
            }
        }
        return Unit
    }
}
