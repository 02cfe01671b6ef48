/*
 * Implements an icon-type billboard element on LazyBase. On construction it subscribes itself to a
 * lazily created shared event dispatcher under its tag. Its view is a tinted ImageView with a
 * loaded drawable and background colour, clipped to a shape when an outline is given. Layout only
 * raises elevation, and showing reports completion first and then plays the appear animations.
 * Pause, resume, hide and release do nothing.
 */
package billboard

import storage.StorageBackedItem as OnClickAction
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.l_2
import holders.RegistryHolder as AdRegistryHolder
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.sdk.q0_2
import app.lambda.SwitchLambda
import shape.ShapeType
import timing.Time
import app.util.AppUtils

class ImageElement(
    adId: String,
    tag: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: Time,
    hideTime: Time?,
    mandatory: Boolean,
    onClick: OnClickAction,
    appearAnimations: List<AnimationDependency>,
    val imageName: String,
    val label: String,
    val tintColor: Int,
    val backgroundColor: Int,
    val outline: ShapeType?
) : LazyBase(
    ElementType.Icon,
    tag,
    adId,
    size,
    position,
    visibility,
    appearTime,
    hideTime,
    mandatory,
    onClick,
    appearAnimations
) {
    init {
        // This cast discards its result but throws ClassCastException if component is not an
        // ElementComponent.
        component as ElementComponent
        // The registry and the dispatcher are created only when q0_2.i is still null, so all
        // elements share one dispatcher.
        if (q0_2.i == null) {
            if (AdRegistryHolder.adRegistry == null) AdRegistryHolder.adRegistry = AdRegistry()
            q0_2.i = AdEventDispatcher(AdRegistryHolder.adRegistry!!, 4)
        }
        (q0_2.i as AdEventDispatcher).subscribe(tag, AdActionTask(this, 10))
    }

    override fun release() {
    }

    override fun createView(context: Context): View {
        val imageView = ImageView(context)
        imageView.setColorFilter(tintColor)
        imageView.setImageDrawable(DrawableLoader.loadDrawable(context, imageName))
        imageView.setBackgroundColor(backgroundColor)
        if (outline != null) {
            imageView.outlineProvider = ShapeOutlineProvider(outline, imageView)
            imageView.clipToOutline = true
        }
        return imageView
    }

    /**
     * Returns early when createView has not produced a view yet.
     */
    override fun applyLayout(context: Context, layout: l_2) {
        val view = view ?: return
        view.elevation = 24F
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun hideView() {
    }

    override fun showElement(context: Context, onShowComplete: () -> Unit) {
        // The callback runs before the animations start, so the caller does not wait for them to
        // finish.
        onShowComplete.invoke()
        val view = view
        if (view != null) AppUtils.playAnimations(view, dependencies)
    }

    var handled = false
}
