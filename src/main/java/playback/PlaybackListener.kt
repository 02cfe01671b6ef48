package playback

/** A video element's playback callback: run when playback reaches its marker (completion or a quartile). */
typealias PlaybackListener = () -> Unit
