package billboard

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.webad.LazyInvoker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Loads image elements through Glide into their views. A finished load runs onLoaded; a failed one
 * reports the failure to the element through onFailure. onFailure(url) here cancels nothing,
 * since Glide ties each load to its view.
 */
class GlideImageLoader : ImageLoader {

    override fun load(imageView: ImageView, link: String, lazyInvoker: LazyInvoker, handler: OnAdCallback) {
        Glide.with(imageView).load(link).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                handler.invoke(TapsellException("Image load failure: ${e?.message}"))
                return false
            }

            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean,
            ): Boolean {
                lazyInvoker.invoke()
                return false
            }
        }).into(imageView)
    }

    override fun onFailure(reason: String) {
    }
}
