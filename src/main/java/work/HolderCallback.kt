package work

import ir.tapsell.mediation.clock.Clock

/**
 * Kind 24: keeps the trusted-time client (and its context) in the clock's holder once it loads.
 */
class HolderCallback(private val holder: Any?, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        (holder as Clock.TrustedTimeHolder).client = (value as? Pair<*, *>)?.first ?: value
    }
}
