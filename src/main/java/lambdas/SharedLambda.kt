package lambdas

import app.mediation.MoshiPreferenceStore

/**
 * A kind-switched lambda of the mediator. Kind 25 (AdNetworkConfigRepository.lazyConfigs, owner
 * the repository, arg its config store): the values the config store holds, read on first access.
 * r3d; other kinds are their callers' to add.
 */
class SharedLambda(private val owner: Any?, private val kind: Int, private val arg: Any? = null) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        25 -> (arg as MoshiPreferenceStore).map
        else -> throw IllegalArgumentException("No SharedLambda of kind $kind")
    }
}
