package shared

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

/** Wraps annotations with the kind that says how they are used. */
class AnnotationsHolder(@JvmField val annotations: Annotations, @JvmField val kind: Int)
