package billboard

/**
 * The listeners of a video element's player, one list an event: state changes, playback
 * completion, ready, playing and ended markers, the first rendered frame, video size changes,
 * playback progress and errors. The render, event and plain listener lists are the first-frame,
 * size and state lists under the names the player view and the element use.
 */
class PlayerCallbacks(
    @JvmField val stateListeners: ArrayList<Any?>,
    @JvmField val completionListeners: ArrayList<Any?>,
    @JvmField val readyListeners: ArrayList<Any?>,
    @JvmField val playingListeners: ArrayList<Any?>,
    @JvmField val endedListeners: ArrayList<Any?>,
    @JvmField val firstFrameListeners: ArrayList<Any?>,
    @JvmField val videoSizeListeners: ArrayList<Any?>,
    @JvmField val progressListeners: ArrayList<Any?>,
    @JvmField val errorListeners: ArrayList<Any?>,
) {
    @JvmField
    val renderListeners = firstFrameListeners

    @JvmField
    val eventListeners = videoSizeListeners

    @JvmField
    val listeners = stateListeners
}

/** The same listeners under the name the video element builds them with. */
typealias VideoPlayerListener = PlayerCallbacks
