/*
 * Works out the type of the allowed-targets parameter of the built-in Target annotation with
 * Kotlin reflection internals, which the file-level suppression lets it reach. The parameter is
 * looked up by name in the module's built-in Target class. If no such parameter exists, the result
 * is an error type labelled AnnotationTarget[] rather than null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.annotation

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.types.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class AnnotationTargetsResolver : (ModuleDescriptor) -> KotlinType {
    override fun invoke(module: ModuleDescriptor): KotlinType =
        DescriptorResolverUtils.getAnnotationParameterByName(
            JavaAnnotationMapper.INSTANCE.`getTARGET_ANNOTATION_ALLOWED_TARGETS$descriptors_jvm`(),
            module.builtIns.getBuiltInClassByFqName(StandardNames.FqNames.target)
        )?.type
            ?: ErrorUtils.createErrorType("Error: AnnotationTarget[]")
}
