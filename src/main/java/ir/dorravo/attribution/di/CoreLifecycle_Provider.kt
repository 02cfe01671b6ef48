package ir.dorravo.attribution.di

import android.support.v4.media.session.b_2
import config.AutomationStateHolder

object CoreLifecycle_Provider {
    /**
     * Throws rather than returning null when b_2.h is unset.
     */
    fun get(): AutomationStateHolder? {
        // The core component has to be initialized before any provider is used
        if (b_2.h == null) {
            throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")
        }
        // Otherwise this only forwards to the internal provider.
        return ir.dorravo.internal.CoreLifecycle_Provider.get()
    }
}
