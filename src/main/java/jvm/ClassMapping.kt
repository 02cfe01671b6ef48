package jvm

import kotlin.reflect.KClass

/**
 * The Java classes of Kotlin classes, and the cached instances that BillboardUtils' session manager
 * reuses (the SDK preferences and the network monitor; typed Any? and cast where read).
 */
object ClassMapping {
    @JvmField var sdkPreferences: Any? = null
    @JvmField var networkMonitor: Any? = null

    /** The boxed class for a primitive (Int -> Integer), else the class itself. */
    @JvmStatic
    fun javaObjectTypeOf(classifier: KClass<*>): Class<*> = classifier.javaObjectType

    @JvmStatic
    fun javaClassOf(classifier: KClass<*>): Class<*> = classifier.java
}
