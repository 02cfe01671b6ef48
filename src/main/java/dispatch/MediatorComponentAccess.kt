@file:JvmName("MediatorComponentAccess")
package dispatch

import android.util.Log
import app.mediation.MediationRegistry
import app.mediation.listener.AdEventListener
import ir.tapsell.mediation.core.internal.TapsellException
import mediator.ComponentProvider

/**
 * The mediator's component as MediatorInitializer registered it. Without it (the start-up
 * failed) the tag is logged with the reason and null is returned, so a call from the engine
 * never throws.
 */
fun getMediatorComponent(tag: String): ComponentProvider? {
    val component = MediationRegistry.getInitializer(AdEventListener::class.java) as ComponentProvider?
    if (component == null) {
        Log.e(
            "Tapsell", tag,
            TapsellException("Unable to obtain the Tapsell mediator component. This probably means that the Tapsell initialization has failed.")
        )
    }
    return component
}
