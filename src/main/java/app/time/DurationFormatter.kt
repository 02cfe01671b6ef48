package app.time

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.device.Duration
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Shared static helpers that the code reaches under one name: durations and the current time,
 * the capacity-sized toString text of the JSON adapters, reading of safe-parcelable fields (handed
 * on to play-services' SafeParcelReader), and holders of components built once and read
 * elsewhere. The unit-less factories (durationOf, toDuration, toTime) take milliseconds, like the
 * Duration JSON adapter without a unit annotation.
 */
object DurationFormatter {

    // Durations and the current time.

    @JvmStatic
    fun now(): Duration = Duration(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

    @JvmStatic
    fun currentTime(): Duration = now()

    @JvmStatic
    fun current(): Duration = now()

    @JvmStatic
    fun fromMillis(millis: Long): Duration = Duration(millis, TimeUnit.MILLISECONDS)

    @JvmStatic
    fun ofMillis(millis: Long): Duration = fromMillis(millis)

    @JvmStatic
    fun millis(millis: Long): Duration = fromMillis(millis)

    @JvmStatic
    fun durationOf(millis: Long): Duration = fromMillis(millis)

    @JvmStatic
    fun toDuration(millis: Long): Duration = fromMillis(millis)

    @JvmStatic
    fun toTime(millis: Long): Duration = fromMillis(millis)

    @JvmStatic
    fun seconds(seconds: Long): Duration = Duration(seconds, TimeUnit.SECONDS)

    /** Durations.of: the worker specs' backoff, in seconds like the matching seconds(30L). */
    @JvmStatic
    fun of(seconds: Long): Duration = seconds(seconds)

    @JvmStatic
    fun minutes(minutes: Long): Duration = Duration(minutes, TimeUnit.MINUTES)

    @JvmStatic
    fun hours(hours: Long): Duration = Duration(hours, TimeUnit.HOURS)

    @JvmStatic
    fun days(days: Long): Duration = Duration(days, TimeUnit.DAYS)

    @JvmStatic
    fun ofDays(days: Long): Duration = days(days)

    // The generated adapters' toString text, built in a buffer of the given capacity.

    @JvmStatic
    fun format(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun sizedString(capacity: Int, text: String): String = format(capacity, text)

    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String): String = format(capacity, text)

    // Safe-parcelable fields: an object header gives the end position, then each field header
    // (id in the low 16 bits) precedes its value.

    @JvmStatic
    fun validateObjectHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)

    /** Read where the object starts: returns the end position, like validateObjectHeader. */
    @JvmStatic
    fun readHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)

    @JvmStatic
    fun readSize(parcel: Parcel, header: Int): Int = SafeParcelReader.readSize(parcel, header)

    /** Fails unless a field's size is the expected one. */
    @JvmStatic
    fun checkSize(parcel: Parcel, size: Int, expected: Int) {
        if (size != expected) {
            throw SafeParcelReader.ParseException(
                "Expected size $expected got $size (0x${Integer.toHexString(size)})", parcel)
        }
    }

    @JvmStatic
    fun readInt(parcel: Parcel, header: Int): Int = SafeParcelReader.readInt(parcel, header)

    @JvmStatic
    fun readLong(parcel: Parcel, header: Int): Long = SafeParcelReader.readLong(parcel, header)

    @JvmStatic
    fun readBoolean(parcel: Parcel, header: Int): Boolean = SafeParcelReader.readBoolean(parcel, header)

    @JvmStatic
    fun readString(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)

    @JvmStatic
    fun readBundle(parcel: Parcel, header: Int): Bundle? = SafeParcelReader.createBundle(parcel, header)

    @JvmStatic
    fun readBinder(parcel: Parcel, header: Int): IBinder? = SafeParcelReader.readIBinder(parcel, header)

    @JvmStatic
    fun readIntArray(parcel: Parcel, header: Int): IntArray? = SafeParcelReader.createIntArray(parcel, header)

    @JvmStatic
    fun <T : Parcelable> readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(parcel, header, creator)

    @JvmStatic
    fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        SafeParcelReader.createTypedList(parcel, header, creator)

    @JvmStatic
    fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? =
        SafeParcelReader.createTypedArray(parcel, header, creator)

    @JvmStatic
    fun skipUnknownField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)

    @JvmStatic
    fun skipField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)

    /** Fails unless the reading stopped exactly at the object's end. */
    @JvmStatic
    fun checkEnd(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)

    // Holders, set by the code that builds each component and read by the code that needs it.

    /** The core component that MediatorInitializer stores; readers cast it to their view of it. */
    @JvmField
    var coreComponent: Any? = null

    @JvmField
    var sentryComponents: Any? = null

    /** SdkHelper's AdCache holder; readers cast. */
    @JvmField
    var adCache: Any? = null

    @JvmField
    var clockComponent: Any? = null

    /** DelegateAccessor's billboard store (a billboard.BillboardController); readers cast. */
    @JvmField
    var billboardStore: Any? = null

    /** The stored core component; fails like an unset lateinit before MediatorInitializer runs. */
    @JvmStatic
    fun coreDependency(): Any = coreComponent
        ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")

    /**
     * The future of the resolver's work: the resolver starts it with a new completer, whose
     * cancellation future settles when the returned future is cancelled; a resolver that throws
     * fails the future (SdkHelper.launchCoroutine).
     */
    @JvmStatic
    fun toFuture(resolver: app.futures.FutureResolver): app.futures.CancellableFuture {
        val completer = app.futures.FutureCompleter()
        val cancellation = app.futures.PendingFuture()
        completer.cancellationFuture = cancellation
        val future = app.futures.CompleterFuture(completer)
        completer.future = future
        future.whenComplete { _, _ -> if (future.isCancelled) cancellation.complete(null) }
        try {
            completer.tag = resolver.attach(completer)
        } catch (e: Exception) {
            future.setException(e)
        }
        return future
    }

    /** The older ad network's authorization header: the token its token endpoint last gave. */
    @JvmStatic
    fun getAuthorizationHeader(): String? = auth.TokenStore.token

    private val client: OkHttpClient by lazy { OkHttpClient() }

    /** One HTTP client shared by the services built on it. */
    @JvmStatic
    fun httpClient(): OkHttpClient = client

    // Stream subscription helpers of the push part (its messages, config changes and timers).

    /**
     * Subscribes to one of the SDK's streams: each value goes to onNext and a failure to onError.
     * A failure that onNext throws, or a stream failure with no onError, is logged under the tags.
     */
    @JvmStatic
    fun subscribe(stream: Any, tags: Array<String>, onError: Function1<*, *>?, onNext: Function1<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        (stream as reactive.Stream<Any?>).subscribe(object : reactive.StreamObserver<Any?> {
            override fun onNext(value: Any?) {
                try {
                    (onNext as Function1<Any?, Any?>?)?.invoke(value)
                } catch (error: Exception) {
                    logStreamError(tags, error)
                }
            }

            override fun onError(error: Throwable) {
                if (onError != null) (onError as Function1<Any?, Any?>).invoke(error) else logStreamError(tags, error)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Subscribes with only a completion handler (a timer's): onComplete runs when the stream
     * completes; values are ignored, and a failure, or one that onComplete throws, is logged under
     * the tags.
     */
    @JvmStatic
    fun subscribe(stream: Any, tags: Array<String>, onComplete: Function0<*>) {
        @Suppress("UNCHECKED_CAST")
        (stream as reactive.Stream<Any?>).subscribe(object : reactive.StreamObserver<Any?> {
            override fun onNext(value: Any?) {}

            override fun onError(error: Throwable) = logStreamError(tags, error)

            override fun onComplete() {
                try {
                    onComplete.invoke()
                } catch (error: Exception) {
                    logStreamError(tags, error)
                }
            }
        })
    }

    /** Subscribes with only a value handler (see the four-argument form). */
    @JvmStatic
    fun subscribe(stream: Any, tags: Array<String>, onNext: Function1<*, *>?) = subscribe(stream, tags, null, onNext)

    @JvmStatic
    fun subscribeTagged(stream: Any, tags: Array<String>, onError: Function1<*, *>?, onNext: Function1<*, *>?) =
        subscribe(stream, tags, onError, onNext)

    private fun logStreamError(tags: Array<String>, error: Throwable) {
        android.util.Log.e(tags.joinToString(", "), "Failure in a stream subscriber", error)
    }
}

/** The same helpers under the name the initialization tasks use. */
typealias Durations = DurationFormatter
