package shared

import ir.dorravo.attribution.AttributionData
import ir.dorravo.attribution.AttributionManager_Provider

/**
 * The answer of a server call, handed on by [kind]: 6 is the attribution asked for a referrer's
 * token, which the attribution manager keeps and tells its listener.
 */
class ResultCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            6 -> AttributionManager_Provider.get()?.onRetrieved(result as AttributionData)
        }
    }
}
