package deps

import billboard.SwitchingProvider

/**
 * The native adapter's wrapper of the module provider: get() hands on the module that the
 * provider holds.
 */
class DependencyWrapper(@JvmField val moduleProvider: SwitchingProvider) {
    fun get(): Any = moduleProvider.get()
}
