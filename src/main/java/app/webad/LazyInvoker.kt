/*
 * Computes one value on demand per instance, and the tag chooses among unrelated jobs. These jobs
 * are Kotlin reflection helpers (callable return types, property accessors, type arguments, bounds
 * and scope contents), ad callbacks and view cleanup, web console log forwarding, a user-change
 * check, and a content hash over maps. Each call casts the captured target to the type its branch
 * needs, so a mismatched tag and target fails with a ClassCastException. Nothing is cached here:
 * every invoke recomputes its value or re-runs its side effect, and the side-effect branches
 * return Unit.
 */
package app.webad

import adcallbacks.AdDisplayCallback
import adcallbacks.AdRequestCallback

import android.content.Context
import android.view.View
import android.webkit.ConsoleMessage
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import capture.CapturedValue

import app.support.SdkHelpers as ImageTools

import ir.tapsell.sdk.SdkDispatcher

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

import kotlin.coroutines.Continuation
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import reflectcompat.parameterizedTypeArguments
import reflectcompat.a
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum
import kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl

import android.view.ViewGroup as AdFrame

import app.logging.LogLevel
import app.logging.LogTag
import app.metrix.logging.Logger

import reflection.CallableTypeHolder
import reflection.ExtensionPropertyGetter
import reflection.ExtensionPropertyReference
import reflection.MemberPropertyGetter
import reflection.MemberPropertyReference
import reflection.MutableMemberPropertyReference
import reflection.MutableMemberPropertySetter
import reflection.MutablePropertyReference
import reflection.MutablePropertySetter
import reflection.PropertyReference
import reflection.PropertyReferenceGetter
import reflection.ReflectedParameter
import reflection.ReflectedType
import reflection.ReflectedTypeParameter
import reflection.ReflectionConversions

import billboard.FullScreenAdPresenter as AdLayout
import billboard.CoilImageLoader as AdRenderer
import shared.ClosableAdView
import billboard.ImageLoaderFactory as ContextHolder
import billboard.JsBridge
import billboard.WebBridge as LoadingHolder
import android.view.View as LoadingIndicator
import billboard.SpinnerDrawable2 as PulseDrawable
import shared.SessionEvent
import billboard.LoadingBarDrawable as SpinnerDrawable
import shared.UserSession

/**
 * Lazily computed value; [tag] selects what is computed from [target].
 */
class LazyInvoker(@JvmField val target: Any?, val tag: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (tag) {
            0 -> return (target as ValueSource).compute()
            1 -> {
                val klass = (target as CallableTypeHolder).callable
                // For suspend functions, the type returned by the caller is not the function's
                // real result type, so that type is taken from the Continuation parameter instead.
                val desc: CallableMemberDescriptor = klass.descriptor
                if (desc is FunctionDescriptor) {
                    if (desc.isSuspend) {
                        // A suspend function takes its continuation as the last parameter.
                        val parameterTypes = klass.caller.parameterTypes
                        val javaType = parameterTypes.lastOrNull()
                        // Only a parameterized Continuation qualifies; a raw Continuation or any
                        // other last parameter falls through to the caller's return type.
                        if (javaType is ParameterizedType && javaType.rawType == Continuation::class.java) {
                            // single() throws unless the Continuation has exactly one type
                            // argument.
                            val argType = javaType.actualTypeArguments.single()
                            // The argument is expected as a wildcard such as "? super String", and
                            // its lower bound, String in that case, is the value returned.
                            val argTypeParam = argType as? WildcardType
                            if (argTypeParam != null) {
                                val lowerBounds = argTypeParam.lowerBounds
                                val lowerBound = lowerBounds?.first()
                                if (lowerBound != null) {
                                    return lowerBound
                                }
                            }
                        }
                    }
                }
                // Non-suspend functions, and suspend ones whose last parameter does not match, use
                // the caller's declared return type.
                return klass.caller.returnType
            }

            // Tags 2 and 4 to 7 each wrap the reference in a new getter or setter object on every
            // call.
            2 -> {
                return PropertyReferenceGetter(target as PropertyReference)
            }

            3 -> {
                // The parameter's source value is converted by ReflectionConversions before it is
                // returned.
                return ReflectionConversions.convert((target as ReflectedParameter).source.value())
            }

            4 -> {
                return MemberPropertyGetter(target as MemberPropertyReference)
            }

            5 -> {
                return ExtensionPropertyGetter(target as ExtensionPropertyReference)
            }

            6 -> {
                return MutablePropertySetter(target as MutablePropertyReference)
            }

            7 -> {
                return MutableMemberPropertySetter(target as MutableMemberPropertyReference)
            }

            8 -> {
                // A null provider, or a provider that yields null, reaches the non-null assertion
                // and throws a NullPointerException.
                val type = ((target as CapturedValue).value as ReflectedType).javaTypeProvider?.invoke() as Type?
                return type!!.parameterizedTypeArguments
            }

            9 -> {
                val t = target as ReflectedType
                // The classifier is derived from the type's own kotlinType.
                return t.classifierFor(t.kotlinType)
            }

            10 -> {
                // Each upper bound is wrapped in a ReflectedType with null as its second argument,
                // and the list keeps the order of upperBounds.
                return (target as ReflectedTypeParameter).descriptor.upperBounds.map { ReflectedType(it, null) }
            }

            11 -> {
                (target as AdRequestCallback).fail("Internal Error: No ad was found with the provided id.")
                return Unit
            }

            12 -> {
                // Reports a change when the stored user id differs from the saved one.
                val session = target as UserSession
                val store = session.store
                val storedUserId = store.preferences.userIdPreference.get() as String
                // Empty values count as absent: an empty stored id and an empty saved id both
                // become null, so two empties report no change, while "a" against "" reports one.
                val currentUserId = if (storedUserId.length <= 0) null else storedUserId
                val savedUserId = store.storage.getString("userId", "")!!
                if (currentUserId != (if (savedUserId.length > 0) savedUserId else null)) {
                    session.tracker.track(SessionEvent.USER_CHANGED)
                }
                return Unit
            }

            13 -> {
                ImageTools.clearPlaceholder(target as ImageView)
                return Unit
            }

            14 -> {
                // A new renderer is built from the holder's context on every call, so a caller
                // that needs a single instance must keep the result.
                return AdRenderer(
                    (target as ContextHolder).context as Context
                )
            }

            15 -> {
                (target as PulseDrawable).invalidateSelf()
                return Unit
            }

            16 -> {
                (target as SpinnerDrawable).invalidateSelf()
                return Unit
            }

            17 -> {
                (target as AdDisplayCallback).fail("Internal Error: No ad was found with the provided id.")
                return Unit
            }

            18 -> {
                (target as AdFrame).removeAllViews()
                return Unit
            }

            19 -> {
                // Nothing is drawn unless both the layout's container and its current page exist.
                val adLayout = target as AdLayout
                val container = adLayout.container
                if (container != null) {
                    val binding = adLayout.getCurrentPage()
                    if (binding != null) {
                        // The page is loaded into the container before its components are drawn.
                        binding.load(container)
                        val layoutBinding = binding
                        val content = binding
                        // The container is cast to ConstraintLayout, so a container of another
                        // ViewGroup type throws here instead of being skipped.
                        val boundLayout = container as ConstraintLayout?
                        if (boundLayout != null && content != null) {
                            (layoutBinding.reporter as SdkDispatcher).drawElements(boundLayout, content.components)
                        }
                    }
                }
                return Unit
            }

            20 -> {
                val adView = target as ClosableAdView
                // The view must already have an identifier, which the close listener then
                // receives.
                val identifier = adView.identifier!!
                adView.closeListener.onClose(identifier)
                return Unit
            }

            21 -> {
                // The close is logged before the bridge's onClose callback runs.
                Logger.shared.log("Billboard", "Javascript", "Webview was closed successfully.")
                (target as JsBridge).onClose.invoke()
                return Unit
            }

            22 -> {
                // Forwards a web console message to the logger with Billboard and Javascript tags,
                // maps its level to a log level and attaches the source id and line number.
                Logger.shared.LogEntry(
                    message = (target as ConsoleMessage).message(),
                    classTags = setOf(
                        LogTag("Billboard"),
                        LogTag("Javascript"),
                    ),
                    severity = when ((target as ConsoleMessage).messageLevel()) {
                        // TIP maps to TRACE and LOG to INFO; any level not listed here falls back
                        // to WARN.
                        ConsoleMessage.MessageLevel.TIP -> {
                            LogLevel.TRACE
                        }

                        ConsoleMessage.MessageLevel.LOG -> {
                            LogLevel.INFO
                        }

                        ConsoleMessage.MessageLevel.WARNING -> {
                            LogLevel.WARN
                        }

                        ConsoleMessage.MessageLevel.ERROR -> {
                            LogLevel.ERROR
                        }

                        ConsoleMessage.MessageLevel.DEBUG -> {
                            LogLevel.DEBUG
                        }

                        else -> {
                            LogLevel.WARN
                        }
                    },
                    params = mapOf(
                        "SourceId" to (target as ConsoleMessage).sourceId(),
                        "LineNumber" to (target as ConsoleMessage).lineNumber()
                    )
                ).submit()
                return Unit
            }

            // Hides the loading view and then invalidates it; a null loading view makes both steps
            // no-ops.
            23 -> {
                ((target as LoadingHolder).loadingView as LoadingIndicator?)?.visibility = View.GONE
                ((target as LoadingHolder).loadingView as LoadingIndicator?)?.invalidate()
                return Unit
            }

            // Entries are summed, so their order does not matter, and each adds (key hash * 127)
            // xor value hash; key hash 1 with value hash 2 adds 127 xor 2 = 125. Overflow wraps,
            // and a null key or null non-array value throws.
            24 -> {
                // Hash over the map entries, hashing array values by their content.
                return (target as Map<*, *>).entries.fold(0) { result, (key, value) ->
                    result + (key!!.hashCode() * 127 xor when (value) {
                        is kotlin.BooleanArray -> value.contentHashCode()
                        is kotlin.CharArray -> value.contentHashCode()
                        is kotlin.ByteArray -> value.contentHashCode()
                        is kotlin.ShortArray -> value.contentHashCode()
                        is kotlin.IntArray -> value.contentHashCode()
                        is kotlin.FloatArray -> value.contentHashCode()
                        is kotlin.LongArray -> value.contentHashCode()
                        is kotlin.DoubleArray -> value.contentHashCode()
                        is kotlin.Array<*> -> value.contentHashCode()
                        else -> value!!.hashCode()
                    })
                }
            }

            25 -> {
                // Returns the scope's declared functions followed by the fake overrides created
                // for them.
                val scope = target as GivenFunctionsMemberScope
                val functions = scope.a()
                return functions + reflectcompat.createFakeOverrides(scope, functions)
            }

            26 -> {
                // Enum scopes contribute exactly two synthetic members, valueOf and then values,
                // built from the scope's enum class.
                return (target as StaticScopeForKotlinEnum).a
                    .let {
                        listOf(
                            DescriptorFactory.createEnumValueOfMethod(it),
                            DescriptorFactory.createEnumValuesMethod(it)
                        )
                    }
            }

            27 -> {
                val scope = target as SubstitutingScope
                // Every descriptor the wrapped scope contributes, with no kind or name filtering,
                // is handed to the substituting scope's a.
                return scope.a(scope.a.getContributedDescriptors(kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter.ALL) { true })
            }

            28 -> {
                // Returns the member scope of the kotlin.reflect package as this module sees it.
                return (target as ModuleDescriptor)
                    .getPackage(StandardNames.KOTLIN_REFLECT_FQ_NAME).memberScope
            }

            else -> return with(target as DeserializedPackageFragmentImpl) {
                // Nested classes and blacklisted ids are dropped, and only the short names of the
                // remaining top-level classes are returned.
                classDataFinder.allClassIds
                    .filter { classId ->
                        !classId.isNestedClass && classId !in reflectcompat.classDeserializerBlackList
                    }
                    .map { it.shortClassName }
            }
        }

    }
}
