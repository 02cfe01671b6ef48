package timing

/**
 * A point in a video's playback that a video-relative trigger waits for: Start or Complete with a
 * delay, or one of the quartiles; the polymorphic JSON adapter picks it by "type".
 */
abstract class PlaybackPosition
