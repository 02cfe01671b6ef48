package deps

import billboard.InstanceProvider

/** The provider of the billboard module that the adapters are built with (their destroyer). */
object DependencyProviders {
    @JvmField
    var moduleInstanceProvider: InstanceProvider? = null
}
