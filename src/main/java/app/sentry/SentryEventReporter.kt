/*
 * Builds a report in the Sentry event format from a message, a log level, extra values and an
 * optional throwable, and posts it as a three-line envelope. reportEvent gathers app, OS, device,
 * user and tag details from the injected dependencies and Build fields, and maps the throwable's
 * cause chain into exception items. It then hands two headers and the event to sendEvent.
 * sendEvent serializes them with Moshi adapters created once per reporter and passes the joined
 * text to the envelope API held in contextHolder. Nothing is posted while that holder is null, and
 * serialization or send failures come back as a failed Result instead of being thrown.
 */
package app.sentry

import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import app.install2.PackageInfoHelper
import app.logging.LogLevel
import app.mediation.SdkPlatformHolder
import install.InstallerCheck
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel
import ir.tapsell.sdk.AdCallback as TapsellServiceHolder
import java.io.File
import java.time.Instant
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Moshi holder supplies the adapters, sessionConfig supplies the HTTP client payload,
 * dependencies supplies device and app sources, and settingsStore supplies the target URL.
 */
class SentryEventReporter(
    private val moshiProvider: MoshiHolder,
    private val sessionConfig: TapsellServiceHolder,
    private val dependencies: SentryDeps,
    private val settingsStore: SentryConfig,
) {

    /**
     * The three adapters are built once at construction and reused by every sendEvent call, so
     * each report does not look them up again.
     */
    internal val header1Adapter = moshiProvider.moshi.adapter(Header1Model::class.java)
    internal val header2Adapter = moshiProvider.moshi.adapter(Header2Model::class.java)
    internal val eventAdapter = moshiProvider.moshi.adapter(SentryEventModel::class.java)

    /**
     * Stays null until setup assigns it; while null, sendEvent still serializes the envelope but
     * skips posting and returns success.
     */
    var contextHolder: SentryEnvelopeApi? = null

    /** The envelope API, once the Sentry component's setup has created it. */
    var envelopeApi: SentryEnvelopeApi?
        get() = contextHolder
        set(value) {
            // The getter and setter share contextHolder as their backing field, so a value set
            // through either property is the one sendEvent uses.
            contextHolder = value
        }

    /**
     * The class name used as a value means this returns the SentryApiFactory object itself and
     * creates nothing new.
     */
    val apiFactory: SentryApiFactory get() = SentryApiFactory

    /** The core's HTTP client, which the API client was built on. */
    val httpClient: okhttp3.OkHttpClient get() = sessionConfig.payload as okhttp3.OkHttpClient

    @JvmName("reportEvent")
    suspend fun reportEvent(
        message: String?,
        level: LogLevel,
        extraMap: Map<String, Any?>,
        throwable: Throwable?
    ): Result<Unit> {
        // Read on every call, so a changed URL in settingsStore applies to the next report.
        val envelopeUrl = settingsStore.envelopeUrl

        val settings = dependencies.settings

        // A fresh random UUID per call gives repeated reports of the same message distinct ids;
        // Instant.toString below gives the time in ISO-8601 UTC form.
        val eventId = UUID.randomUUID().toString()

        val header1 = Header1Model(
            eventId = eventId,
            time = Instant.now().toString(),
            dsn = settings.dsn
        )

        val header2 = Header2Model()

        val dispatcher = dependencies.executor

        val policy = dependencies.retries
        val orientationSource = dependencies.clock
        // Falls back from the given message to the throwable's message, then its direct cause's
        // message, then an empty string; with message null and a throwable whose message is null
        // but whose cause says "timeout", the event message is "timeout".
        val eventMessage =
            message ?: (throwable?.message ?: throwable?.cause?.message ?: "")

        // Maps the six log levels onto Sentry's level names; TRACE and DEBUG both become "debug"
        // and WTF becomes "fatal", and this same string is used for the tag and the event level.
        val logLevel = when (level) {
            LogLevel.TRACE -> "debug"
            LogLevel.DEBUG -> "debug"
            LogLevel.INFO -> "info"
            LogLevel.WARN -> "warning"
            LogLevel.ERROR -> "error"
            LogLevel.WTF -> "fatal"
        }

        val modules = SentryEventModel.ModulesModel(
            tapsellVersion = "1.4.0-alpha02"
        )

        val androidId = Settings.Secure.getString(
            dependencies.appContextProvider.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )?.lowercase(Locale.US)

        // Consent state is always sent as text, but both device identifiers are included only
        // while InstallerCheck.isInstallAllowed is true, otherwise they are null.
        val user = SentryEventModel.UserModel(
            consentStatus = InstallerCheck.state.toString(),
            advertisingId = if (InstallerCheck.isInstallAllowed) dependencies.identifierProvider.identifier?.id else null,
            androidId = if (InstallerCheck.isInstallAllowed) androidId else null
        )

        // The app label is resolved through the package manager, while version and SDK values come
        // from the same policy object that the tags reuse.
        val application = SentryEventModel.ContextModel.AppModel(
            name = policy.context.applicationContext.applicationInfo.loadLabel(
                policy.context.packageManager
            ).toString(),
            packageName = policy.context.applicationContext.packageName,
            versionName = policy.getVersionName(),
            versionCode = policy.getVersionCode(),
            minSdk = policy.getMinSdkVersion(),
            targetSdk = policy.getTargetSdkVersion()
        )

        // Operating system
        var isRooted = Build.TAGS != null && Build.TAGS.contains("test-keys")

        // File checks run only when the build tags did not already mark the device, and they stop
        // at the first path that exists.
        if (!isRooted) {
            for (p in arrayOf(
                "/data/local/bin/su", "/data/local/su", "/data/local/xbin/su",
                "/sbin/su", "/su/bin", "/su/bin/su", "/system/app/SuperSU",
                "/system/app/SuperSU.apk", "/system/app/Superuser",
                "/system/app/Superuser.apk", "/system/bin/failsafe/su",
                "/system/bin/su", "/system/sd/xbin/su", "/system/xbin/daemonsu",
                "/system/xbin/su"
            )) {
                try {
                    // isRooted is overwritten on each pass, so it ends true only if some path
                    // exists; an exception while checking a path is ignored and the loop moves on.
                    isRooted = File(p).exists()

                    if (isRooted)
                        break
                } catch (_: Exception) {
                }

            }
        }

        val operatingSystem = SentryEventModel.ContextModel.OsModel(
            name = "Android",
            version = Build.VERSION.RELEASE?.lowercase(),
            versionCode = Build.VERSION.SDK_INT,
            rooted = isRooted
        )

        // Device

        val orientation: String? = try {
            // Orientation values other than landscape or portrait report "unknown", and any
            // throwable while reading the configuration leaves the field null.
            when (orientationSource.context.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                Configuration.ORIENTATION_PORTRAIT -> "portrait"
                else -> "unknown"
            }
        } catch (ignore: Throwable) {
            null
        }

        val buildInfo = Build.MODEL

        val archName = System.getProperty("os.arch")

        val buildManufacturer = Build.MANUFACTURER

        val buildBrand = Build.BRAND

        // Each memory field comes from its own getMemoryInfo call; if that call's value is null,
        // the field is null.
        val totalMemory = dispatcher.getMemoryInfo().value?.total

        val freeMemory = dispatcher.getMemoryInfo().value?.free

        val lowMemory = dispatcher.getMemoryInfo().value?.lowMemory

        // Detect emulators
        var isEmulator = false
        // Emulator detection tries four groups of checks in order, and the first group that
        // matches sets isEmulator; the file list is probed only when no Build field matched.
        if (Build.FINGERPRINT.startsWith("google/sdk_gphone_") && Build.FINGERPRINT.endsWith(":user/release-keys") && Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith(
                "sdk_gphone_"
            ) && Build.BRAND == "google" && Build.MODEL.startsWith("sdk_gphone_")
        ) {
            isEmulator = true
        } else if (Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.BOARD == "QC_Reference_Phone" && !Build.MANUFACTURER.equals(
                "Xiaomi",
                ignoreCase = true
            )
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.HOST == "Build2" || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith(
                "generic"
            )
            || "google_sdk" == Build.PRODUCT
            || Build.FINGERPRINT.startsWith("generic")
            || Build.HARDWARE == "goldfish"
            || Build.PRODUCT == "vbox86p"
            || Build.HARDWARE == "vbox86"
        ) {
            isEmulator = true
        } else if (Build.MODEL.lowercase(Locale.getDefault())
                .contains("droid4x") || Build.PRODUCT == "sdk_x86" || Build.PRODUCT == "google_sdk" || Build.PRODUCT == "sdk" || Build.HARDWARE == "vbox86" || Build.BOARD.lowercase(
                Locale.getDefault()
            ).contains("nox") || Build.BOOTLOADER.lowercase(Locale.getDefault())
                .contains("nox") || Build.HARDWARE.lowercase(Locale.getDefault())
                .contains("nox") || Build.PRODUCT.lowercase(Locale.getDefault())
                .contains("nox")
        ) {
            isEmulator = true
        } else {
            val qemuDrivers = arrayOf(
                "/dev/socket/genyd",
                "/dev/socket/baseband_genyd",
                "/dev/socket/qemud",
                "/dev/qemu_pipe",
                "ueventd.android_x86.rc",
                "x86.prop",
                "ueventd.ttVM_x86.rc",
                "init.ttVM_x86.rc",
                "fstab.ttVM_x86",
                "fstab.vbox86",
                "init.vbox86.rc",
                "ueventd.vbox86.rc",
                "fstab.andy",
                "ueventd.andy.rc",
                "fstab.nox",
                "init.nox.rc",
                "ueventd.nox.rc",
                "/system/app/IME/IME.apk",
                "/system/app/AmazeFileManager/AmazeFileManager.apk",
                "/system/app/Launcher/launcher_3.6.1_en_signed.apk",
                "/system/app/Launcher/lib/x86/libmaa.so"
            )

            // A missing or unreadable path is skipped, and the loop ends at the first existing
            // file.
            for (drivers_file in qemuDrivers) {
                try {
                    val qemu_file = File(drivers_file)

                    if (qemu_file.exists()) {
                        isEmulator = true
                        break
                    }
                } catch (_: Exception) {
                }
            }
        }
        // End of detect emulators

        val rotation = orientationSource.rotation()

        // The resolution is written as width and height joined by an asterisk, so dimensions of
        // 1080 and 2340 give "1080*2340".
        val dimensions = dispatcher.displayProvider.getDisplayDimensions()

        val device = SentryEventModel.ContextModel.DeviceModel(
            brand = buildBrand?.lowercase(),
            model = buildInfo?.lowercase(),
            family = buildInfo?.lowercase()?.uppercase(Locale.ENGLISH),
            architecture = archName,
            manufacturer = buildManufacturer?.lowercase(),
            orientation = orientation,
            memorySize = totalMemory,
            freeMemory = freeMemory,
            lowMemory = lowMemory,
            simulator = isEmulator,
            screenDensity = orientationSource.getDensityDpi(),
            screenDpi = null,
            screenResolution = "${dimensions.x}*${dimensions.y}"
        )

        // Groups the app, OS, device and user parts into the event's contexts block.
        val context = SentryEventModel.ContextModel(
            app = application,
            os = operatingSystem,
            device = device,
            user = user
        )

        // The package name here comes from dependencies.context, not from the policy context used
        // for the app block.
        val tags = SentryEventModel.TagsModel(
            brand = buildBrand?.lowercase(),
            packageName = dependencies.context.applicationContext.packageName,
            engine = SdkPlatformHolder.platform.name,
            targetSdkVersion = policy.getTargetSdkVersion(),
            minSdkVersion = policy.getMinSdkVersion(),
            level = logLevel,
            os = Build.VERSION.RELEASE?.lowercase(),
        )

        // region exception
        var exception: SentryEventModel.ExceptionModel? = null

        // Builds exception items only when a throwable was passed; otherwise the event carries a
        // null exception.
        if (throwable != null) {
            val exceptionList = mutableListOf<Throwable>()

            exceptionList.add(throwable)

            var nextCause = throwable.cause

            // Caps the chain at five throwables, the original plus up to four causes; a chain
            // seven deep yields five items and the rest are dropped.
            while (nextCause != null && exceptionList.size < 5) {
                exceptionList.add(nextCause)

                nextCause = nextCause.cause
            }

            // Items keep the order outermost first, and frames keep getStackTrace order; a frame
            // counts as in-app only when its class name starts with the package prefix written
            // here.
            exception = SentryEventModel.ExceptionModel(
                values = exceptionList.map { e ->
                    SentryEventModel.ExceptionModel.Item(
                        type = e.javaClass.canonicalName,
                        value = e.message,
                        module = null,
                        stacktrace = SentryEventModel.ExceptionModel.Item.StackTraceModel(
                            frames = e.stackTrace.map { stackTraceElement ->
                                SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel(
                                    filename = stackTraceElement.fileName,
                                    module = stackTraceElement.className,
                                    inApp = stackTraceElement.className.startsWith("ir.tapsell.mediation"),
                                    function = stackTraceElement.methodName,
                                    lineNumber = stackTraceElement.lineNumber
                                )
                            }
                        )
                    )
                }
            )
        }
        //endregion

        val event = SentryEventModel(
            platform = "android",
            level = logLevel,
            release = "1.4.0-alpha02",
            tags = tags,
            message = eventMessage,
            modules = modules,
            contexts = context,
            extra = extraMap.filterValues { it != null }.mapValues { it.value!! },
            exception = exception,
        )

        // The event above also drops null extras, so {"a" to 1, "b" to null} is sent as {"a": 1}.
        return sendEvent(
            envelopeUrl,
            header1,
            header2,
            event
        )
    }


    /**
     * Work moves to the IO dispatcher so serialization and the post do not run on the caller's
     * thread.
     */
    private suspend fun sendEvent(
        envelopeUrl: String,
        header1Model: Header1Model,
        header2Model: Header2Model,
        eventModel: SentryEventModel,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            // runCatching turns any exception from the adapters or sendEnvelope into a failed
            // Result for the caller.
            runCatching<Unit> {
                // Envelope: both headers and the event, one JSON document per line
                val envelope = listOf(
                    header1Adapter.toJson(header1Model),
                    header2Adapter.toJson(header2Model),
                    eventAdapter.toJson(eventModel)
                ).joinToString("\n")

                // The envelope is the two headers and the event, one JSON document per line with
                // no trailing newline.
                contextHolder?.sendEnvelope(envelopeUrl, envelope)
            }
        }

}
