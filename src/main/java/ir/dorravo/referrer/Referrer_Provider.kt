package ir.dorravo.referrer

import config.ComponentLocator
import referrer.ReferrerComponent

/** The referrer store of the registered referrer component (stamps.ReferrerStampProvider checks it is there first). */
object Referrer_Provider {
    fun get(): ReferrerStore = (ComponentLocator.getComponent(ReferrerComponent::class.java) as ReferrerComponent).store
}
