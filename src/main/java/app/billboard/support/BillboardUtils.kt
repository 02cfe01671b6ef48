/*
 * Collects static helpers and lazily built singletons for the billboard code, plus an abstract
 * base whose client factory subclasses must override. The companion holds nullable @JvmField
 * slots. getBillboardConfig, getBillboardElement and getSessionManager fill their slot on the
 * first call from shared registries and return the same instance after that. A group of reflection
 * helpers turns Kotlin type descriptions into java.lang.reflect types, compares and unwraps those
 * types, and wraps callers that touch inline classes. The rest are independent utilities:
 * PackageManager calls split by API level, intent launching, file copying and memory mapping,
 * transport-stream PCR reading, and small string and context helpers.
 */
package app.billboard.support

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.util.Patterns
import androidx.media3.common.util.ParsableByteArray
import admanager.AdManagerHolder
import app.inapp.NotificationParams as AttributionStore
import billboard.CallbackReportQueue as BillboardConfig
import billboard.BillboardEnvironment
import billboard.BillboardLambdas
import app.billboard.support.UnseenHolder as BillboardProvider
import billboard.ComponentContainerImpl
import billboard.MoshiAdapterRegistration
import callbacks.CallbackLambda
import callers.BoundStaticCaller
import callers.Caller
import callers.InlineClassAwareCaller
import checks.Failures
import app.billboard.support.UnseenHolder as ApiClient
import client.ConnectedClient
import com.squareup.moshi.JsonQualifier
import components.ComponentCache as ConfigHolder
import app.billboard.support.UnseenHolder as ConnectionHelper
import app.dispatch.TaskRouter as NetworkStateMonitor
import connections.ConnectionListener
import contexts.ContextElement
import contexts.ContextFold
import contexts.ContextKey
import contexts.EmptyContext
import contexts.ExecutionContext
import app.mediation.DependencyContainer as CoreComponentImpl
import app.mediation.SettingsStore as PersistentStorage
import app.install2.PackageInfoHelper as DeviceReporter
import diagnostics.ReflectionErrors
import debounce.DefaultDebouncer as EventSource
import subscription.BooleanStateHolder as EventStream
import failures.TypeErrors
import ir.dorravo.analytics.MetrixAnalytics
import ir.dorravo.attribution.MetrixAttribution
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler
import ir.tapsell.sdk.SdkDispatcher as SdkPreferences
import jvm.ClassMapping
import listeners.PendingTag
import listeners.PendingToken
import app.logging.LogLevel
import app.metrix.logging.Logger
import app.metrix.logging.Logger as PushLogger
import kotlin.reflect.KType as ReflectTypeImpl
import reflectionjvm.ReflectUtil
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError as ReflectionInternalError
import kotlin.reflect.KTypeParameter as TypeParameterReference
import registry.ComponentRegistry
import app.billboard.support.UnseenHolder as MediaCache
import mediator.AdNetworkConfigRepository as SessionManager
import singletons.BillboardSingletons
import com.squareup.moshi.internal.Util.ParameterizedTypeImpl as ParameterizedTypeValue
import typeutil.TypeResolver
import androidx.work.Data
import app.tasks2.DataBuilder
import work.Texts
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import reflectcompat.classId
import reflectcompat.isGetterOfUnderlyingPropertyOfInlineClass
import reflectcompat.isInlineClass
import reflectcompat.isInlineClassType
import reflectcompat.isUnderlyingPropertyOfInlineClass
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections

/**
 * Abstract base: buildConnectionClient narrows the listener types and forwards to
 * findActualConnectionClient, which throws unless a subclass overrides it.
 */
abstract class BillboardUtils {

    open fun buildConnectionClient(
        context: Context,
        looper: Looper,
        clientSettings: ComponentContainerImpl,
        connectedOptions: Any?,
        pendingResultHandler: PendingTag?,
        resultStore: PendingToken?,
    ): ConnectedClient {
        // Both listeners are cast with `as ConnectionListener?`. Null passes through, but a
        // non-null PendingTag or PendingToken that does not implement ConnectionListener throws
        // ClassCastException here.
        return findActualConnectionClient(
            context,
            looper,
            clientSettings,
            connectedOptions,
            pendingResultHandler as ConnectionListener?,
            resultStore as ConnectionListener?
        )
    }

    open fun findActualConnectionClient(
        context: Context,
        looper: Looper,
        clientSettings: ComponentContainerImpl,
        connectedOptions: Any?,
        pendingResultHandler: ConnectionListener?,
        resultStore: ConnectionListener?,
    ): ConnectedClient {
        // The base version only throws UnsupportedOperationException, so any subclass reached
        // through buildConnectionClient must override this.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {

        /**
         * Subscribes the listener to the subject's values (each subscription takes the subject's
         * delay and filters set just before it); a failing listener is logged.
         */
        @JvmStatic
        fun <T> collectWith(source: app.rx2.BaseSubject<T>, listener: Function1<T, Any?>) {
            // The trailing lambda is the error handler. It only logs under the tag Utils and does
            // not rethrow, so one failing listener does not surface to the caller.
            app.rx2.BaseSubject.create(source, listener) { error: Throwable ->
                Logger.shared.warn("Utils", "A subscriber failed handling a value", error)
            }
        }

        /**
         * Same as collectWith under another name.
         */
        @JvmStatic
        fun <T> subscribe(source: app.rx2.BaseSubject<T>, listener: Function1<T, Any?>) = collectWith(source, listener)

        /**
         * Delegates to app.reflect.TypeUtils; parameterizedType below forwards here too.
         */
        @JvmStatic
        fun createParameterizedTypeToken(rawType: Type, vararg typeArguments: Type): ParameterizedType =
            app.reflect.TypeUtils.createParameterizedTypeToken(rawType, *typeArguments)

        /** The same type token under the name the sentry model adapters call. */
        @JvmStatic
        fun parameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
            createParameterizedTypeToken(rawType, *typeArguments)

        /** The billboard's callback report store. */
        @JvmStatic
        fun callbackReportQueue(): billboard.CallbackReportQueue = getBillboardConfig()

        /**
         * Typed through an import alias of UnseenHolder, the same class behind mediaCache,
         * connectionHelper and apiClient; the four slots are separate references.
         */
        @JvmField
        var billboardProvider: BillboardProvider? = null

        /**
         * Cache filled by getBillboardConfig. While it is non-null that getter returns it
         * untouched, so assigning a value here replaces the config every later caller receives,
         * and setting it to null makes the next call build a new one.
         */
        @JvmField
        var billboardConfig: BillboardConfig? = null

        /**
         * Cache filled by getBillboardElement under the same build-once-then-reuse rule.
         */
        @Suppress("EXPOSED_PROPERTY_TYPE")
        @JvmField
        var billboardElement: ElementClickHandler? = null

        @JvmField
        var elementFactory: AdManagerHolder? = null

        @JvmField
        var primaryText: String? = null

        @JvmField
        var secondaryText: String? = null

        @JvmField
        var attributionStore: AttributionStore? = null

        /**
         * Cache filled by getSessionManager under the same build-once-then-reuse rule.
         */
        @JvmField
        var sessionManager: SessionManager? = null

        @JvmField
        var mediaCache: MediaCache? = null

        @JvmField
        var connectionHelper: ConnectionHelper? = null

        @JvmField
        var apiClient: ApiClient? = null

        /** The mediator's clock source, built once by the report store's getter (DragHelperCallback). */
        @JvmField
        var timeProvider: app.signin.service.ClockSource? = null

        /** MultiTaskLambda's fill listener holder (a MultiHolder over StateMaps), typed Any? and cast by its caller. */
        @JvmField
        var fillListenerHolder: Any? = null

        /** Maps the content behind [uri] read-only into memory, or returns null if it cannot be opened. */
        @JvmStatic
        fun mapUri(uri: Uri, context: Context): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            return try {
                // use closes both the descriptor and the input stream once mapping is done. A
                // MappedByteBuffer stays valid after its channel is closed, so the returned buffer
                // outlives them.
                androidx.core.graphics.i_2.a(contentResolver, uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        null
                    } else {
                        FileInputStream(descriptor.fileDescriptor).use { stream ->
                            val channel = stream.channel
                            // The whole content is mapped from offset 0; a zero-length source
                            // gives an empty buffer.
                            val size = channel.size()
                            channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                        }
                    }
                }
            } catch (e: IOException) {
                // Only IOException is turned into null; other exception types propagate to the
                // caller.
                null
            }
        }

        @JvmStatic
        fun newParameterizedType(rawType: Class<*>, vararg typeArguments: Type): ParameterizedTypeValue? {
            // The owner type is passed as null, so the result has no enclosing type.
            if (typeArguments.size != 0) {
                return ParameterizedTypeValue(null, rawType, *typeArguments)
            }
            // With no arguments, Failures.argumentError is called, and null comes back if that
            // call returns.
            Failures.argumentError(Texts.concat(rawType, "Missing type arguments for "))
            return null
        }

        @JvmStatic
        fun toOrdinal(number: Int): String {
            // Indexed by the last digit: 1 gives st, 2 gives nd, 3 gives rd, and every other digit
            // gives th.
            val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
            // The last two digits are checked first for 11 to 13: 112 % 100 = 12 gives "112th",
            // while 122 falls through to the table, where 122 % 10 = 2 gives "122nd". number must
            // be non-negative, because Kotlin's % keeps the sign: -3 % 10 is -3, which is not an
            // index of suffixes.
            return when (number % 100) {
                11, 12, 13 -> number.toString() + "th"
                else -> number.toString() + suffixes[number % 10]
            }
        }

        @JvmStatic
        fun plusContext(element: ContextElement, context: ExecutionContext): ExecutionContext {
            // This is an identity check against the shared empty instance. Adding to an empty
            // context returns the element itself, without folding.
            if (context === EmptyContext.INSTANCE) {
                return element
            }
            return context.fold(element, ContextFold(1)) as ExecutionContext
        }

        @JvmStatic
        fun queryIntentActivitiesCompat(manager: PackageManager, intent: Intent): List<ResolveInfo> {
            // API 33 added the ResolveInfoFlags overload and deprecated the int one, so the call
            // is split by SDK level. Both branches pass no flags (0).
            if (Build.VERSION.SDK_INT >= 33) {
                return manager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0L))
            }
            return manager.queryIntentActivities(intent, 0)
        }

        /** Reads the PCR of a transport stream packet, or -9223372036854775807 if it has none for [pcrPid]. */
        @JvmStatic
        fun readPcr(packet: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
            // The reader is moved to the packet start, so its earlier position is lost. On a PCR
            // hit it is left just past the 6 PCR bytes.
            packet.setPosition(startOfPacket)
            // At least 5 bytes are needed: the 4-byte header read next, plus the length byte read
            // in the chain below.
            if (packet.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val header = packet.readInt()
            // Any packet with header bit 0x800000 set is rejected before its PID is examined.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            // (header and 0x1fff00) shr 8 extracts a 13-bit field from the header's middle bytes,
            // and it must equal pcrPid. Example: header 0x00010030 masks to 0x010000, and shr 8
            // gives 0x100 = 256.
            if (((0x1fff00 and header) shr 8) != pcrPid) {
                return -9223372036854775807L
            }
            // The && chain reads bytes only as far as it gets. Header bit 0x20 must be set, the
            // next byte (a length) must be at least 7, 7 bytes must remain, and the byte after
            // that must have bit 0x10 set (== 16 tests that same bit). A length of exactly 7
            // covers that flags byte plus the 6 bytes read below.
            if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
                (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(pcrBytes, 0, 6)
                // Builds a 33-bit value from the first 5 bytes, big-endian, dropping the low 7
                // bits of the fifth; the sixth byte is read but not used. Example: bytes 00 00 00
                // 01 80 give (1 shl 1) or (0x80 shr 7) = 3. Masking with 0xff stops bytes of 0x80
                // and above from sign-extending.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                        ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                        ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                        ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                        ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            // Reached when any test in the chain fails; it returns the same sentinel as the early
            // returns.
            return -9223372036854775807L
        }

        @JvmStatic
        fun dataOf(vararg pairs: Pair<String, *>): Data {
            val builder = DataBuilder(0)
            for (pair in pairs) {
                val key = pair.first
                // DataBuilder.put takes the value first and the key second, which is why the order
                // here is reversed against the pair.
                builder.put(pair.second, key)
            }
            return builder.build()
        }

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun throwOnFailure(value: Any?) {
            // Result.Failure is kotlin.Result's internal boxed failure, so this takes a raw boxed
            // Result value. A success value, null or any other object returns without effect.
            if (value is Result.Failure) {
                throw value.exception
            }
        }

        @JvmStatic
        fun toInlineClass(descriptor: DeclarationDescriptor?): Class<*>? {
            // Null, descriptors that are not classes, and classes that are not inline all give
            // null. An inline class whose Java class cannot be found throws, with its name and
            // classId in the message.
            if (descriptor is ClassDescriptor && descriptor.isInlineClass()) {
                return ReflectUtil.toJavaClass(descriptor)
                    ?: throw ReflectionInternalError(
                        "Class object for the class " + descriptor.name + " cannot be found (classId=" +
                                (descriptor as ClassifierDescriptor).classId + ")"
                    )
            }
            return null
        }

        @JvmStatic
        fun createBrowserIntent(uri: Uri): Intent {
            val intent = Intent("android.intent.action.VIEW", uri)
            // setFlags replaces any existing flags rather than adding to them, so the intent
            // carries only this value.
            intent.setFlags(268435456)
            // Both spellings, Referer and Referrer, go into the headers bundle with the same
            // value. The bundle is attached under the extra key com.android.browser.headers.
            val headers = Bundle()
            headers.putString("Referer", "adsdk")
            headers.putString("Referrer", "adsdk")
            intent.putExtra("com.android.browser.headers", headers)
            return intent
        }

        @JvmStatic
        fun getBillboardConfig(): BillboardConfig {
            // Built once and cached in billboardConfig. Every access to b_2.a_4 is cast to
            // CoreComponentImpl, so that field must hold one before the first call, or the cast
            // throws.
            if (billboardConfig == null) {
                val scheduler = (android.support.v4.media.session.b_2.a_4 as CoreComponentImpl).taskScheduler()
                val messaging = app.util3.SdkHelper.getTapsellSdkInstance()
                // The config store is shared through ConfigHolder.configStore under the key
                // billboard-config. It is created here only if nothing has set it yet, and reused
                // otherwise.
                if (ConfigHolder.configStore == null) {
                    val storage = (android.support.v4.media.session.b_2.a_4 as CoreComponentImpl).storage()
                    val moshiHolder = (android.support.v4.media.session.b_2.a_4 as CoreComponentImpl).moshiHolder()
                    ConfigHolder.configStore = MoshiAdapterRegistration("billboard-config", storage, moshiHolder)
                }
                val configStore = ConfigHolder.configStore
                val moshiHolder = (android.support.v4.media.session.b_2.a_4 as CoreComponentImpl).moshiHolder()
                val storage = (android.support.v4.media.session.b_2.a_4 as CoreComponentImpl).storage()
                val config = BillboardConfig()
                config.taskScheduler = scheduler
                config.messaging = messaging
                config.config = configStore
                // lazy defers the adapter: BillboardLambdas(moshiHolder, 0) runs as the
                // initializer on the first read of the lazy value, not here.
                config.moshiAdapter = lazy(BillboardLambdas(moshiHolder, 0))
                // Reports are kept in persistent storage named billboard-callback-reports holding
                // UrlCallbackReport items, obtained through PersistentStorage.getCached.
                config.store =
                    PersistentStorage.getCached(storage, "billboard-callback-reports", UrlCallbackReport::class.java)
                // The debouncer: once reports stop coming, the report poster is scheduled.
                config.debouncer = EventSource()
                // The slot is set only after every field is assigned. An exception above leaves it
                // null, so the next call starts over.
                billboardConfig = config
            }
            return billboardConfig!!
        }

        @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
        @JvmStatic
        fun getBillboardElement(): ElementClickHandler {
            if (billboardElement == null) {
                // BillboardSingletons.componentContainer and
                // ComponentRegistry.billboardEnvironment are shared and created here only when
                // absent. A new container is built around the registry's environment.
                if (BillboardSingletons.componentContainer == null) {
                    if (ComponentRegistry.billboardEnvironment == null) {
                        ComponentRegistry.billboardEnvironment = BillboardEnvironment()
                    }
                    BillboardSingletons.componentContainer = ComponentContainerImpl(ComponentRegistry.billboardEnvironment)
                }
                val componentContainer = BillboardSingletons.componentContainer
                // Checked again because the container may already have existed while the
                // environment was still null; this way the handler always receives an environment
                // instance.
                if (ComponentRegistry.billboardEnvironment == null) {
                    ComponentRegistry.billboardEnvironment = BillboardEnvironment()
                }
                billboardElement = ElementClickHandler(componentContainer, ComponentRegistry.billboardEnvironment)
            }
            return billboardElement!!
        }

        @JvmStatic
        fun getSessionManager(): SessionManager {
            if (sessionManager == null) {
                // The preferences and the network monitor are shared through ClassMapping and made
                // only if absent, both from the core component's context.
                if (ClassMapping.sdkPreferences == null) {
                    // ComponentRegistry.coreComponent must be a CoreComponentImpl; each access
                    // below repeats that cast.
                    val context = (ComponentRegistry.coreComponent as CoreComponentImpl).context
                    ClassMapping.sdkPreferences = SdkPreferences(context, 24)
                }
                val preferences = ClassMapping.sdkPreferences as SdkPreferences
                if (ClassMapping.networkMonitor == null) {
                    val context = (ComponentRegistry.coreComponent as CoreComponentImpl).context
                    ClassMapping.networkMonitor = NetworkStateMonitor(context)
                }
                val networkMonitor = ClassMapping.networkMonitor as NetworkStateMonitor
                val context = (ComponentRegistry.coreComponent as CoreComponentImpl).context
                // Unlike the two shared objects, the DeviceReporter is created fresh for this
                // build and is not stored in ClassMapping.
                val deviceReporter = DeviceReporter(context)
                val deviceInfo = (ComponentRegistry.coreComponent as CoreComponentImpl).config()
                val moshiHolder = (ComponentRegistry.coreComponent as CoreComponentImpl).moshiHolder()
                val sdkEnvironment = (ComponentRegistry.coreComponent as CoreComponentImpl).createApiClient()
                // Built once. Later calls return this instance, so changes made to ClassMapping
                // afterwards do not reach it.
                sessionManager = SessionManager(
                    preferences,
                    networkMonitor,
                    deviceReporter,
                    deviceInfo,
                    moshiHolder,
                    sdkEnvironment
                )
            }
            return sessionManager!!
        }

        @JvmStatic
        fun startIntent(context: Context, intent: Intent): Boolean {
            // runCatching catches every Throwable from startActivity, for example an
            // ActivityNotFoundException when nothing handles the intent.
            val result = runCatching {
                context.startActivity(intent)
                true
            }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                Logger.shared.warn("Billboard", "Unable to launch intent for url ${intent.data}: $exception")
            }
            // true only when startActivity returned normally. Any failure is logged with the
            // intent's data URI and gives false.
            return result.getOrDefault(false)
        }

        /** Hands the push token to the analytics and attribution SDKs through reflection. */
        @JvmStatic
        fun registerPushToken(token: String) {
            // Each SDK call is reflective and has its own runCatching. A missing method
            // (NoSuchMethodException) or an absent SDK class (a linkage error) in the first call
            // is logged, and the second registration still runs.
            runCatching {
                // invoke with a null receiver works only for a static method; an instance method
                // would throw here and be logged as a failure.
                MetrixAnalytics.User::class.java.getMethod("setFcmToken", String::class.java)?.invoke(null, token)
            }.onSuccess {
                PushLogger.shared.info("FcmToken", "Analytics Registration done")
            }.onFailure {
                PushLogger.shared.warn("FcmToken", "Analytics Registration failed", it)
            }
            runCatching {
                MetrixAttribution::class.java.getMethod("setPushToken", String::class.java)?.invoke(null, token)
            }.onSuccess {
                PushLogger.shared.info("FcmToken", "Attribution Registration done")
            }.onFailure {
                PushLogger.shared.warn("FcmToken", "Attribution Registration failed", it)
            }
        }

        @JvmStatic
        fun typeToString(type: Type): String {
            if (type is Class<*>) {
                if (type.isArray) {
                    // Unwraps nested component types down to the element class and appends one []
                    // per level. Example: String[][] gives the sequence String[][], String[],
                    // String, with count 3, so the result is "java.lang.String[][]" rather than
                    // Class.getName's "[[Ljava.lang.String;".
                    val unwrap = generateSequence(type, Class<*>::getComponentType)
                    return unwrap.last().name + "[]".repeat(unwrap.count() - 1)
                }
                return type.name
            }
            // Types other than Class use their own toString.
            return type.toString()
        }

        /** Unboxes [value] when the receiver expected by [descriptor] is an inline class. */
        @JvmStatic
        fun coerceReceiver(value: Any?, descriptor: CallableMemberDescriptor): Any? {
            // For the underlying property of an inline class, the value is returned as is.
            if (descriptor is PropertyDescriptor && descriptor.isUnderlyingPropertyOfInlineClass()) {
                return value
            }
            // No expected receiver, or a receiver whose class is not inline, also returns value
            // unchanged.
            val type = expectedReceiverType(descriptor) ?: return value
            val inlineClass = toInlineClass(type.constructor.declarationDescriptor) ?: return value
            // The unbox method is invoked on value. If getUnboxMethod yields null, !! throws
            // NullPointerException.
            return getUnboxMethod(inlineClass, descriptor)!!.invoke(value)
        }

        @JvmStatic
        fun collectionElementType(context: Type): Type? {
            if (Collection::class.java.isAssignableFrom(Collection::class.java)) {
                // Resolves Collection's type parameter as seen from context. Example: List<String>
                // resolves to Collection<String> and gives String. A wildcard result is first
                // replaced by its first upper bound. A raw collection, which resolves to no
                // ParameterizedType, gives Object.
                var collectionType = TypeResolver.resolve(
                    context,
                    Collection::class.java,
                    TypeResolver.genericSupertype(context, Collection::class.java, Collection::class.java),
                    LinkedHashSet<TypeVariable<*>>()
                )
                if (collectionType is WildcardType) {
                    collectionType = collectionType.upperBounds[0]
                }
                if (collectionType is ParameterizedType) {
                    return collectionType.actualTypeArguments[0]
                }
                return Any::class.java
            }
            Failures.argumentFailure()
            return null
        }

        @JvmStatic
        fun computeJavaType(type: ReflectType, forceWrapper: Boolean): Type? {
            // Type parameters become JavaTypeVariable. Any classifier that is neither a type
            // parameter nor a class reference throws.
            val typeImpl = type as ReflectTypeImpl
            val classifier = typeImpl.classifier as TypeClassifier
            if (classifier is TypeParameterReference) {
                return JavaTypeVariable(classifier)
            }
            if (classifier !is ClassReference) {
                throw UnsupportedOperationException("Unsupported type classifier: $typeImpl")
            }
            // forceWrapper chooses ClassMapping.javaObjectTypeOf over javaClassOf.
            // toJavaTypeArgument always passes true; the array-element recursion below passes
            // false.
            val jClass: Class<*> = if (forceWrapper) {
                ClassMapping.javaObjectTypeOf(classifier)
            } else {
                ClassMapping.javaClassOf(classifier)
            }
            @Suppress("UNCHECKED_CAST")
            val arguments = typeImpl.arguments as List<TypeArgument>
            if (arguments.isEmpty()) {
                return jClass
            }
            if (!jClass.isArray) {
                return createParameterizedType(jClass, arguments)
            }
            // An array whose component is primitive is returned as the array class itself, and its
            // arguments are ignored.
            if (jClass.componentType.isPrimitive) {
                return jClass
            }
            // kotlin.Array needs exactly one argument. Otherwise TypeErrors.arrayArgumentError is
            // called, and null is returned if that call returns.
            val argument = arguments.singleOrNull()
            if (argument == null) {
                TypeErrors.arrayArgumentError(typeImpl, "kotlin.Array must have exactly one type argument: ")
                return null
            }
            val variance = argument.variance
            val elementType = argument.type
            // Star (null variance) and in-projections give the raw array class. For invariant or
            // out, the element is converted: a plain Class element keeps the array class, and
            // anything generic becomes JavaGenericArrayType. Example: Array<List<String>> has a
            // parameterized element, so it becomes a generic array type.
            return when (variance) {
                null, VarianceKind.IN -> jClass
                VarianceKind.INVARIANT, VarianceKind.OUT -> {
                    val javaElementType = computeJavaType(elementType!!, false)
                    if (javaElementType is Class<*>) jClass else JavaGenericArrayType(javaElementType)
                }
            }
        }

        @JvmStatic
        fun copyToFile(file: File, stream: InputStream): Boolean {
            // Disk writes are allowed on this thread for the copy. The previous policy is saved
            // and restored in finally, even when an exception escapes.
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                // append = false truncates an existing file. The input stream is read to its end
                // but never closed here, so closing it remains the caller's job.
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks. read returns -1 at end of stream, and only the bytes
                // actually read are written.
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                return true
            } catch (e: IOException) {
                // Any IOException, including a FileNotFoundException from opening the file, is
                // logged and reported as false; the file may be left partly written.
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                if (output != null) {
                    try {
                        // Errors from close are swallowed, so they cannot change the result or
                        // skip restoring the policy.
                        output.close()
                    } catch (e: IOException) {
                    }
                }
                StrictMode.setThreadPolicy(policy)
            }
        }

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
        fun createFailure(exception: Throwable): Result.Failure {
            // Builds the boxed failure that throwOnFailure recognises and rethrows.
            return Result.Failure(exception)
        }

        @JvmStatic
        fun createInlineAwareCallerIfNeeded(
            caller: Caller,
            descriptor: CallableMemberDescriptor,
            isDefault: Boolean,
        ): Caller {
            // The caller is returned unwrapped only if all of these hold: the descriptor is not
            // the getter of an inline class's underlying property, no value parameter has an
            // inline-class type, the return type is absent or not inline, and either caller is a
            // BoundStaticCaller or the expected receiver is absent or not an inline class type.
            // Every other case gets an InlineClassAwareCaller.
            if (!descriptor.isGetterOfUnderlyingPropertyOfInlineClass()) {
                val valueParameters = descriptor.valueParameters
                val hasInlineParameter = valueParameters.any { it.type.isInlineClassType() }
                if (!hasInlineParameter) {
                    val returnType = descriptor.returnType
                    if ((returnType == null || !returnType.isInlineClassType()) &&
                        (caller is BoundStaticCaller || expectedReceiverType(descriptor)?.isInlineClassType() != true)
                    ) {
                        return caller
                    }
                }
            }
            return InlineClassAwareCaller(caller, descriptor, isDefault)
        }

        @JvmStatic
        fun createParameterizedType(jClass: Class<*>, arguments: List<TypeArgument>): JavaParameterizedType {
            // Arguments arrive with the class's own first and its outer classes' after. A
            // top-level class gets a null owner. A static nested class gets its raw declaring
            // class as owner and takes all the arguments.
            val ownerClass = jClass.declaringClass
                ?: return JavaParameterizedType(jClass, null, arguments.map { toJavaTypeArgument(it) })
            if (Modifier.isStatic(jClass.modifiers)) {
                return JavaParameterizedType(jClass, ownerClass, arguments.map { toJavaTypeArgument(it) })
            }
            // For an inner class, the first typeParameters.size arguments are its own, and the
            // rest go recursively to the owner. Example: Outer<A>.Inner<B> arrives as [B, A].
            // Inner has 1 parameter, so it takes [B], and Outer gets [A].
            val length = jClass.typeParameters.size
            val ownerType = createParameterizedType(ownerClass, arguments.subList(length, arguments.size))
            return JavaParameterizedType(jClass, ownerType, arguments.subList(0, length).map { toJavaTypeArgument(it) })
        }

        /** True if [text] equals [expected], also when [text] is wrapped in one outer pair of parentheses. */
        @JvmStatic
        fun equalsIgnoringParentheses(text: String, expected: String?): Boolean {
            // Exact equality is checked first, so an empty text matches only an empty expected.
            if (text == expected) {
                return true
            }
            if (text.length != 0) {
                var depth = 0
                // Scans every character while tracking depth. The first character must be '(', and
                // the depth may fall to 0 only at the last character, so the outer parentheses
                // form a single pair. Example: "(a)(b)" reaches depth 0 at index 2, which is not
                // the last index, so the result is false.
                text.forEachIndexed { index, char ->
                    if (index == 0 && char != '(') {
                        return false
                    }
                    if (char == '(') {
                        depth++
                    } else if (char == ')' && --depth == 0 && index != text.length - 1) {
                        return false
                    }
                }
                // Balanced text loses its outer pair and is trimmed before comparing, so "( ab )"
                // matches "ab", but "((ab))" leaves "(ab)" and does not. Unbalanced text such as
                // "(ab" ends at depth 1 and gives false.
                if (depth == 0) {
                    return text.substring(1, text.length - 1).trim() == expected
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun typesEqual(first: Type?, second: Type?): Boolean {
            // Identity is checked first, which also makes two nulls equal.
            if (first === second) {
                return true
            }
            if (first is Class<*>) {
                // A Class and a GenericArrayType match when their component types do, so String[]
                // equals a generic array of String. The same holds with the sides swapped further
                // down.
                if (second is GenericArrayType) {
                    return typesEqual(first.componentType, second.genericComponentType)
                }
                return first == second
            }
            if (first is ParameterizedType) {
                if (second !is ParameterizedType) {
                    return false
                }
                // Arguments come from ParameterizedTypeValue's own typeArguments when available.
                // They are compared with Arrays.equals, which uses each Type's equals rather than
                // recursing into typesEqual.
                val firstArguments = if (first is ParameterizedTypeValue) first.typeArguments else first.actualTypeArguments
                val secondArguments = if (second is ParameterizedTypeValue) second.typeArguments else second.actualTypeArguments
                return typesEqual(first.ownerType, second.ownerType) && first.rawType == second.rawType &&
                        Arrays.equals(firstArguments, secondArguments)
            }
            if (first is GenericArrayType) {
                if (second is Class<*>) {
                    return typesEqual(second.componentType, first.genericComponentType)
                }
                if (second !is GenericArrayType) {
                    return false
                }
                return typesEqual(first.genericComponentType, second.genericComponentType)
            }
            if (first is WildcardType) {
                if (second !is WildcardType) {
                    return false
                }
                // Wildcards match when both their upper and lower bound arrays are equal element
                // by element.
                return Arrays.equals(first.upperBounds, second.upperBounds) &&
                        Arrays.equals(first.lowerBounds, second.lowerBounds)
            }
            if (first is TypeVariable<*>) {
                if (second !is TypeVariable<*>) {
                    return false
                }
                // Type variables match by identity of their generic declaration plus name.
                // Anything that does not match falls through to false, as does every other kind of
                // Type.
                if (first.genericDeclaration === second.genericDeclaration && first.name == second.name) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun getContextElement(element: ContextElement, key: ContextKey): ContextElement? {
            // Keys are compared with equals. A match returns the element itself, otherwise null;
            // minusContextKey applies the same test to decide removal.
            if (element.key == key) {
                return element
            }
            return null
        }

        @JvmStatic
        fun expectedReceiverType(descriptor: CallableMemberDescriptor): KotlinType? {
            val extensionReceiverParameter = descriptor.extensionReceiverParameter
            val dispatchReceiverParameter = descriptor.dispatchReceiverParameter
            // An extension receiver takes precedence over a dispatch receiver. With neither, as
            // for a top-level function, the result is null.
            if (extensionReceiverParameter != null) {
                return extensionReceiverParameter.type
            }
            if (dispatchReceiverParameter == null) {
                return null
            }
            // Constructors use their dispatch receiver's type. Other members use the containing
            // class's defaultType, or null when the container is not a class.
            if (descriptor is ConstructorDescriptor) {
                return dispatchReceiverParameter.type
            }
            val containingDeclaration = descriptor.containingDeclaration
            return (containingDeclaration as? ClassDescriptor)?.defaultType
        }

        @JvmStatic
        fun getQualifierAnnotations(cls: Class<*>): Set<Annotation> {
            try {
                // Only the field named nullableTimeAtMillisAdapter is inspected, whatever cls is.
                // A class without it gets an IllegalArgumentException with the lookup failure as
                // its cause.
                val declaredField = cls.getDeclaredField("nullableTimeAtMillisAdapter")
                declaredField.isAccessible = true
                val declaredAnnotations = declaredField.declaredAnnotations
                val qualifiers = LinkedHashSet<Annotation>(declaredAnnotations.size)
                for (annotation in declaredAnnotations) {
                    // An annotation counts as a qualifier only when its own annotation class
                    // carries @JsonQualifier. LinkedHashSet keeps declaration order, and the
                    // returned view cannot be modified.
                    if (annotation.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java)) {
                        qualifiers.add(annotation)
                    }
                }
                return Collections.unmodifiableSet(qualifiers)
            } catch (e: NoSuchFieldException) {
                throw IllegalArgumentException(
                    "Could not access field nullableTimeAtMillisAdapter on class " + cls.canonicalName, e
                )
            }
        }

        @JvmStatic
        fun toJavaTypeArgument(argument: TypeArgument): Type? {
            // Null variance is a star projection. All three other cases convert with forceWrapper
            // true, because Java type arguments cannot be primitive.
            val variance = argument.variance ?: return JavaWildcardType.STAR
            val type = argument.type!!
            return when (variance) {
                // in puts the converted type in the second constructor slot and out puts it in the
                // first; invariant uses the converted type directly, with no wildcard.
                VarianceKind.IN -> JavaWildcardType(null, computeJavaType(type, true))
                VarianceKind.INVARIANT -> computeJavaType(type, true)
                VarianceKind.OUT -> JavaWildcardType(computeJavaType(type, true), null)
            }
        }

        @JvmStatic
        fun getPackageInfoCompat(manager: PackageManager, packageName: String, flags: Int): PackageInfo {
            // Same SDK split as queryIntentActivitiesCompat, with flags widened to Long for
            // PackageInfoFlags. An unknown package makes getPackageInfo throw
            // NameNotFoundException, which is not caught here.
            if (Build.VERSION.SDK_INT >= 33) {
                return manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
            }
            return manager.getPackageInfo(packageName, flags)
        }

        @JvmStatic
        fun getRawType(type: Type?): Class<*>? {
            if (type is Class<*>) {
                return type
            }
            if (type is ParameterizedType) {
                return type.rawType as Class<*>
            }
            if (type is GenericArrayType) {
                // A generic array's raw class comes from a zero-length array of its component's
                // raw class; for example, List<String>[] gives the class of List[].
                return java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType)!!, 0).javaClass
            }
            // Type variables erase to Object, and wildcards to the raw class of their first upper
            // bound, so ? super String gives Object.
            if (type is TypeVariable<*>) {
                return Any::class.java
            }
            if (type is WildcardType) {
                return getRawType(type.upperBounds[0])
            }
            // Any other Type, including null, is passed with its class name (or "null") to
            // okhttp3.a_2.i, and null comes back if that call returns.
            okhttp3.a_2.i(
                type,
                "Expected a Class, ParameterizedType, or GenericArrayType, but <",
                "> is of type ",
                if (type == null) "null" else type.javaClass.name
            )
            return null
        }

        /** The raw class of [type] under the name the polymorphic Moshi adapter factory calls. */
        @JvmStatic
        fun getRawClass(type: Type?): Class<*>? = getRawType(type)

        @JvmStatic
        fun getTempFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // Names combine the process id, the thread id and an attempt counter: pid 1234 and tid
            // 1240 give .font1234-1240-0, then -1, and so on.
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            // createNewFile creates the file only if it is absent and returns false otherwise, so
            // up to 100 names are tried. An IOException just moves on to the next attempt. The
            // returned file is left for the caller to delete.
            for (attempt in 0 until 100) {
                val file = File(cacheDir, prefix + attempt)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun getUnboxMethod(cls: Class<*>, descriptor: CallableMemberDescriptor): Method? {
            try {
                // Looks up the declared no-argument method named unbox-impl. When it is missing,
                // ReflectionErrors.missingUnboxMethod is given the class and descriptor, and null
                // is returned if that call returns.
                return cls.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                ReflectionErrors.missingUnboxMethod(cls, "No unbox method found in inline class: ", " (calling ", descriptor)
                return null
            }
        }

        @JvmStatic
        fun isValidUrl(url: String?): Boolean {
            // matches() requires the whole string to be a web URL, so text with words around an
            // address fails. Null and empty strings fail before the pattern runs.
            return url != null && url.length > 0 && Patterns.WEB_URL.matcher(url).matches()
        }

        @JvmStatic
        fun observe(stream: EventStream, function: Function1<*, *>) {
            val levels = arrayOf<LogLevel>()
            // Subscribes function to stream through a CallbackLambda built from an empty LogLevel
            // array.
            EventStream.subscribe(stream, CallbackLambda(levels, 18), function)
        }

        @JvmStatic
        fun minusContextKey(element: ContextElement, key: ContextKey): ExecutionContext {
            // Removes a single element: a matching key gives the shared empty context, and any
            // other key returns element unchanged, using the same key test as getContextElement.
            return if (element.key == key) EmptyContext.INSTANCE else element
        }
    }
}
