/*
 * Builds the view of a billboard rectangle element: a plain view filled with the fill colour and,
 * when a shape is given, clipped to it. showElement runs the caller's callback before any
 * animation starts. The layout, hide, pause, resume and release hooks do nothing.
 */
package billboard

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.l_2
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import shape.ShapeType
import storage.StorageBackedItem
import timing.Time2

/** A plain coloured element, clipped to its shape. */
class RectangleElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: Time2,
    hideTime: Time2?,
    mandatory: Boolean,
    onClick: StorageBackedItem,
    appearAnimations: List<Any?>,
    private val fillColor: Int,
    private val shape: ShapeType?,
) : BillboardElement(
    ElementType.Rectangle, tag, adId, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations,
) {
    override fun createView(context: Context): View = View(context).apply {
        setBackgroundColor(fillColor)
        if (shape != null) {
            // Clipping needs both the outline provider and clipToOutline; without a shape the view
            // stays a plain rectangle.
            outlineProvider = ShapeOutlineProvider(shape, this)
            clipToOutline = true
        }
    }

    override fun showElement(context: Context, callback: () -> Unit) {
        callback.invoke()
        // Animations play only once a view exists; with no view, only the callback runs.
        view?.let { app.util.AppUtils.playAnimations(it, dependencies) }
    }

    override fun applyLayout(context: Context, layout: l_2) {}
    override fun hideView() {}
    override fun pause() {}
    override fun resume() {}
    override fun release() {}
}
