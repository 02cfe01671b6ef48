package billboard

import androidx.media3.common.Player

/**
 * A video element's player state: media3's playback states (by ref) and, once ready, whether it
 * plays or is paused.
 */
enum class PlayerState(private val ref: Int) {
    IDLE(Player.STATE_IDLE),
    BUFFERING(Player.STATE_BUFFERING),
    READY(Player.STATE_READY),
    ENDED(Player.STATE_ENDED),
    READY_PLAYING(-1),
    READY_PAUSED(-1);

    fun getRef(): Int = ref
}
