package billboard

import android.content.Context
import android.widget.ImageView
import app.webad.LazyInvoker

/**
 * The Coil image loader the billboard prefers (LazyInvoker kind 14, made through
 * ImageLoaderFactory.tryCreate("Coil", ...)). Coil is an optional dependency of the host app and
 * this build has none: the constructor then throws ClassNotFoundException, which tryCreate turns
 * into null so the factory moves on to Glide and then the basic loader.
 */
class CoilImageLoader(@JvmField val context: Context) : ImageLoader {
    init {
        Class.forName("coil.ImageLoader")
    }

    override fun load(imageView: ImageView, link: String, lazyInvoker: LazyInvoker, handler: OnAdCallback) {
        throw UnsupportedOperationException("Coil loading is not part of this build")
    }

    override fun onFailure(reason: String) = Unit
}
