package lambdas

import app.mediation.MoshiPreferenceStore
import app.mediation.adapter.AdImpression

/**
 * A kind-switched lambda of the mediator. Kind 25 (AdNetworkConfigRepository.lazyConfigs, owner
 * the repository, arg its config store): the values the config store holds, read on first access.
 * Kind 17 (billboard.MultiCaseLambda 3, owner an ad's impression): no cached ad was found for the
 * id to show, so the impression fails.
 */
class SharedLambda(private val owner: Any?, private val kind: Int, private val arg: Any? = null) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        25 -> (arg as MoshiPreferenceStore).map
        17 -> (owner as AdImpression).onFailed("Internal Error: No ad was found with the provided id.")
        else -> throw IllegalArgumentException("No SharedLambda of kind $kind")
    }
}
