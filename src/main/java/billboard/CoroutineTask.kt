/*
 * Runs one of three suspend jobs, chosen by kind, and reads its arguments by casting the five
 * untyped constructor slots, so each slot must hold the type that kind expects or a
 * ClassCastException follows. Image loading keeps its HTTP call in the loader's calls map under
 * the URL while it runs. It tries a GIF decode, then a bitmap decode, and delivers the result or
 * error on the main dispatcher. Checker folding threads a value through every checker whose check
 * passes, and report posting sends three JSON parts as one envelope body, returning failure as a
 * Result.
 */
package billboard

import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.widget.ImageView
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.network.NoStandardHeaders
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import app.util.AppUtils.Companion.executeCall
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pl.droidsonroids.gif.GifDrawable
import app.prefs.PreferenceKeyChecker
import preferences.PreferencesView
import app.sentry.SentryEventReporter
import app.webad.LazyInvoker
import java.io.ByteArrayInputStream

class CoroutineTask(
    private val kind: Int,
    private val primary: Any?,
    private val input: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
) : suspend (CoroutineScope) -> Unit {

    /** As a coroutine's block (ImageLoader2 launches kind 0 in its scope, as kotlinx's launch takes it). */
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is unused, and whatever the chosen job returns is dropped here.
        invokeSuspend()
    }

    /**
     * kind picks the work: 0 loads an image (kind 1, an observed query, is in CoroutineTaskTransaction.kt), 2 folds preference
     * checkers, and any other value posts a report.
     */
    suspend fun invokeSuspend(): Any? = when (kind) {
        0 -> loadImage()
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
        // The entry is removed on every path: by the final removal, or just before the early
        // return when reading the body fails.
        cache[url] = call
        executeCall(call).fold(
            onSuccess = {
                AppLogger.info(
                    "Utils",
                    "Image loaded from network successfully.",
                    Pair("Url", url)
                )
                val bytes = runCatching { it.bytes() }.getOrElse { e ->
                    cache.remove(url)
                    withContext(Dispatchers.Main) {
                        onAdCallback.onError(e)
                    }
                    // This returns from loadImage itself, not only from the lambda, so the final
                    // removal is skipped, which is why the entry is removed just above.
                    return
                }
                // Fall back to a plain bitmap when the bytes are not a GIF
                val gif = runCatching { GifDrawable(bytes) }.getOrNull()
                if (gif != null) {
                    withContext(Dispatchers.Main) {
                        imageView.setImageDrawable(gif)
                        callback.invoke()
                    }
                } else {
                    // decodeStream yields null for bytes it cannot decode, and that case is
                    // reported as an error below instead of setting the view.
                    val bitmap =
                        BitmapFactory.decodeStream(ByteArrayInputStream(bytes))
                    withContext(Dispatchers.Main) {
                        if (bitmap == null) {
                            onAdCallback.onError(TapsellException("Unable to decode image."))
                        } else {
                            imageView.setImageBitmap(bitmap)
                            callback.invoke()
                        }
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

    private suspend fun foldCheckers(): Any? {
        val checkers = tertiary as List<*>
        // The value starts as secondary, and each passing checker's handler replaces it. With
        // checkers [a, b] where only b passes, the result is b.handler.handle(view, secondary) and
        // one cleanup is queued. An empty list returns secondary unchanged.
        var result = secondary
        val accumulator = quaternary as MutableList<suspend () -> Unit>
        for (checker in checkers) {
            checker as PreferenceKeyChecker
            val filterResult = checker.check(result)
            if (filterResult) {
                // The cleanup is only queued in the caller-supplied list, not run here.
                accumulator.add { checker.cleanUp() }
                val preferences = checker.prefs.value as SharedPreferences
                // Later checkers test the value returned by earlier handlers, so the order of the
                // list changes the outcome.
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
        // A missing envelopeApi (via !!), adapter errors, network errors and a non-success
        // response all end up as a failed Result instead of escaping.
        val result = runCatching {
            val envelopeApi = reporter.envelopeApi!!
            // trimIndent drops the blank first and last lines and the shared indent, leaving the
            // three JSON documents on separate lines.
            val requestBody = (
                "\n                        ${reporter.header1Adapter.toJson(header1)}" +
                    "\n                        ${reporter.header2Adapter.toJson(header2)}" +
                    "\n                        ${reporter.eventAdapter.toJson(eventModel)}" +
                    "\n                    "
                ).trimIndent().toRequestBody("application/x-sentry-envelope".toMediaTypeOrNull())
            val response = envelopeApi.sendEnvelope(basicAuth, requestBody)
            if (!response.isSuccessful) {
                throw TapsellException("Error sending sentry report: ${response.code()} - ${response.message()}")
            }
        }
        return result
    }
}
