/*
 * Supplies the fixed argument map for a Deprecated annotation: the mapper's message parameter name
 * mapped to "Deprecated in Java". Collections.singletonMap returns a one-entry immutable map, so
 * callers cannot add to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.annotation

import java.util.Collections
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue

class DeprecatedMessageProvider : () -> Map<Name, StringValue> {
    override fun invoke(): Map<Name, StringValue> = Collections.singletonMap(
        JavaAnnotationMapper.INSTANCE.`getDEPRECATED_ANNOTATION_MESSAGE$descriptors_jvm`(),
        StringValue("Deprecated in Java")
    )
}
