package component

import android.content.Context

/**
 * A component that the Initializer provider creates by class name and initializes at start-up.
 * Its sub-components are initialized right after it, so they may list it as a dependency.
 */
abstract class AdapterInitializerBase {

    abstract fun initialize(context: Context)

    open fun getSubComponents(): List<Any?> = emptyList()
}
