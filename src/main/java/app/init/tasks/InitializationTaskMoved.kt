package app.init.tasks

// Moved from app/init/tasks/InitializationTask.kt: cannot compile as written (kotlin-reflect's
// private members under obfuscated names: DeserializedMemberScope's f/b, the type parameter
// descriptor's k, ScopesHolderForClass' c, BuiltInAnnotationDescriptor's a, AbstractTypeConstructor's
// b, StarProjectionImpl's a, ModuleDescriptorImpl's g/h and accessors, NewCapturedTypeConstructor's b;
// descriptors.MemberNameComputer and shared.SupertypeList, which nothing defines); nothing in the
// tree builds InitializationTask with kind 5, 6, 7, 9 or 16 to 20. Stays in excluded-sources.txt.

import descriptors.MemberNameComputer
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.CompositePackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.getName
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.starProjectionType
import shared.SupertypeList

class InitializationTaskMoved(val target: Any?, val taskId: Int) {

    fun invoke(): Any? {
        return when (taskId) {

            5 -> {
                val computer = target as MemberNameComputer
                // A HashSet keeps each name once, even when a supertype and the class itself
                // declare the same name.
                val result = HashSet<Name>()
                val descriptor = computer.classDescriptor

                for (supertype in descriptor.typeConstructor.supertypes) {
                    for (member in supertype.memberScope.getContributedDescriptors()) {
                        // Only functions and properties count; other member kinds from supertypes
                        // are ignored.
                        if (member !is SimpleFunctionDescriptor && member !is PropertyDescriptor) {
                            continue
                        }
                        result.add(member.name)
                    }
                }

                // The class's own function and property names come from its serialized proto,
                // resolved through the name resolver.
                for (functionProto in descriptor.classProto.functionList) {
                    result.add(descriptor.c.nameResolver.getName(functionProto.name))
                }

                for (propertyProto in descriptor.classProto.propertyList) {
                    result.add(descriptor.c.nameResolver.getName(propertyProto.name))
                }
                result + result
            }

            6 -> {
                val scope = target as DeserializedMemberScope
                val mine = scope.f()
                // The result is null whenever f() returns null; otherwise the three name sets are
                // combined.
                if (mine != null) scope.classNames + scope.b.a() + mine else null
            }

            7 -> {
                val descriptor = target as DeserializedTypeParameterDescriptor
                descriptor.k.components.annotationAndConstantLoader
                    .loadTypeParameterAnnotations(descriptor.proto, descriptor.k.nameResolver)
                    .toList()
            }

            9 -> {
                val holder = target as ScopesHolderForClass
                holder.b.invoke(holder.c) as MemberScope
            }

            16 -> (target as BuiltInAnnotationDescriptor).run {
                a.getBuiltInClassByFqName(fqName).defaultType
            }

            17 -> SupertypeList((target as AbstractTypeConstructor).b())

            18 -> (target as StarProjectionImpl).a.starProjectionType()

            19 -> {
                val module = target as ModuleDescriptorImpl
                val dependencies = module.g
                // Module dependencies must be set before content is queried; otherwise an error
                // naming the module id is reported and null is returned.
                if (dependencies != null) {
                    val allDependencies = dependencies.allDependencies
                    allDependencies.contains(module)
                    for (dependency in allDependencies) {
                        ModuleDescriptorImpl.`_access$isInitialized`(dependency)
                    }
                    // One package fragment provider per dependency, combined into a single
                    // provider named after this module.
                    val providers = allDependencies.map { it.h!! }
                    CompositePackageFragmentProvider(
                        providers,
                        kotlin.jvm.internal.j_2.d(module.name, "CompositeProvider@ModuleDescriptor for ")
                    )
                } else {
                    androidx.media3.common.b_2.e(
                        ModuleDescriptorImpl.`_access$getId`(module),
                        "Dependencies of module ",
                        " were not set before querying module content"
                    )
                    null
                }
            }

            20 -> {
                val function = (target as NewCapturedTypeConstructor).b
                // Null when no supertype computation is set.
                if (function != null) function.invoke() as List<*> else null
            }

            else -> null
        }
    }
}
