package billboard

import app.support.SdkHelpers

/**
 * A video element's player-view state listener (written from VideoBillboard's caller, which adds
 * kind 1 to the player's state listeners after applying the placeholder). Kind 1: once the player
 * is ready or has ended, the placeholder is cleared and the shutter updated; other kinds only
 * update the shutter.
 */
class PlayerViewAction(@JvmField val view: VideoPlayerView, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        if (kind == 1 && state != PlayerState.IDLE && state != PlayerState.BUFFERING) {
            SdkHelpers.clearPlaceholder(view)
        }
        view.updateShutterVisibility()
    }
}
