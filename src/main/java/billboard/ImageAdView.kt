/*
 * Shows the image element of a billboard. It builds an ImageView with the requested scaling, an
 * optional shape clip and an optional placeholder, then hands the URL to a process-wide image
 * loader. The loader is chosen in the constructor and cached in ImageLoaderHolder, so every later
 * ImageAdView reuses whichever loader the first one picked. createView starts the load,
 * showElement calls back and plays the configured animations, and release passes the URL to the
 * loader's onFailure and clears the placeholder.
 */
package billboard

import android.content.Context
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.l_2
import timing.Time2
import imaging.ImageLoaderHolder
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.sdk.SdkBaseComponent
import app.lambda.SwitchLambda
import app.logging.AppLogger
import app.mediation.DependencyContainer
import storage.StorageBackedItem
import okhttp3.OkHttpClient
import placeholder.PlaceholderType
import shape.ShapeType
import app.webad.LazyInvoker
import app.util.AppUtils
import app.support.SdkHelpers as ViewUtils

class ImageAdView(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearAnim: Time2,
    disappearAnim: Time2?,
    disablePrecacheOnDrawEvent: Boolean,
    component: StorageBackedItem,
    animations: List<Any?>,
    private val imageUrl: String,
    private val scaleType: ImageScaleType,
    private val outline: ShapeType?,
    private val placeholder: PlaceholderType?
) : BillboardElement(
    ElementType.Image, tag, adId, size, position,
    visibility, appearAnim, disappearAnim,
    disablePrecacheOnDrawEvent, component, animations
) {

    /**
     * Assigned once in init from the shared holder and not changed afterwards.
     */
    private lateinit var imageLoader: ImageLoader

    init {
        // The billboard component is expected to be the default implementation.
        shapeListener as ShapeListenerImpl
        // Only a construction that finds the holder empty chooses a loader; later ones go straight
        // to reading the holder.
        if (ImageLoaderHolder.instance == null) {
            // With no bootstrap set, construction throws before any loader is chosen.
            if (SdkBaseComponent.bootstrap == null) {
                throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            }
            val localCoreComponent = b_2.a_4
                ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")
            val container = localCoreComponent as DependencyContainer
            val appContext = container.context
            // The same client instance goes to the Coil factory and to the basic fallback.
            val client: OkHttpClient = container.clientProvider.get() as OkHttpClient
            val factory = ImageLoaderFactory(appContext, client)
            // Prefer Coil, then Glide, falling back to the basic loader.
            var loader = ImageLoaderFactory.tryCreate("Coil", LazyInvoker(factory, 14))
            // A null result from tryCreate moves to the next choice. For example, if Coil yields
            // null but Glide does not, the loader made by BillboardAction.newHelper is cached.
            if (loader == null) {
                loader = ImageLoaderFactory.tryCreate("Glide", BillboardAction.newHelper)
                if (loader == null) {
                    loader = BasicImageLoader(client)
                    AppLogger.info("Utils", "Start using Basic image loader as fallback")
                }
            }
            ImageLoaderHolder.instance = loader
        }
        imageLoader = ImageLoaderHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    /**
     * The placeholder is cleared only when a view exists.
     */
    override fun release() {
        imageLoader.onFailure(imageUrl)
        val view = view
        if (view != null) {
            ViewUtils.clearPlaceholder(view)
        }
    }

    override fun showElement(context: Context, onShown: () -> Unit) {
        // onShown runs before the animations start, and it runs even when view is null and no
        // animation plays.
        onShown.invoke()
        val view = view
        if (view != null) {
            AppUtils.playAnimations(view, animations)
        }
    }

    override fun createView(context: Context): View {
        val imageView = ImageView(context)
        // The when maps each ImageScaleType one to one onto the platform ScaleType. Because it has
        // no else branch, a new ImageScaleType value will not compile until it is mapped here.
        imageView.scaleType = when (scaleType) {
            ImageScaleType.FIT_CENTER -> {

                ImageView.ScaleType.FIT_CENTER
            }
            ImageScaleType.CENTER_CROP -> {
                ImageView.ScaleType.CENTER_CROP
            }
            ImageScaleType.FIT_XY -> {
                ImageView.ScaleType.FIT_XY
            }
        }
        // Without setClipToOutline the outline provider would only shape shadows. Clipping makes
        // the image itself take the outline's shape.
        if (outline != null) {
            imageView.setOutlineProvider(ShapeOutlineProvider(outline, imageView))
            imageView.setClipToOutline(true)
        }

        // The placeholder is applied before the load is started.
        if (placeholder != null) {
            ViewUtils.applyPlaceholder(imageView, placeholder)
        }

        // load receives two callbacks built around this view: a LazyInvoker with mode 13 and an
        // OnAdCallback with mode 6 bound to this element.
        imageLoader.load(
            imageView, imageUrl, LazyInvoker(imageView, 13), OnAdCallback(
                this,
                6, imageView
            )
        )

        return imageView
    }

    /**
     * Layout, pause, resume and hide have no image-specific work and are left empty.
     */
    override fun applyLayout(context: Context, params: l_2) {}
    override fun pause() {}
    override fun resume() {}
    override fun hideView() {}
}
