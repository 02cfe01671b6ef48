package billboard

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.moshi.MoshiHolder

/** Kind 0 (holder: the MoshiHolder): the JSON adapter of callback reports, built when first needed. */
class BillboardLambdas(@JvmField val holder: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (holder as MoshiHolder).adapterFor<Any>(UrlCallbackReport::class.java)
        else -> throw IllegalArgumentException("No BillboardLambdas kind $kind")
    }
}
