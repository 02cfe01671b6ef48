package imaging

import billboard.ImageLoader

/** The image loader that every billboard image element shares, chosen once. */
object ImageLoaderHolder {
    @JvmField
    var instance: ImageLoader? = null
}
