package timing

/**
 * The three quartile positions of a video's playback. Each is one shared instance, so triggers
 * compare them by identity; the FIRST_QUARTILE, MIDPOINT and THIRD_QUARTILE names are the same
 * instances under the names the playback code uses.
 */
class PlaybackQuartile private constructor(private val label: String) : PlaybackPosition() {

    override fun toString(): String = label

    companion object {
        @JvmField
        val QUARTER = PlaybackQuartile("QUARTER")

        @JvmField
        val HALF = PlaybackQuartile("HALF")

        @JvmField
        val THREE_QUARTER = PlaybackQuartile("THREE_QUARTER")

        @JvmField
        val FIRST_QUARTILE = QUARTER

        @JvmField
        val MIDPOINT = HALF

        @JvmField
        val THIRD_QUARTILE = THREE_QUARTER
    }
}
