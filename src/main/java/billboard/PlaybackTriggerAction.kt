/*
 * Each instance is a runnable that ties one playback trigger to a video billboard's player. When
 * run with a non-zero kind, it matches the trigger and posts the follow-up work to the UI thread.
 * Complete and the three quartiles each post a ListenerRegistration with codes 0 to 3. A Start
 * trigger posts a new instance of this class with kind 0. That kind-0 instance, running on the UI
 * thread, adds a PositionTrigger at the start delay to the player.
 */
package billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition.Complete
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition.Start
import app.mediation.ExecutorHelpers
import playback.PlaybackListener as PlaybackCallback
import billboard.ListenerRegistration as PlaybackMarkerAction
import timing.PlaybackPosition
import timing.PlaybackQuartile

/**
 * Playback position trigger.
 *
 * Kind 0 registers a start position on the player; any other kind dispatches by trigger type.
 */
internal class PlaybackTriggerAction(
    val callback: PlaybackCallback,
    val trigger: PlaybackPosition,
    val billboard: VideoBillboard,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Before the view is created there is no player, and the trigger is dropped
                // without a log.
                val player = billboard.getPlayer()
                if (player != null) {
                    // The cast holds because only the Start branch below builds a kind-0 instance.
                    val position = (trigger as Start).delay
                    PlayerHolder.addPositionTrigger(player.player, PositionTrigger(position, callback))
                }
            }
            else -> {
                // The local copy lets the is-checks smart-cast, so the Start branch can pass the
                // trigger on as Start.
                val trigger = trigger
                // Complete is tested first by type and the quartiles by equality; a trigger that
                // matches no branch does nothing.
                when {
                    trigger is Complete -> {
                        ExecutorHelpers.executeUi(PlaybackMarkerAction(billboard, callback, 0))
                    }
                    trigger == PlaybackQuartile.FIRST_QUARTILE -> {
                        ExecutorHelpers.executeUi(PlaybackMarkerAction(billboard, callback, 1))
                    }
                    trigger == PlaybackQuartile.MIDPOINT -> {
                        ExecutorHelpers.executeUi(PlaybackMarkerAction(billboard, callback, 2))
                    }
                    trigger is Start -> {
                        ExecutorHelpers.executeUi(PlaybackTriggerAction(callback, trigger, billboard, 0))
                    }
                    trigger == PlaybackQuartile.THIRD_QUARTILE -> {
                        ExecutorHelpers.executeUi(PlaybackMarkerAction(billboard, callback, 3))
                    }
                }
            }
        }
    }
}
