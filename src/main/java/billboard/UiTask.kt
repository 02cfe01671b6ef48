/*
 * Zero-argument task whose behaviour is set by kind through two public constructors. For the
 * report kinds, the given batch is removed from a CallbackReportQueue store or a ReportStore. The
 * batch's index is then added to the tracker, and the tracker is flushed. The banner kind adds a
 * new AdContainer to the activity's content view at the gravity for the anchor. It then queues a
 * CallbackAction for that container on the computation executor.
 */
package billboard

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.mediation.CallbackAction as BannerTask
import app.mediation.StoredList
import app.mediation.ExecutorHelpers.executeComputation
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.report.ReportStore
import kotlin.jvm.internal.Lambda
import app.mediation.listener.AdEventListener as PlaceholderListener
import mediator.AnchorPosition
import sync.CompletionCounter as InstallTracker
import app.mediation.container.AdContainer

// kind 0 and 1 drop delivered reports and record the index; otherwise a banner container is shown at the anchor
internal class UiTask private constructor(
    val kind: Int,
    val target: Any?,
    val value: Int,
    val items: Any?,
    val extra: Any?,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * The banner constructor always uses kind 2. value carries the anchor integer, items the
     * listener and extra the unit id.
     */
    constructor(activity: Activity, anchorIndex: Int, placeholder: PlaceholderListener, unitId: String) : this(2, activity, anchorIndex, placeholder, unitId)
    /**
     * The report constructor passes kind through, so the caller picks 0 or 1. items is the batch
     * to remove and extra is the tracker.
     */
    constructor(target: Any?, items: List<*>, current: InstallTracker, value: Int, kind: Int) : this(kind, target, value, items, current)

    override fun invoke() {
        when (kind) {
            0 -> {
                ((target as CallbackReportQueue).store as StoredList).removeAll(items as List<*>)
                val tracker = extra as InstallTracker
                (tracker.indices as LinkedHashSet<Int>).add(value)
                // The index is added to the tracker's set before flush is called.
                tracker.flush()
            }
            1 -> {
                (target as ReportStore).reports.removeAll(items as List<*>)
                val tracker = extra as InstallTracker
                (tracker.indices as LinkedHashSet<Int>).add(value)
                tracker.flush()
            }
            else -> {
                val activity = target as Activity
                val layout = AdContainer(activity, null, 0, 0)
                // The integer is matched against each AnchorPosition's value, and an unmatched
                // value throws an exception that names it.
                val anchor = AnchorPosition.values().find { it.value == value }
                    ?: throw TapsellException("Invalid value was received for banner position integer: $value")
                // Corner anchors combine a vertical and a horizontal edge, while Top and Bottom
                // centre the container horizontally.
                val gravity = when (anchor) {
                    AnchorPosition.TopLeft -> Gravity.TOP or Gravity.LEFT
                    AnchorPosition.TopRight -> Gravity.TOP or Gravity.RIGHT
                    AnchorPosition.BottomLeft -> Gravity.BOTTOM or Gravity.LEFT
                    AnchorPosition.BottomRight -> Gravity.BOTTOM or Gravity.RIGHT
                    AnchorPosition.Top -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    AnchorPosition.Bottom -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
                // WRAP_CONTENT sizes the container to its content, and the gravity places it over
                // the activity's existing views.
                activity.addContentView(
                    layout,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        gravity
                    )
                )
                // The container is already in the view tree when the CallbackAction is queued with
                // the listener, the unit id and the activity.
                executeComputation(BannerTask(items as PlaceholderListener, extra as String, layout, activity, 8))
            }
        }
    }
}
