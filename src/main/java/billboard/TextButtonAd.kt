/*
 * Builds the view of a billboard button element: a text view whose text, font, colours, size,
 * alignment, line limit, ellipsis and shape are all set once in createView. showElement runs the
 * caller's callback and then plays the element's animations on the view, if there is one. The
 * layout, hide, pause, resume and release hooks do nothing.
 */
package billboard

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.l_2
import androidx.core.content.res.ResourcesCompat
import dimensions.Dimension
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import shape.ShapeType
import storage.StorageBackedItem
import timing.Time2

/**
 * A button element: its text in the named font (a font resource of the app), colours, size,
 * alignment, line limit and ellipsis, on a background of the given colour clipped to its shape.
 */
class TextButtonAd(
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    tag: String,
    appearTime: Time2,
    hideTime: Time2?,
    mandatory: Boolean,
    onClick: StorageBackedItem,
    appearAnimations: List<Any?>,
    private val text: String,
    private val textColor: Int,
    private val fontName: String,
    private val textSize: Dimension?,
    private val alignment: TextAlignment,
    private val maxLines: Int,
    private val backgroundColor: Int,
    private val removeFontPadding: Boolean,
    private val ellipsize: TextEllipsize?,
    private val shape: ShapeType?,
) : BillboardElement(
    ElementType.Button, tag, adId, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations,
) {
    override fun createView(context: Context): View = TextView(context).apply {
        text = this@TextButtonAd.text
        setTextColor(textColor)
        setBackgroundColor(backgroundColor)
        // getIdentifier returns 0 when the app has no font resource by this name; the view then
        // keeps its default typeface.
        val font = context.resources.getIdentifier(fontName, "font", context.packageName)
        if (font != 0) typeface = ResourcesCompat.getFont(context, font)
        (textSize as? DimensionSize.Exact)?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it.amount.toFloat()) }
        // Vertical centring is always combined with one horizontal gravity; for example, RIGHT
        // gives CENTER_VERTICAL or END, where START and END follow the layout direction.
        gravity = Gravity.CENTER_VERTICAL or when (alignment) {
            TextAlignment.LEFT -> Gravity.START
            TextAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            TextAlignment.RIGHT -> Gravity.END
        }
        maxLines = this@TextButtonAd.maxLines
        // With no ellipsis set, text past the line limit is cut off without an ellipsis mark.
        ellipsize = when (this@TextButtonAd.ellipsize) {
            EllipsizeMode.START -> TextUtils.TruncateAt.START
            EllipsizeMode.END -> TextUtils.TruncateAt.END
            EllipsizeMode.MARQUEE -> TextUtils.TruncateAt.MARQUEE
            null -> null
        }
        // The flag is inverted: removeFontPadding set to true turns off the font's extra top and
        // bottom padding.
        includeFontPadding = !removeFontPadding
        // As with the rectangle element, clipping needs both the outline provider and
        // clipToOutline.
        if (shape != null) {
            outlineProvider = ShapeOutlineProvider(shape, this)
            clipToOutline = true
        }
    }

    /**
     * The callback runs before the animations start, as in the rectangle element.
     */
    override fun showElement(context: Context, callback: () -> Unit) {
        callback.invoke()
        view?.let { app.util.AppUtils.playAnimations(it, dependencies) }
    }

    override fun applyLayout(context: Context, layout: l_2) {}
    override fun hideView() {}
    override fun pause() {}
    override fun resume() {}
    override fun release() {}
}
