/*
 * Packs many unrelated one-argument callbacks into one class. The constructor fixes a tag and a
 * captured object, and each invoke call casts both the captured object and its argument to the
 * types that tag's branch expects, then runs that branch. The branches cover kotlin-reflect
 * descriptor and type work, analytics sending, deeplink handling, config persistence, database
 * cleanup and error reporting. Nothing is kept between calls except the two constructor fields, so
 * any state change lands on the captured object or on shared singletons. A captured object or
 * argument of the wrong type for its tag fails with ClassCastException.
 */
package ir.dorravo.callbacks

import android.net.Uri
import app.util.AppUtils
import billboard.IndexCallback
import app.transport.BackendResponse as ConfigChange
import app.transport.ConfigStore
import erasure.ErasureRequest
import files.FileContext
import app.futures.CancellableFuture
import ir.dorravo.analytics.AnalyticsModule
import ir.dorravo.analytics.UserAttributesHolder
import ir.dorravo.analytics.messaging.Session
import ir.dorravo.attribution.AttributionSender
import ir.dorravo.attribution.DeeplinkHandler
import ir.dorravo.notification.NotificationInitializer
import ir.dorravo.notification.push.NotificationStorage_Provider
import ir.dorravo.session.SessionData
import app.logging.Logger2
import app.logging.AppLogger
import app.logging.LogEventWithCause
import app.logging.Report2
import app.logging.LogLevel
import app.logging.Tag
import mediator.MediatorProxySelector
import inapp.adapter.DeliveryPolicy as SendPriority
import storage.DatabaseFile
import storage.DatabaseOpener
import storage.SqlErrorWrapper
import app.util3.SdkHelper
import java.io.File
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import reflectcompat.child
import reflectcompat.copyWithNewDefaultTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import reflectcompat.isObjectMethodInInterface
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import reflectcompat.FunctionEnhancementBuilder
import reflectcompat.returns
import reflectcompat.b
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import reflectcompat.computeJvmSignature
import kotlin.reflect.jvm.internal.impl.name.FqName
import reflectcompat.findValueForMostSpecificFqname
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import reflectcompat.isError
import reflectcompat.SIGNATURE_TO_JVM_REPRESENTATION_NAME
import reflectcompat.isEnumValuesOrValueOf
import reflectcompat.states
import reflectcompat.a
import reflectcompat.c
import reflectcompat.d
import reflectcompat.k
import reflectcompat.j
import reflectcompat.r
import reflectcompat.loadAnnotationsAndInitializers
import reflectcompat.NONE
import reflectcompat.typeParameter
import reflectcompat.rawType
import reflectcompat.inProgress
import reflectcompat.getErasedUpperBoundInternal
import okhttp3.ResponseBody

/**
 * Single-argument function whose behaviour is selected by [tag]; [captured] is the object
 * the selected branch works on.
 */
class TaggedLambda(
    @JvmField val captured: Any?,
    @JvmField val tag: Int
) : Function1<Any?, Any?>, Lambda<Any?>(1) {
    /**
     * The suppression covers the unchecked generic casts below, which are not checked against type
     * arguments at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (tag) {
        // Passes the type through the captured function and returns the String form of that
        // function's result.
        0 -> (captured as Function1<KotlinType, Any>)(argument as KotlinType).toString()
        // Refines the captured alias descriptor with the given refiner and yields null when
        // refinement gives no descriptor, otherwise that descriptor's default type.
        1 -> (argument as KotlinTypeRefiner).refineDescriptor(captured as DeserializedTypeAliasDescriptor)?.defaultType
        // True only for a non-error type whose declaration is a type parameter owned by a
        // declaration other than the captured alias. Error types short-circuit to false before the
        // constructor is inspected.
        2 -> (argument as UnwrappedType).let { type ->
            if (!type.isError()) {
                val aliasDescriptor = captured as AbstractTypeAliasDescriptor
                val declarationDescriptor = type.constructor.declarationDescriptor
                declarationDescriptor is TypeParameterDescriptor && declarationDescriptor.containingDeclaration != aliasDescriptor
            } else {
                false
            }
        }
        3 -> (captured as ModuleDescriptorImpl).getPackage(argument as FqName)
        // Queues the session as an immediate message unless the "analyticsSDKEnabled" setting is
        // false. A missing setting counts as enabled, and the duration is converted through
        // AppUtils.millisToTime before sending.
        4 -> {
            val session = argument as SessionData
            val reporter = (captured as AnalyticsModule).reporter
            if (reporter.settings.getBoolean("analyticsSDKEnabled", true)) {
                reporter.messenger.insert(
                    Session(session.sessionId, session.sessionNumber, session.flow, AppUtils.millisToTime(session.duration)),
                    SendPriority.IMMEDIATE,
                    false
                )
            }
            Unit
        }
        // buildUser is called three times, for the stored reference, the queued copy and the
        // attribute map, so each step works on a freshly built user.
        5 -> {
            val logger = Logger2.instance
            logger.verbose("User", "Sending a new User attributes message")
            (captured as UserAttributesHolder).run {
                userRef.set(buildUser())
                val user = buildUser()
                val userCopy = user.copy()
                // Logging and queuing happen only while analytics is enabled, but the stored
                // reference above and the attribute map below are updated either way.
                if (reporter.settings.getBoolean("analyticsSDKEnabled", true)) {
                    logger.newDebugMessage().run {
                        message = "New user attribute received"
                        tags.addAll(arrayOf("User"))
                        withData(userCopy, "Attributes")
                        forceLog = true
                        log()
                    }
                    reporter.messenger.insert(userCopy, SendPriority.WHENEVER, false)
                }
                val currentUser = buildUser()
                // Flattens the user into string pairs in insertion order. Null fields are skipped,
                // customId is kept only when non-empty, gender uses its enum name and birthday its
                // millis as text. Custom attributes go in last, so a custom "email" key overwrites
                // the built-in one. Because the map is merged into the store, keys missing here
                // keep their earlier stored values.
                val values = LinkedHashMap<String, String>()
                currentUser.customId?.takeIf { it.isNotEmpty() }?.let { values["customId"] = it }
                currentUser.firstName?.let { values["firstName"] = it }
                currentUser.lastName?.let { values["lastName"] = it }
                currentUser.phoneNumber?.let { values["phone"] = it }
                currentUser.hashedPhoneNumber?.let { values["hashedPhone"] = it }
                currentUser.email?.let { values["email"] = it }
                currentUser.hashedEmail?.let { values["hashedEmail"] = it }
                currentUser.country?.let { values["country"] = it }
                currentUser.city?.let { values["city"] = it }
                currentUser.region?.let { values["region"] = it }
                currentUser.locality?.let { values["locality"] = it }
                currentUser.gender?.let { values["gender"] = it.name }
                currentUser.birthday?.let { values["birthday"] = it.toMillis().toString() }
                currentUser.fcmToken?.let { values["fcmToken"] = it }
                values.putAll(currentUser.attributes)
                store.userAttributes.putAll(values)
            }
            Unit
        }
        6 -> {
            val location = argument as String
            val handler = captured as DeeplinkHandler
            val match = DeeplinkHandler.trackerLocationRegex.find(location)
            var uri: Uri? = null
            if (match == null) {
                Logger2.instance.warn("Deeplink", "Invalid tracker location provided.", "Location" to location)
            } else {
                val host = match.groupValues[1]
                uri = Uri.parse(match.groupValues[2] + "://" + host)
            }
            // The handler's last deeplink and flag are set before handleDeeplink runs, so both are
            // already in place during handling. An invalid location only logs a warning.
            if (uri != null) {
                handler.lastDeeplink = uri
                handler.hasDeeplink = true
                handler.handleDeeplink(uri)
            }
            Unit
        }
        // Stores the current time in the helper through the first delegated property of
        // AttributionSender.
        7 -> SdkHelper.setValue(
            ((captured as AttributionSender).helper),
            AttributionSender.`$$delegatedProperties`[0],
            AppUtils.currentTime()
        )
        // Accepts a method only if it is not synthetic and, when the captured class is an enum, is
        // not that enum's values or valueOf method.
        8 -> !(argument as Method).isSynthetic && (!(captured as ReflectJavaClass).isEnum || !(captured as ReflectJavaClass).isEnumValuesOrValueOf(argument))
        // True when the descriptor's computed JVM signature is a key of
        // SIGNATURE_TO_JVM_REPRESENTATION_NAME.
        9 -> SIGNATURE_TO_JVM_REPRESENTATION_NAME.containsKey((captured as SimpleFunctionDescriptor).computeJvmSignature())
        10 -> (argument as FqName).findValueForMostSpecificFqname((captured as NullabilityAnnotationStatesImpl<*>).states)
        // A non-null argument is reported as an SQL error first. The handle is then closed only if
        // its value was already initialized, so no handle is created just to be closed.
        11 -> Unit.also { captured.run {
            (captured as DatabaseOpener).run {
                if (argument != null) {
                    errorReporter.report(SqlErrorWrapper((argument as Throwable)))
                }
                if (handle.isInitialized()) {
                    handle.value.close()
                }
            } } }
        // Pairs the captured context's base directory with the given file.
        12 -> DatabaseFile((captured as FileContext).baseDir, (argument as File))
        // The notificationComponent property is read and its value discarded, and then the stored
        // notification count is reset to zero.
        13 -> {
            (captured as NotificationInitializer).notificationComponent
            NotificationStorage_Provider.get().setCount(0)
            Unit
        }
        14 -> {
            (captured as CancellableFuture).cancel(false)
            Unit
        }
        // Runs the captured no-argument function and discards whatever it returns.
        15 -> {
            (captured as () -> Unit)()
            Unit
        }
        // Maps or resolves the annotation using fields a and c of the captured
        // LazyJavaAnnotations.
        16 -> JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation((argument as JavaAnnotation), (captured as LazyJavaAnnotations).a, (captured as LazyJavaAnnotations).c)
        // Looks the parameter up in resolver.d, and an unknown parameter yields null. Otherwise it
        // builds the descriptor in a child context that takes resolver.b's annotations as default
        // qualifiers, passing resolver.c plus the looked-up value.
        17 -> (captured as LazyJavaTypeParameterResolver).let { resolver -> resolver.d.get((argument as JavaTypeParameter))?.let { typeParameters ->
            LazyJavaTypeParameterDescriptor(resolver.a.child(resolver).copyWithNewDefaultTypeQualifiers(resolver.b.annotations), (argument as JavaTypeParameter), resolver.c + typeParameters, resolver.b)
        } }
        // Sends one error-level report that carries the throwable and is tagged with the captured
        // tags.
        18 -> {
            val error = argument as Throwable
            val logger = AppLogger.instance
            val event = Report2(logger, origin = LogLevel.ERROR)
            event.withTags(captured as Array<Tag>)
            event.error = error
            event.send()
            Unit
        }
        // Accepts a method only when the captured filter b returns true and the method is not an
        // Object method declared in an interface. Because b runs first, the second check only sees
        // methods b accepted.
        19 -> ((captured as ClassDeclaredMemberIndex).b.invoke((argument as JavaMethod)) as Boolean) && !isObjectMethodInInterface((argument as JavaMethod))
        // Builds a new member scope on every call from the descriptor's k, jClass and r, passing
        // whether j is non-null.
        20 -> (captured as LazyJavaClassDescriptor).let { LazyJavaClassMemberScope((captured as LazyJavaClassDescriptor).k, (captured as LazyJavaClassDescriptor), (captured as LazyJavaClassDescriptor).jClass, (captured as LazyJavaClassDescriptor).j != null, (captured as LazyJavaClassDescriptor).r) }
        // Type 0 writes the value under its key and type 1 removes the key. Other types are
        // skipped by the editor but logged as "UNKNOWN CHANGE". All edits go through one editor
        // and a single apply().
        21 -> {
            val store = captured as ConfigStore
            val editor = store.preferences.edit()
            val changes = store.pending as ArrayList<ConfigChange>
            for (change in changes) {
                when (change.type) {
                    0 -> editor.putString(change.key, change.value)
                    1 -> editor.remove(change.key)
                }
            }
            editor.apply()
            // Two pending changes, an update of "a" to "1" and a removal of "b", log "Persisted 2
            // config changes" with ["UPDATE a -> 1", "REMOVE b"].
            val logger = Logger2.instance
            val message = "Persisted " + changes.size + " config changes"
            val changeList = changes.map { change: ConfigChange ->
                when (change.type) {
                    0 -> "UPDATE ${change.key} -> ${change.value}"
                    1 -> "REMOVE ${change.key}"
                    else -> "UNKNOWN CHANGE"
                }
            }
            logger.verbose("Config", message, "Changes" to changeList)
            // Clearing comes after logging because the message is built from the list. Once
            // cleared, the same changes are not written again on a later call.
            changes.clear()
            store.listeners.clear()
            Unit
        }
        // Forwards the request's three fields to the captured eraser.
        22 -> (captured as TypeParameterUpperBoundEraser).getErasedUpperBoundInternal((argument as ErasureRequest).typeParameter, (argument as ErasureRequest).rawType, (argument as ErasureRequest).inProgress)
        // Declares java.util.Spliterator as the builder's return type through the captured
        // components, passing b twice, and discards the result.
        23 -> (argument as FunctionEnhancementBuilder).returns((captured as SignatureBuildingComponents).javaUtil("Spliterator"), b, b).run { Unit }
        // Converts the number with toInt, so fractions are truncated. An index in 0..size-1
        // returns that entry and anything else returns NONE: for three entries, 2 gives the last
        // one, while 3 or -1 give NONE.
        24 -> { val index = (argument as Number).toInt(); (captured as Array<JavaTypeQualifiers>).let { index.takeIf { index >= 0 && index <= (captured as Array<JavaTypeQualifiers>).size - 1 }?.let { index -> (captured as Array<JavaTypeQualifiers>)[index] } } ?: NONE as Any }
        // Takes the argument's value parameter at the captured parameter's index and returns its
        // type. The index must exist in the argument's parameter list.
        25 -> (argument as CallableMemberDescriptor).valueParameters.get((captured as ValueParameterDescriptor).index).type
        26 -> {
            (captured as ActionRunner).invoke()
            Unit
        }
        // Fills the event with its message, the current proxy under "Proxy", and, under "Urls",
        // the "Url" extra of each event in tags2, skipping events that lack one.
        27 -> (argument as LogEventWithCause).run {
            message = "Failure in proxy connection."
            putExtra((captured as MediatorProxySelector).currentProxy, "Proxy")
            putExtra((tags2 as List<Report2>).mapNotNull { event -> event.extras.get("Url") }, "Urls")
            Unit
        }
        // Logs the failure and then records the captured index with its listener, so the index is
        // recorded even though sending failed.
        28 -> (argument as Throwable).run {
            AppLogger.instance.errorMultiCause(
                "Mediator",
                "Report",
                "Failure trying to send ad reports.",
                this,
            )
            (captured as IndexCallback).listener.record((captured as IndexCallback).index)
            Unit
        }
        else -> (captured as AbstractBinaryClassAnnotationAndConstantLoader<*, *>).loadAnnotationsAndInitializers((argument as KotlinJvmBinaryClass))
    }
}
