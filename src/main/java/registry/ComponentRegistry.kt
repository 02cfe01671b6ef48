package registry

import billboard.BillboardEnvironment

/**
 * The mediation's process-wide components as the billboard and the consent action read them:
 * the core component (null before the core has started), the billboard's environment and the
 * consent manager, each created on first use by its reader.
 */
object ComponentRegistry {
    @JvmStatic
    val coreComponent: app.mediation.DependencyContainer?
        get() = android.support.v4.media.session.b_2.a_4 as app.mediation.DependencyContainer?

    @JvmField
    var billboardEnvironment: BillboardEnvironment? = null

    @JvmField
    var consentManager: app.dispatch.AdsContext? = null
}
