package control

import app.dispatch.AdsContext

/** The billboard pages' shared AdsContext, created by the first page (billboard.AdPage). */
internal object AdsContextHolder {
    @JvmField
    var instance: AdsContext? = null
}
