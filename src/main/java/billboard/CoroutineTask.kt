package billboard

import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.internal.measurement.hg_2
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.network.NoStandardHeaders
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel
import ir.tapsell.sdk.TableObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import app.util.AppUtils.Companion.executeCall
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pl.droidsonroids.gif.GifDrawable
import app.prefs.PreferenceKeyChecker
import preferences.PreferencesView
import registry.MapEntry
import app.sentry.SentryEventReporter
import tracking.ObserverEntry
import app.webad.LazyInvoker
import java.io.ByteArrayInputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

class CoroutineTask(
    private val kind: Int,
    private val primary: Any?,
    private val input: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
) {

    /**
     * kind picks the work: 0 loads an image, 1 runs an observed query, 2 folds preference
     * checkers, and any other value posts a report.
     */
    suspend fun invokeSuspend(): Any? = when (kind) {
        0 -> loadImage()
        1 -> runTransaction()
        2 -> foldCheckers()
        else -> postReport()
    }

    private suspend fun loadImage() {
        val loader = primary as ImageLoader2
        val cache = loader.calls
        val url = input as String
        val imageView = secondary as ImageView
        val callback = tertiary as LazyInvoker
        val onAdCallback = quaternary as OnAdCallback
        val call = loader.client.newCall(
            Request.Builder()
                .url(url)
                .tag(NoStandardHeaders::class.java, NoStandardHeaders())
                .build()
        )
        // The call is kept under its url only while it runs; it is removed after either outcome,
        // and a second load of the same url replaces the entry.
        cache[url] = call
        executeCall(call).fold(
            onSuccess = {
                AppLogger.info(
                    "Utils",
                    "Image loaded from network successfully.",
                    Pair("Url", url)
                )
                val bytes = it.bytes()
                // Fall back to a plain bitmap when the bytes are not a GIF
                val gif = runCatching { GifDrawable(bytes) }.getOrNull()
                if (gif != null) {
                    // View updates and callbacks run on the main thread. callback fires only on
                    // success and onAdCallback only on failure.
                    withContext(Dispatchers.Main) {
                        imageView.setImageDrawable(gif)
                        callback.invoke()
                    }
                } else {
                    val bitmap =
                        BitmapFactory.decodeStream(ByteArrayInputStream(bytes))
                    withContext(Dispatchers.Main) {
                        imageView.setImageBitmap(bitmap)
                        callback.invoke()
                    }
                }
            },
            onFailure = {
                AppLogger.error("Utils", "Unable to fetch image from network.", it, "Url" to url)
                withContext(Dispatchers.Main) {
                    onAdCallback.onError(it)
                }
            },
        )
        cache.remove(url)
    }

    private suspend fun runTransaction() {
        val observer = input as TableObserver
        val tracker = (primary as WorkDatabase_Impl).d
        val signals = secondary as Channel<*>
        val callable = tertiary as hg_2
        val results = quaternary as Channel<Any?>
        val requestedTables = observer.tables as Array<String>
        val lowercaseToCanonical = tracker.viewTables
        val resolvedCanonical = LinkedHashSet<String>()
        for (name in requestedTables) {
            // View names expand to their underlying tables. Lowercasing with Locale.US keeps the
            // lookup the same whatever the device locale.
            if (lowercaseToCanonical.containsKey(name.lowercase(Locale.US))) {
                resolvedCanonical.addAll(lowercaseToCanonical[name.lowercase(Locale.US)]!!)
            } else {
                resolvedCanonical.add(name)
            }
        }
        val canonicalNames = resolvedCanonical.toTypedArray()
        val tableIds = ArrayList<Int>(canonicalNames.size)
        val nameToOrdinal = tracker.tableIdLookup
        for (name in canonicalNames) {
            // An unknown table throws here, before anything is registered, so a bad name leaves
            // the observers and counts untouched.
            val ordinal = nameToOrdinal[name.lowercase(Locale.US)]
                ?: throw IllegalArgumentException("There is no table with name $name")
            tableIds.add(ordinal)
        }
        val tableIdsArray = tableIds.toIntArray()
        val observerEntry = ObserverEntry(observer, tableIdsArray, canonicalNames)
        // This is true only when the observer had no entry and one was appended here, so an
        // observer that is already registered does not raise the counts a second time.
        val cacheWasMissing = synchronized(tracker.observers) {
            val map = tracker.observers
            val found = map.entryFor(observer)
            if (found != null) {
                found.value
            } else {
                // Append a new entry at the tail of the linked observer map
                val added = MapEntry(observer, observerEntry)
                map.size++
                val last = map.end
                if (last == null) {
                    map.start = added
                    map.end = added
                } else {
                    last.next = added
                    added.previous = last
                    map.end = added
                }
                null
            }
        } == null
        if (cacheWasMissing) {
            val counter = tracker.observedCounts
            // The loop walks a copy of the ids, so changes to tableIdsArray cannot affect the
            // counting.
            val viewCopy = Arrays.copyOf(tableIdsArray, tableIdsArray.size)
            var needsSync = false
            synchronized(counter) {
                for (tableId in viewCopy) {
                    // A table that gains its first observer needs its triggers synced
                    if ((counter.counts as LongArray)[tableId]++ == 0L) {
                        counter.needsSync = true
                        needsSync = true
                    }
                }
            }
            if (needsSync) {
                val database = tracker.database
                val openDatabase = database.a
                // Triggers sync only when the database is open. Otherwise counter.needsSync stays
                // true.
                if (openDatabase != null && openDatabase.delegate.isOpen) {
                    tracker.syncTriggers(database.h().getWritableDatabase())
                }
            }
        }
        // This loops until signals is closed and sends one result per signal. The finally block
        // removes the observer on cancellation or error as well.
        try {
            for (signal in signals) {
                val value = callable.call()
                results.send(value)
            }
        } finally {
            tracker.removeObserver(observer)
        }
    }

    /**
     * Each accepted checker sees the previous checker's output, so their order matters. cleanUp is
     * only queued here, not run. An empty list returns secondary unchanged.
     */
    private suspend fun foldCheckers(): Any? {
        val checkers = tertiary as List<*>
        var result = secondary
        val accumulator = quaternary as MutableList<suspend () -> Unit>
        for (checker in checkers) {
            checker as PreferenceKeyChecker
            val filterResult = checker.check(result)
            if (filterResult) {
                accumulator.add { checker.cleanUp() }
                val preferences = checker.prefs.value as SharedPreferences
                result = checker.handler.handle(PreferencesView(preferences, checker.keys), result)
            }
        }
        return result
    }

    private suspend fun postReport(): Result<Unit> {
        val reporter = primary as SentryEventReporter
        val basicAuth = input as String
        val header1 = secondary as Header1Model
        val header2 = tertiary as Header2Model
        val eventModel = quaternary as SentryEventModel
        val result = runCatching {
            val envelopeApi = reporter.envelopeApi!!
            // trimIndent strips the shared indent and the blank first and last lines, leaving the
            // three JSON documents one per line as the envelope format expects.
            val requestBody = (
                "\n                        ${reporter.header1Adapter.toJson(header1)}" +
                    "\n                        ${reporter.header2Adapter.toJson(header2)}" +
                    "\n                        ${reporter.eventAdapter.toJson(eventModel)}" +
                    "\n                    "
                ).trimIndent().toRequestBody("application/x-sentry-envelope".toMediaTypeOrNull())
            val response = envelopeApi.sendEnvelope(basicAuth, requestBody)
            // A non-2xx reply is thrown so that runCatching returns it as a failure.
            if (!response.isSuccessful) {
                throw TapsellException("Error sending sentry report: ${response.code()} - ${response.message()}")
            }
        }
        return result
    }
}
