package billboard

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import ir.tapsell.mediation.billboard.R
import ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout
import androidx.media3.ui.AspectRatioFrameLayout.AspectRatioListener

/**
 * This view displays video from a [PlayerHolder].
 *
 */
public class VideoPlayerView constructor(
    context: Context
) : FrameLayout(context) {

    internal val aspectRatioLayout: AspectRatioFrameLayout
    internal val shutterView: View
    private val surfaceView: SurfaceView
    private val playerEventListener: AdActionTask
    private val surfaceListener: BannerVisibilityAction
    /**
     * Returns the [PlayerHolder] instance assigned to the view.
     */
    var player: PlayerHolder? = null
        /**
         * Sets the [PlayerHolder] associated with this view. Must be called on the main thread,
         * with a player whose application looper is the main looper.
         *
         * @param player The player to assign the view to.
         */
        set(player) {
            // checkState throws IllegalStateException off the main thread, and checkArgument
            // throws IllegalArgumentException for a player on another looper.
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
            Assertions.checkArgument(player == null || player.player.applicationLooper == Looper.getMainLooper())
            // Assigning the same player again does nothing, so its listeners are never added
            // twice.
            if (field === player) {
                return
            }
            // The old player is detached first so it stops rendering into this surface. The
            // surface is cleared only if that command is available.
            val oldPlayer = field
            if (oldPlayer != null) {
                val playerCallbacks = oldPlayer.callbacks
                playerCallbacks.renderListeners.remove(surfaceListener)
                playerCallbacks.eventListeners.remove(playerEventListener)
                if (oldPlayer.isCommandAvailable(PlayerCommand.SET_VIDEO_SURFACE)) {
                    oldPlayer.player.clearVideoSurfaceView(surfaceView)
                }
            }
            field = player
            // Shutter state is re-evaluated before the new player is attached, including when the
            // player becomes null.
            updateShutterVisibility()
            if (player != null) {
                val playerCallbacks = player.callbacks
                // The aspect ratio is read only after the surface is bound. Without
                // SET_VIDEO_SURFACE, the frame keeps its previous ratio.
                if (player.isCommandAvailable(PlayerCommand.SET_VIDEO_SURFACE)) {
                    player.player.setVideoSurfaceView(surfaceView)
                    updateAspectRatio()
                }
                playerCallbacks.renderListeners.add(surfaceListener)
                playerCallbacks.eventListeners.add(playerEventListener)
            }
        }

    /**
     * Set the aspect ratio listener which is called when the aspect ratio of this view changes.
     *
     * @param listener The listener to be notified about aspect ratios changes of the video.
     */
    fun setAspectRatioListener(listener: AspectRatioListener?) {
        aspectRatioLayout.setAspectRatioListener(listener)
    }

    /**
     * Sets the resize mode of the content frame. The default value is [ResizeMode.FIT].
     *
     * @param resizeMode The aspect ratio resize mode.
     */
    fun setResizeMode(resizeMode: ResizeMode) {
        aspectRatioLayout.resizeMode = resizeMode
    }

    /**
     * Sets whether the shutter stays hidden when the player has tracks but no selected video track.
     */
    fun setKeepContentOnPlayerReset(keepContentOnPlayerReset: Boolean) {
        // The shutter is refreshed only when the flag actually changes.
        if (this.keepContentOnPlayerReset != keepContentOnPlayerReset) {
            this.keepContentOnPlayerReset = keepContentOnPlayerReset
            updateShutterVisibility()
        }
    }

    private var keepContentOnPlayerReset = false

    fun setKeepShutterOnVideoRender(keepShutterOnVideoRender: Boolean) {
        this.keepShutterOnVideoRender = keepShutterOnVideoRender
    }

    internal var keepShutterOnVideoRender = false

    /** Sets the background color of the shutter view. */
    fun setShutterBackgroundColor(color: Int) {
        shutterView.setBackgroundColor(color)
    }

    /**
     * The ratio is width times pixel ratio over height. For example, 1920x1080 with pixel ratio
     * 1.0 gives about 1.78. A zero dimension or no player gives 0.
     */
    fun updateAspectRatio() {
        val renderedAspectRatio: Float
        if (player != null) {
            val playerVideoSize =
                if (player!!.player.videoSize !== VideoSize.UNKNOWN) player!!.player.videoSize else VideoSize.UNKNOWN
            val videoWidth = playerVideoSize.width
            val videoHeight = playerVideoSize.height
            renderedAspectRatio =
                (if (videoHeight == 0 || videoWidth == 0) 0f else videoWidth * playerVideoSize.pixelWidthHeightRatio / videoHeight)
        } else {
            renderedAspectRatio = 0f
        }
        aspectRatioLayout.aspectRatio = renderedAspectRatio
    }

    /**
     * The shutter is made visible only when tracks exist, the content flag is off, and no video
     * track is selected. In every other case visibility is left unchanged.
     */
    fun updateShutterVisibility() {
        val player = player
        if (player != null) {
            val mediaPlayer = player.player
            if (player.isCommandAvailable(PlayerCommand.GET_TRACKS)
                && !mediaPlayer.currentTracks.isEmpty && !keepContentOnPlayerReset && !mediaPlayer.currentTracks.isTypeSelected(
                    C.TRACK_TYPE_VIDEO
                )
            ) {
                // The player is prepared, not in the process of resetting, and does not have a  selected video track.
                shutterView.visibility = INITIAL_STATE
                return
            }
        }
    }

    companion object {

        /** The shutter is visible.  */
        const val INITIAL_STATE = 0
    }

    init {

        surfaceView = SurfaceView(context)
        surfaceView.setOnClickListener(ClickHandler(0))
        // This is set after the listener because setting a click listener makes the view clickable
        // again.
        surfaceView.isClickable = false
        surfaceView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )

        playerEventListener = AdActionTask(this, 16)
        surfaceListener = BannerVisibilityAction(this, 0)

        LayoutInflater.from(context).inflate(R.layout.player_view, this)
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        isClickable = true
        // The screen stays on while this view is shown.
        keepScreenOn = true
        val content = requireViewById<AspectRatioFrameLayout>(R.id.billboard_player_content_frame)
        content.resizeMode = ResizeMode.FIT
        // The surface goes in at index 0 so it sits beneath the frame's other children.
        content.addView(surfaceView, 0)
        aspectRatioLayout = content
        shutterView = requireViewById(R.id.billboard_player_shutter)
    }
}
