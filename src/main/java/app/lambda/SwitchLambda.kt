/*
 * Packs many small, unrelated callbacks into one function object. Each instance captures a
 * receiver and an argument, and when it is invoked or run it casts them to the types the chosen
 * case expects and executes one body. The cases cover removing a tracker listener, Kotlin
 * reflection lookups (Java generic supertypes, function resolution by JVM signature, type
 * arguments, built-in descriptors), billboard ad handlers and event storage, WorkManager
 * transactions and enqueueing, and logging. Instances share no state beyond the objects that
 * receiver and argument reference. Pairing a caseId with the wrong receiver or argument types only
 * fails at invoke time, with a ClassCastException.
 */
package app.lambda

import app.mediation.ImpressionTracker as AdapterCallback
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import annotations.Formatters
import billboard.AdRegistry
import billboard.BannerAdAdapter
import billboard.BillboardElement
import billboard.BillboardJsInterface
import app.mediation.ImpressionTracker as BillboardSettings
import billboard.CallbackReportQueue
import billboard.ContentWebView
import billboard.DeviceBackButtonAd
import billboard.FailedAdInfo
import billboard.JsAction
import billboard.MessageHandler
import billboard.NativeAdAdapter
import billboard.WebBridge as NotificationArgs
import billboard.UiTask
import billboard.UnityNativeBillboard
import billboard.VideoBillboard
import billboard.VisibilityChange
import callbacks.Callback
import com.google.firebase.messaging.a0_2
import com.squareup.moshi.JsonAdapter
import app.mediation.ImpressionTracker as BaseComponent
import threads.UiThread as LogDispatcher
import app.mediation.PersistentList
import holders.ObjectTriple
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.adapter.billboard.unity.BillboardNativeAdDestroyInfo
import ir.tapsell.mediation.billboard.ad.event.Event
import java.util.Objects
import java.util.UUID
import jobs.WorkLauncher
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import reflectcompat.findNonGenericClassAcrossDependencies
import reflectcompat.a
import reflectcompat.b
import reflectcompat.copy
import reflectcompat.thisAsProtoContainer
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import java.util.Collections as ListFactory
import app.logging.AppLogger
import app.logging.LogLevel
import app.logging.Tag
import collections.MapUtils
import kotlin.reflect.KVariance as ArgumentVariance
import kotlin.reflect.KTypeProjection as TypeArgument
import app.wrappers.ParcelUnsupportedException
import reflection.ReflectClassData
import reflection.ReflectFunction
import reflection.ReflectType
import reflection.ReflectUtil
import reflection.Renderers
import reflection.SignatureMapper
import app.rx2.PassthroughSubject
import app.init.tasks.InitializationTask
import tasks.CaseLambda
import typeargs.DelegateAccessor
import androidx.work.OneTimeWorkRequest.Builder as WorkRequestBuilder
import androidx.work.impl.Schedulers as SchedulerHelper
import androidx.work.impl.WorkManagerImpl as WorkController

/**
 * Shared function object: [caseId] selects the body that [invoke] runs,
 * [receiver] and [argument] are the two captured values.
 */
class SwitchLambda(
  @JvmField val receiver: Any?,
  @JvmField val caseId: Int,
  @JvmField val argument: Any?,
) : () -> Any?, Runnable {
  /**
   * Lets the same object be posted as a Runnable; whatever invoke returns is discarded here.
   */
  override fun run() { invoke() }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    // Every branch casts receiver and argument without checks. Any caseId not listed falls into
    // the else branch.
    when (caseId) {
      0 -> {
        val tracker = (receiver as TrackerController).tracker
        val callback = argument as TrackerListener
        // Removal and the emptiness check both run under the tracker's lock, so no other code
        // holding that lock can change the listener list between them. stopTracking runs only when
        // remove returned true, so removing a listener that is absent or already removed never
        // stops tracking again.
        synchronized(tracker.lock) {
          // Tracking stops once the last listener is gone
          if (tracker.listeners.remove(callback) && tracker.listeners.isEmpty()) {
            tracker.stopTracking()
          }
        }
      }
      1 -> {
        val data = argument as ReflectClassData
        val this_ = receiver as KotlinType
        // Only a class descriptor can be mapped back to a Java class. Any other descriptor, such
        // as a type parameter, takes the else branch.
        val superClass = this_.constructor.declarationDescriptor

        return when (superClass) {
          is ClassDescriptor -> {
            val cls = ReflectUtil.toJavaClass(superClass)
            val descriptor = data.reflectClass
            if (cls != null) {
              with (descriptor.holder.jClass) {
                // The generic forms are returned so type arguments survive, e.g.
                // AbstractList<String> rather than the raw class.
                if (superclass == cls) {
                  genericSuperclass
                }
                else {
                  // interfaces and genericInterfaces are parallel arrays in declaration order. For
                  // class Foo : Runnable, Comparable<Foo>, Comparable sits at index 1, so
                  // genericInterfaces[1] yields Comparable<Foo>.
                  val rawI = interfaces.indexOf(cls)
                  if (rawI >= 0) genericInterfaces[rawI]
                  else throw ParcelUnsupportedException("No superclass of $descriptor in Java reflection for $superClass")
                }
              }
            }
            else throw ParcelUnsupportedException("Unsupported superclass of $descriptor: $superClass")
          }
          else -> {
            // A supertype whose descriptor is not a class makes this case return null, after the
            // descriptor is passed with a message prefix.
            okhttp3.a_2.s(superClass, "Supertype not a class: ")
            null
          }
        }
      }
      2 -> {
        val outer = receiver as ReflectFunction
        val container = outer.container
        val name = argument as String
        val signature = outer.signature
        // "<init>" is the JVM name for constructors, so that name selects constructor descriptors
        // instead of named functions.
        val members = if (name == "<init>") {
          container.constructorDescriptors().toList()
        }
        else {
          container.functionsNamed(Name.identifier(name))
        }

        // Candidates are compared by their mapped JVM signature string, which must equal the
        // stored signature exactly.
        val matchedFunctions = members.filter { SignatureMapper.mapSignature(it).asString() == signature }

        // Both zero and several matches throw. The message lists every candidate under that name,
        // one rendered descriptor per line, or says no members were found.
        if (matchedFunctions.size == 1) {
          return matchedFunctions.single()
        }
        else {
          val allMembers = members.joinToString("\n", transform = Renderers.descriptor)
          throw ParcelUnsupportedException(
            "Function '$name' (JVM signature: $signature) not resolved in $container:${
              when {
                allMembers.isEmpty() -> " no members found"
                else -> "\n" + allMembers
              }
            }"
          )
        }
      }
      3 -> {
        val this_ = receiver as ReflectType
        val arguments = this_.type.arguments
        // A non-generic type skips building the lazy Java argument types.
        if (arguments.isEmpty()) {
          return emptyList<TypeArgument>()
        }
        else {
          // One lazy value is shared by all argument positions. PUBLICATION mode may run the
          // initializer more than once under contention, but only one result is kept.
          val argumentTypes = lazy(LazyThreadSafetyMode.PUBLICATION, CaseLambda(this, 8))
          return arguments.mapIndexed { i, typeProjection ->
            when {
              // A star projection carries no type, so it maps straight to STAR.
              typeProjection.isStarProjection -> TypeArgument.STAR

              else -> {
                // Non-star projections always carry a type, which requireNonNull asserts. A Java
                // type accessor for position i is attached only when this case's argument is
                // non-null.
                val type = ReflectType(
                  Objects.requireNonNull(typeProjection.type),
                  if (argument != null) DelegateAccessor(i, this, argumentTypes) else null
                )
                // Each compiler variance maps one to one, e.g. List<out T> gives an OUT
                // projection.
                when (typeProjection.projectionKind) {
                  Variance.INVARIANT -> TypeArgument(ArgumentVariance.INVARIANT, type)
                  Variance.IN_VARIANCE -> TypeArgument(ArgumentVariance.IN, type)
                  Variance.OUT_VARIANCE -> TypeArgument(ArgumentVariance.OUT, type)
                }
              }
            }
          }
        }
      }
      // Undoes the registration made in case 14, keyed by the same ad id string.
      4 -> {
        (receiver as AdRegistry).handlers.remove(argument as String)
      }
      5 -> {
        ((receiver as BannerAdAdapter).listener.target as MessageHandler)
          .handle(argument as String)
      }
      6 -> {
        // The message is posted as a JsAction through LogDispatcher and is also handed directly to
        // the interface's logHandler on the current thread.
        val str = argument as String
        LogDispatcher.post(JsAction(str, 0))
        (receiver as BillboardJsInterface).logHandler.invoke(str)
      }
      7 -> {
        // The receiver is the list of reports that were just sent. Its size is logged before the
        // UiTask continuation runs.
        AppLogger.instance.info(
          "Billboard",
          "Callback",
          "Callback reports were successfully sent.",
          "Count" to (receiver as List<*>).size
        )
        (argument as UiTask).invoke()
      }
      8 -> {
        val this_ = receiver as DeviceBackButtonAd
        val context = argument as Context
        // Back clicks the element (its onClick) only while it shows in this orientation.
        if (this_.isVisibleInOrientation(context)) {
          this_.onClick(context)
        }
      }
      9 -> {
        val this_ = receiver as BillboardElement
        // The appeared state is recorded whatever the orientation. The view becomes visible only
        // if the element shows in the Context's current orientation, and a null view is skipped.
        this_.setAppearanceState(VisibilityChange.APPEARED)
        if (this_.isVisibleInOrientation(argument as Context)) {
          this_.view?.visibility = View.VISIBLE
        }
      }
      10 -> {
        val queue = receiver as CallbackReportQueue
        // The store is unpacked into three values: the queue config, the persistent event list and
        // the lazily created JSON adapter.
        val storage = (queue.store as components.EventStore).let { ObjectTriple(queue.config, it.items, it.adapter) }
        val event = argument as Event
        val eventAdapter = storage.third as Lazy<JsonAdapter<Event>>
        val events = storage.second as PersistentList<Event>
        // A duplicate, found through contains and so through equals, is only logged. It is neither
        // stored nor emitted.
        if (events.contains(event)) {
          AppLogger.instance.warn(
            "Billboard",
            "Event",
            "Duplicate ad event was provided",
            "event" to eventAdapter.value.toJson(event)
          )
        }
        else {
          val size = events.size
          val settings: BaseComponent = storage.first as BillboardSettings
          // The cap uses the maxStoredEventsCount setting, read with 1500 passed alongside the
          // key. At or above the cap, e.g. 1500 stored, all pending events are cleared first, so
          // the list then holds only the new event.
          if (size >= settings.getInt(1500, "maxStoredEventsCount")) {
            AppLogger.instance.warn(
              "Billboard",
              "Event",
              "Too many events are already pending. The storage will be wiped out."
            )
            events.clear()
          }
          // Each accepted event is logged at TRACE level with its JSON form before it is stored.
          val entry = AppLogger.instance.entry()
          entry.message = "New event was provided"
          entry.addTags(Tag("Billboard"), Tag("Event"))
          entry.putExtra(eventAdapter.value.toJson(event), "event")
          entry.level = LogLevel.TRACE
          entry.send()
          // The event is added before the debouncer emits, so anything reacting to the emission
          // already finds it in the list.
          events.add(event)
          (queue.debouncer as PassthroughSubject<Unit>).emit(Unit)
        }
      }
      11 -> {
        // AdapterCallback and BaseComponent alias the same ImpressionTracker type, so the second
        // cast does not change the type. Only the failure message is forwarded.
        val callback = receiver as AdapterCallback
        val message = (argument as FailedAdInfo).message
        (callback as BaseComponent).onFailed(message)
      }
      12 -> {
        ((receiver as NativeAdAdapter).scheduler.d as MessageHandler)
          .handle(argument as String)
      }
      13 -> {
        val billboard = receiver as UnityNativeBillboard
        // The destroy info pairs the mediation ad id from the show info with the billboard's own
        // ad id. It is sent under the OnBillboardNativeAdDestroy event name.
        val gateway = ir.tapsell.sdk.SdkBaseComponent.instance as billboard.UnityService
        val showId = (argument as BillboardNativeAdShowInfo).mediationAdId
        val infoId = billboard.ad.id
        gateway.p(
          "OnBillboardNativeAdDestroy",
          gateway.r(BillboardNativeAdDestroyInfo::class.java, BillboardNativeAdDestroyInfo(showId, infoId))
        )
      }
      14 -> {
        val handlers = (receiver as AdRegistry).handlers
        val element = argument as VideoBillboard
        // Registers the video billboard under its adId. Case 4 removes it with the same key.
        MapUtils.putValue(handlers, element.adId, element)
      }
      15 -> {
        // The web view is made visible and invalidated so it redraws, then attached to the given
        // FrameLayout.
        val this_ = receiver as NotificationArgs
        (this_.result as ContentWebView?)?.visibility = View.VISIBLE
        (this_.result as ContentWebView?)?.invalidate()
        (argument as FrameLayout).addView(this_.result as ContentWebView?)
      }
      16 -> {
        // Renders annotation-style text. For an empty map the result is "@" plus the class's
        // canonical name plus "()". Otherwise each entry is formatted by Formatters.mapEntry and
        // entries are joined with ", ".
        return StringBuilder().apply {
          append('@')
          append((receiver as Class<*>).canonicalName)
          (argument as Map<*, *>).entries.joinTo(
            buffer = this,
            separator = ", ",
            prefix = "(",
            postfix = ")",
            transform = Formatters.mapEntry
          )
        }.toString()
      }
      17 -> {
        val this_ = receiver as TypeDeserializer
        // Type annotations are loaded from the proto type through the components'
        // annotationAndConstantLoader, resolved with the matching nameResolver.
        return this_.a.components.annotationAndConstantLoader
          .loadTypeAnnotations(argument as ProtoBuf.Type, this_.a.nameResolver)
      }
      18 -> {
        // A failed clock synchronization is reported as an error entry tagged Clock. The entry
        // carries the throwable and the host, and is marked as a retry.
        val entry = AppLogger.instance.errorEntry()
        entry.message = "Synchronization was failed"
        entry.tags = entry.tags + Tag("Clock")
        entry.error = receiver as Throwable
        entry.putExtra(argument as String, "host")
        entry.isRetry = true
        entry.send()
      }
      19 -> {
        val this_ = receiver as WorkController
        val database = this_.workDatabase
        val book = argument as UUID
        // schedule runs only after runInTransaction returns, so the schedulers read the database
        // after the transaction's changes for this UUID.
        database.runInTransaction(androidx.media3.common.n_2(this_, 26, book))
        SchedulerHelper.schedule(this_.configuration, this_.workDatabase, this_.schedulers)
      }
      20 -> {
        val name = receiver as String
        val this_ = argument as WorkController
        val database = this_.workDatabase
        // Same pattern as case 19, keyed by a name. Here the receiver and argument roles are
        // swapped: the name is the receiver and the controller is the argument.
        database.runInTransaction(androidx.emoji2.text.k_2(database, 10, name, this_))
        SchedulerHelper.schedule(this_.configuration, database, this_.schedulers)
      }
      21 -> {
        // Acts as a thread assertion: the prepared AssertionError is thrown when invoked from any
        // thread other than the captured one.
        if (Thread.currentThread() != receiver as Thread) {
          throw argument as AssertionError
        }
      }
      22 -> {
        val this_ = receiver as JvmBuiltInClassDescriptorFactory
        val storageManager = argument as StorageManager
        // Builds an abstract interface descriptor whose only supertype is Any and which has no
        // source element.
        return ClassDescriptorImpl(
          this_.b.invoke(this_.a) as DeclarationDescriptor,
          reflectcompat.cloneableName,
          Modality.ABSTRACT,
          ClassKind.INTERFACE,
          ListFactory.singletonList<KotlinType>(this_.a.builtIns.anyType),
          SourceElement.NO_SOURCE,
          false,
          storageManager
        ).apply {
          // The scope needs the finished descriptor itself, so initialize runs inside apply after
          // construction, with no constructors and no primary constructor.
          initialize(CloneableClassScope(storageManager, this), emptySet(), null)
        }
      }
      23 -> {
        val builtIns = receiver as JvmBuiltIns
        // Settings are supplied as a function instead of being read here, so the customizer gets
        // them only when it calls that function.
        return JvmBuiltInsCustomizer(
          Objects.requireNonNull(builtIns.builtInsModule),
          argument as StorageManager,
          InitializationTask(builtIns, 3) as () -> JvmBuiltIns.Settings
        )
      }
      24 -> {
        // The class id is searched across the owner module's dependencies. A NotFoundClasses over
        // the same module and storage manager is passed for when it is absent.
        return findNonGenericClassAcrossDependencies(
          (receiver as JvmBuiltInsCustomizer).b().ownerModuleDescriptor,
          reflectcompat.cloneableClassId,
          NotFoundClasses(argument as StorageManager, receiver.b().ownerModuleDescriptor)
        ).defaultType
      }
      25 -> {
        // Copies the Java class descriptor under a new containing class descriptor, using the
        // empty resolver cache.
        return (receiver as LazyJavaClassDescriptor).copy(JavaResolverCache.EMPTY, argument as ClassDescriptor)
      }
      26 -> {
        val this_ = receiver as DeserializedClassDescriptor
        // Enum entry annotations are loaded with this class as the proto container and then copied
        // into a list.
        return this_.c.components.annotationAndConstantLoader.loadEnumEntryAnnotations(
          this_.thisAsProtoContainer,
          argument as ProtoBuf.EnumEntry
        ).toList()
      }
      27 -> {
        return (receiver as ScopesHolderForClass<*>).b.invoke(argument as KotlinTypeRefiner) as MemberScope
      }
      28 -> {
        // The request is built only when this runs, then enqueued on the WorkManager instance for
        // the launcher's context.
        WorkController.getInstance((receiver as WorkLauncher).context).enqueue(
          (argument as WorkRequestBuilder).build()
        )
      }
      else -> {
        // Any unlisted caseId lands here. The stored callback runs only when the receiver's string
        // field equals the argument exactly, and nothing runs when that callback is null.
        val this_ = receiver as a0_2
        if (this_.b as String == argument as String) {
          (this_.d as Callback?)?.invoke()
        }
      }
    }
    // Branches without their own return, such as the side-effect-only ones, end here.
    return Unit
  }
}
