package registry

import billboard.BillboardEnvironment

/**
 * The mediation's process-wide components as the billboard and the consent action read them:
 * the core component (null before the core has started), the billboard's environment and the
 * consent manager (created on first use by the consent action).
 */
object ComponentRegistry {
    @JvmStatic
    val coreComponent: app.mediation.DependencyContainer?
        // The mediator's copy: MediatorInitializer sets it before it hands its start-up to the
        // computation thread, while the billboard's (b_2.a_4) is set later, on the main thread.
        get() = app.time.DurationFormatter.coreComponent as app.mediation.DependencyContainer?

    /** Built with the registry (its readers' "create if absent" checks then find it set). */
    @JvmField
    var billboardEnvironment: BillboardEnvironment = BillboardEnvironment()

    @JvmField
    var consentManager: app.dispatch.AdsContext? = null
}
