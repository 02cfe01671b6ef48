package ir.dorravo.attribution

import app.billboard.support.PropertyRef
import config.ValueSetter

/** Sends the attribution; [helper] stores the time it was last sent (its property 0). */
class AttributionSender(@JvmField val helper: ValueSetter) {
    companion object {
        /** The stored properties: [0] the last send time. */
        @JvmField
        val `$$delegatedProperties`: Array<PropertyRef> = arrayOf(object : PropertyRef {})
    }
}
