package billboard

import billboard.PlaybackProgress as PlaybackPosition

/**
 * Represents information required for progress.
 *
 * @property adId A unique identifier for the ad being played.
 * @property position The position object to be reported to the player.
 * */
internal data class ProgressInfo(
    val adId: String,
    val position: PlaybackPosition
)
