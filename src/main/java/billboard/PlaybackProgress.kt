package billboard

/**
 * The video's progress as the player's progress listeners report it (DispatchTask) and the
 * progress bar draws it (ProgressInfo, ProgressElement): position and duration in milliseconds.
 */
data class PlaybackProgress(val currentPosition: Long?, val mediaDuration: Long?)

/** The same progress under the name the player's event handler and ProgressInfo use. */
typealias PlaybackPosition = PlaybackProgress
