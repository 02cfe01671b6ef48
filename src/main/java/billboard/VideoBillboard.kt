/*
 * Shows a video element inside a billboard. The constructor makes sure the shared SdkDispatcher,
 * request-id provider and video service exist, creating the shared BillboardComponent once for all
 * of them. It then posts this billboard to the video service on the UI thread and subscribes a
 * handler under its requestId. createView builds the player view with its PlayerHolder and
 * listeners, then runs triggerQueue. From then on getPlayer() returns non-null, and show, hide,
 * pause, resume and release act on that player. Before createView they do nothing, except that
 * showElement reports a failure.
 */
package billboard

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.l_2
import androidx.media3.common.MediaItem
import json.poly.TaskExecutor
import di.SdkDispatcherHolder
import app.time.DurationFormatter
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.sdk.DelegateAccessor as SdkBaseComponent
import ir.tapsell.sdk.SdkDispatcher
import app.lambda.SwitchLambda
import app.logging.AppLogger
import app.mediation.ExecutorHelpers
import placeholder.PlaceholderType
import timing.Time2 as ElementTrigger
import storage.StorageBackedItem as ElementStyle
import app.util.AppUtils
import app.support.SdkHelpers as ViewHelpers
import billboard.AdEventSource as BillboardComponent
import billboard.AdRegistry as BillboardService

internal class VideoBillboard(
    tag: String,
    requestId: String,
    position: Position,
    showTrigger: ElementTrigger,
    visibility: Visibility,
    hideTrigger: ElementTrigger?,
    mandatory: Boolean,
    style: ElementStyle,
    dependencies: List<Any?>,
    val mediaSize: MediaSize,
    val uri: String,
    val eventListener: PlaceholderType?,
    val shutterColor: Int,
    val keepShutter: Boolean,
    val keepContent: Boolean,
) : BillboardElement(
    ElementType.Video,
    tag,
    requestId,
    mediaSize,
    position,
    visibility,
    showTrigger,
    hideTrigger,
    mandatory,
    style,
    dependencies,
) {
    /**
     * Taken from SdkDispatcherHolder, so every VideoBillboard shares one instance.
     */
    val sdk: SdkDispatcher
    /**
     * Run at the end of createView, once the view and its player exist.
     */
    val triggerQueue = TaskExecutor()

    /**
     * Each of the three shared objects is created only if its holder is still null. Whichever
     * lookup runs first creates the BillboardComponent, and the others reuse it.
     */
    init {
        // The element component must be the billboard implementation.
        component as ElementComponent
        if (SdkDispatcherHolder.instance == null) {
            if (DurationFormatter.billboardComponent == null) {
                DurationFormatter.billboardComponent = BillboardComponent()
            }
            SdkDispatcherHolder.instance = SdkDispatcher(LinkedHashMap<Any?, Any?>(), 2, DurationFormatter.billboardComponent!!, false)
        }
        sdk = SdkDispatcherHolder.instance!!
        if (SdkBaseComponent.requestIdProvider == null) {
            if (DurationFormatter.billboardComponent == null) {
                DurationFormatter.billboardComponent = BillboardComponent()
            }
            SdkBaseComponent.requestIdProvider = BillboardService(DurationFormatter.billboardComponent!!, 4)
        }
        val requestIdProvider = SdkBaseComponent.requestIdProvider!!
        component as ElementComponent
        if (ViewHelpers.videoService == null) {
            if (DurationFormatter.billboardComponent == null) {
                DurationFormatter.billboardComponent = BillboardComponent()
            }
            ViewHelpers.videoService = BillboardService(DurationFormatter.billboardComponent!!, 3)
        }
        val videoService = ViewHelpers.videoService!!
        // The video service gets this billboard on the UI thread, not on the constructing thread.
        ExecutorHelpers.executeUi(SwitchLambda(videoService, 14, this))
        // The kind-0 handler is keyed by this element's requestId.
        requestIdProvider.subscribe(requestId, PlayerEventHandler(this, 0))
    }

    override fun createView(context: Context): View {
        // Only the last two listener lists start non-empty, holding handlers of kinds 2 and 1; the
        // earlier seven start empty.
        with(VideoPlayerView(context)) {
            player = (
                PlayerHolder(
                    context,
                    VideoPlayerListener(
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        arrayListOf(PlayerEventHandler(this@VideoBillboard, 2)),
                        arrayListOf(PlayerEventHandler(this@VideoBillboard, 1)),
                    ),
                    ArrayList<Any?>(),
                )
            )
            setKeepContentOnPlayerReset(keepContent)
            setKeepShutterOnVideoRender(keepShutter)
            setShutterBackgroundColor(shutterColor)
            // The placeholder is applied only when an eventListener was given.
            eventListener?.let { placeholder -> ViewHelpers.applyPlaceholder(this, placeholder) }
            // The PlayerViewAction is added after the player is attached, so it is registered on
            // the new holder's callbacks.
            player?.let { it.callbacks.listeners.add(PlayerViewAction(this, 1)) }
            // getPlayer() now finds this player, so queued work that needs it can run.
            triggerQueue.execute()
            return this
        }
    }

    override fun release() {
        // The underlying player is released, and with no view this does nothing.
        getPlayer()?.player?.release()
    }

    /**
     * Only a missing player counts as a failure. If a command is unavailable, the method logs and
     * skips that step but still calls onSuccess and plays the animations.
     */
    override fun showElement(context: Context, onSuccess: () -> Unit) {
        getPlayer()?.let { holder ->
            val player = holder.player
            val prepare = PlayerCommand.PREPARE
            if (!holder.isCommandAvailable(prepare)) {
                AppLogger.instance.error(
                    "Billboard",
                    "Player",
                    "Play method was called with an invalid state; command $prepare not available.",
                    "State" to holder.state.name,
                )
            } else {
                // The media item is set from uri on every show, before prepare.
                player.setMediaItem(MediaItem.fromUri(uri))
                player.prepare()
                val playPause = PlayerCommand.PLAY_PAUSE
                if (!holder.isCommandAvailable(playPause)) {
                    AppLogger.instance.error(
                        "Billboard",
                        "Player",
                        "Play method was called with an invalid state; command $playPause not available.",
                        "State" to holder.state.name,
                    )
                } else {
                    player.play()
                }
            }
            // This runs whether or not playback actually started.
            onSuccess()
            view?.let { AppUtils.playAnimations(it, dependencies) }
        } ?: onShowFailure(TapsellException("Player not created on appear call."))
    }

    override fun hideView() {
        // Stop, not release, keeps the player for a later show; release() frees it.
        getPlayer()?.player?.stop()
    }

    override fun applyLayout(context: Context, target: l_2) {
        // Landscape uses the landscape fit, and every other orientation, including undefined, uses
        // the portrait fit. Views that are not VideoPlayerView are left alone.
        with(view) {
            (this as? VideoPlayerView)?.setResizeMode(
                when (context.resources.configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> mediaSize.landscape.fit
                    else -> mediaSize.portrait.fit
                }
            )
        }
    }

    override val size: Size get() = mediaSize

    /**
     * Null until createView has set a VideoPlayerView as the view.
     */
    fun getPlayer(): PlayerHolder? = (view as? VideoPlayerView)?.player

    /** The player and the notifier under the names the player's event handler reads. */
    val internalPlayer: PlayerHolder? get() = getPlayer()
    /**
     * The same shared dispatcher as sdk.
     */
    val progressNotifier: SdkDispatcher get() = sdk

    /** A player error fails the element like a show failure (PlaybackException is a TapsellException). */
    fun onPlaybackError(error: ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException) = onShowFailure(error)

    /**
     * Acts only in READY_PLAYING; any other state returns without a log.
     */
    override fun pause() {
        val holder = getPlayer()
        if (holder != null) {
            val state = holder.state
            if (state == PlayerState.READY_PLAYING) {
                if (state != PlayerState.READY_PLAYING) {
                    AppLogger.instance.warn(
                        "Billboard",
                        "Player",
                        "Pause method was called with an invalid state",
                        "State" to state.name,
                    )
                    return
                }
                val playPause = PlayerCommand.PLAY_PAUSE
                if (!holder.isCommandAvailable(playPause)) {
                    AppLogger.instance.error(
                        "Billboard",
                        "Player",
                        "Pause method was called with an invalid state; command $playPause not available.",
                        "State" to holder.state.name,
                    )
                    return
                }
                // Clearing playWhenReady pauses but keeps the media loaded, so resume() can
                // continue by setting it back to true.
                holder.player.playWhenReady = false
            }
        }
    }

    override fun resume() {
        val holder = getPlayer()
        if (holder != null) {
            val state = holder.state
            // Unlike pause(), a wrong state here is logged as a warning before returning.
            if (state != PlayerState.READY_PAUSED) {
                AppLogger.instance.warn(
                    "Billboard",
                    "Player",
                    "Resume method was called with an invalid state",
                    "State" to state.name,
                )
                return
            }
            val playPause = PlayerCommand.PLAY_PAUSE
            if (!holder.isCommandAvailable(playPause)) {
                AppLogger.instance.error(
                    "Billboard",
                    "Player",
                    "Resume method was called with an invalid state; command $playPause not available.",
                    "State" to holder.state.name,
                )
                return
            }
            // Playback continues from where pause() left it, since the media stayed loaded.
            holder.player.playWhenReady = true
        }
    }
}
