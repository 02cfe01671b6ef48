/*
 * Packs five parameterless actions into one function type, with the constructor id choosing which
 * one invoke runs, and the companion holds one shared instance per id. The actions log a message,
 * look up a JSON adapter for StorageBackedItem through the core dependency container, create a
 * GlideImageLoader, or build a translucent gray paint.
 */
package billboard

import android.graphics.Paint
import android.support.v4.media.session.b_2
import app.bridge.DispatchAdapter
import app.logging.AppLogger
import app.mediation.DependencyContainer
import app.mediation.MediationRegistry
import storage.StorageBackedItem

class BillboardAction(private val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                AppLogger.debug("Billboard", "Javascript", "Webview ad was shown successfully.")
                return Unit
            }
            // An adapter comes back only when a ShapeListener initializer is registered and the
            // container returns a Moshi holder. A missing initializer or a null Moshi is reported
            // and null is returned, but an unset core component throws.
            1 -> {
                val serviceHolder = MediationRegistry.getInitializer(ShapeListener::class.java)
                if (serviceHolder != null) {
                    val localCoreComponent = b_2.a_4
                        ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")
                    val depencyComponent = localCoreComponent as DependencyContainer
                    val moshi = depencyComponent.getMoshi()
                    if (moshi != null) {
                        return moshi.moshi.adapter(StorageBackedItem::class.java)
                    }
                }
                DispatchAdapter.fail("Unable to get billboard component in webview interface.")
                return null
            }
            2 -> {
                AppLogger.error("No ad id was provided in full screen activity.")
                return Unit
            }
            3 -> {
                return GlideImageLoader()
            }
            else -> {
                val paint = Paint(1)
                paint.color = -12303292 // Color.DKGRAY
                paint.alpha = 128
                return paint
            }
        }
    }

    companion object {
        @JvmField
        val webViewShown = BillboardAction(0)

        @JvmField
        val billboardLookup = BillboardAction(1)

        @JvmField
        val missingAdId = BillboardAction(2)

        /**
         * ImageAdView passes this instance to ImageLoaderFactory.tryCreate as its Glide choice.
         */
        @JvmField
        val newHelper = BillboardAction(3)

        @JvmField
        val defaultPaint = BillboardAction(4)
    }
}
