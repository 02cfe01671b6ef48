/*
 * Adds one PlaybackListener to a list on the owner's internal player, chosen by mode. Mode 0 uses
 * the general listeners, 1 the playing callbacks, 2 the ready callbacks, and any other mode the
 * ended callbacks. While internalPlayer or the callbacks holder is null, nothing is added.
 */
package billboard

import kotlin.Function0
import playback.PlaybackListener

internal class ListenerRegistration(
    val owner: VideoBillboard,
    val listener: PlaybackListener,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> owner.internalPlayer?.callbacks?.listeners?.add(listener)
            1 -> owner.internalPlayer?.playingCallbacks?.add(listener)
            2 -> owner.internalPlayer?.readyCallbacks?.add(listener)
            else -> owner.internalPlayer?.endedCallbacks?.add(listener)
        }
    }
}
