package billboard

import storage.StorageBackedItem
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.l_2
import timing.Time2
import core.CoreProviders
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.sdk.SdkDispatcher
import di.SdkDispatcherHolder as ProgressNotifierHolder
import app.rx2.PassthroughSubject
import app.billboard.support.BillboardUtils

/**
 * Provides the loading bar for displaying the sdk progress indicator.
 *
 * @property progressColor Color being used to display the progress position.
 * @property trackColor Color being used to display the progress track.
 * @property circular A value determining if the progress is going to be shown as a color bar or a progress circle.
 * @property horizontal A value determining if the progress is going to be shown as a horizontal or a vertical object.
 * @property fill A value determining if the progress is going to be shown partially or totally.
 * */
internal class ProgressElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearAnimation: Time2,
    disappearAnimation: Time2?,
    mandatory: Boolean,
    callbacks: StorageBackedItem,
    private val progressColor: Int,
    private val trackColor: Int,
    private val circular: Boolean,
    private val horizontal: Boolean,
    private val fill: Boolean
) : BillboardElement(
    ElementType.Progress,
    tag,
    adId,
    size,
    position,
    visibility,
    appearAnimation,
    disappearAnimation,
    mandatory,
    callbacks,
    emptyList()
) {

    // Shared notifier, created on first use together with the shared ad event dispatcher.
    private val progressNotifier: SdkDispatcher = run {
        // The holder is created only when it is still null, so every element after the first
        // reuses it and shares one progress-subject map keyed by ad id.
        if (ProgressNotifierHolder.instance == null) {
            if (CoreProviders.adEventDispatcher == null) {
                // The notifier is built from the dispatcher, so the dispatcher has to exist before
                // the notifier is created.
                CoreProviders.adEventDispatcher = AdEventDispatcher()
            }
            ProgressNotifierHolder.instance = SdkDispatcher(LinkedHashMap<Any?, Any?>(), 2, CoreProviders.adEventDispatcher!!, false)
        }
        ProgressNotifierHolder.instance!!
    }

    override fun release() {
    }

    /**
     * Only the two known view types are toggled; a null or other view is left alone.
     */
    override fun showElement(context: Context, callback: () -> Unit) {
        when (view) {
            is ProgressBarView -> (view as ProgressBarView).setVisible(true)
            is ColorBarView -> (view as ColorBarView).setVisible(true)
        }

        // Runs even when no view was toggled, so the caller still records the element as appeared.
        callback.invoke()
    }

    override fun applyLayout(context: Context, layout: l_2) {

    }

    override fun createView(context: Context): View =
        if (circular)
            ColorBarView(context).apply {
                setHorizontal(horizontal)
                setColor(progressColor)
            }
        else
            ProgressBarView(context).apply {

                setHorizontal(horizontal)
                setProgressColor(progressColor)
                setTrackColor(trackColor)
                setFill(fill)

                // This range matches the percentage computed in the subscription below.
                setMin(0f)
                setMax(100f)

                // One progress stream per ad, created on first subscription.
                val subject = progressNotifier.progressSubjects.getOrPut(adId) { PassthroughSubject() }

                BillboardUtils.subscribe(subject) { info: ProgressInfo ->
                    val currentPosition = info.position.currentPosition
                    val mediaDuration = info.position.mediaDuration
                    // Updates missing a position or duration are dropped, and so are those with
                    // zero or negative duration, which avoids dividing by zero.
                    if (currentPosition != null && mediaDuration != null && mediaDuration > 0) {
                        // The position is converted to Float before dividing so the fraction is
                        // kept. For example, position 15 of duration 60 gives 25f.
                        setProgress(currentPosition.toFloat() / mediaDuration * 100f)
                    }
                }

            }

    override fun hideView() {
        when (view) {
            is ProgressBarView -> (view as ProgressBarView).setVisible(false)
            is ColorBarView -> (view as ColorBarView).setVisible(false)
        }
    }

    override fun pause() {
    }

    override fun resume() {
    }
}

// The progress notifier (a type-2 dispatcher) keeps one progress stream per ad id in its
// secondary slot, the map ShowPagesAction emits to and clears.
@Suppress("UNCHECKED_CAST")
private val SdkDispatcher.progressSubjects: MutableMap<String, PassthroughSubject<ProgressInfo>>
    get() = secondary as MutableMap<String, PassthroughSubject<ProgressInfo>>
