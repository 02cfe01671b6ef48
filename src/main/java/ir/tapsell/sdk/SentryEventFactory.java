/*
 * Builds the event payloads sent to Sentry's store API, from either a Throwable or a plain message
 * string. The two builders share the same header (a random UUID event id, a formatted timestamp,
 * platform, level and SDK descriptor) and both call buildContexts and buildTags. buildContexts
 * gathers device, app, OS and SDK details from system services and Build fields. Exception events
 * also call buildStackTrace. All methods are static and keep no state, so each call reads the
 * environment afresh.
 */
package ir.tapsell.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.format.Time;
import android.util.DisplayMetrics;

import ir.tapsell.sdk.models.platform.PlatformHelper;
import ir.tapsell.sdk.sentry.model.SentryEventPayload;
import ir.tapsell.sdk.sentry.model.TagsModel;
import ir.tapsell.sdk.sentry.model.contexts.AppContextModel;
import ir.tapsell.sdk.sentry.model.contexts.ContextsInterface;
import ir.tapsell.sdk.sentry.model.contexts.DeviceContextModel;
import ir.tapsell.sdk.sentry.model.contexts.OSContextModel;
import ir.tapsell.sdk.sentry.model.contexts.TapsellSDKContextModel;
import ir.tapsell.sdk.sentry.model.exception.ExceptionInterface;
import ir.tapsell.sdk.sentry.model.exception.ExceptionModel;
import ir.tapsell.sdk.sentry.model.message.MessageInterface;
import ir.tapsell.sdk.sentry.model.sdk.SDKInterface;
import ir.tapsell.sdk.sentry.model.stacktrace.StackFrameModel;
import ir.tapsell.sdk.sentry.model.stacktrace.StackTraceInterface;

import app.support.SdkHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Has no fields; an instance serves only as the payload that AdCallback.getInstance hands to
 * sendEvent.
 */
public final class SentryEventFactory {
    /**
     * When th has a cause, the cause's class, message and stack are reported instead of th's, and
     * only one level is unwrapped. For example, a RuntimeException wrapping IOException("x") is
     * reported as type java.io.IOException with value "x". The exception list always has exactly
     * one entry.
     */
    public static SentryEventPayload buildExceptionEvent(Application context, Throwable th, SentryLevel sentryLevel) {
        // The timestamp is local time with a numeric zone offset such as +0330, and English is
        // used so that digits don't vary by locale.
        SentryEventPayload.Builder level = new SentryEventPayload.Builder().setEventID(UUID.randomUUID().toString()).setTimestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Calendar.getInstance().getTime())).setPlatform("java").setLevel(sentryLevel.getValue()).setSdk(new SDKInterface.Builder().setName("sentry.java").setVersion("1.7.14").build());
        ArrayList<ExceptionModel> arrayList = new ArrayList<>();
        ExceptionModel.Builder exceptionBuilder;
        String message;
        if (th.getCause() == null) {
            exceptionBuilder = new ExceptionModel.Builder().setType(th.getClass().getCanonicalName());
            message = th.getMessage();
        } else {
            exceptionBuilder = new ExceptionModel.Builder().setType(th.getCause().getClass().getCanonicalName());
            message = th.getCause().getMessage();
        }
        arrayList.add(exceptionBuilder.setValue(message).setStacktrace(buildStackTrace(th)).build());
        return level.setException(new ExceptionInterface.Builder().setValues(arrayList).build()).setContexts(buildContexts(context)).setMessage(new MessageInterface.Builder().setMessage((th.getCause() != null ? th.getCause() : th).getMessage()).build()).setTags(buildTags(context)).build();
    }

    /**
     * Same header, contexts and tags as exception events, but with no exception or stack trace;
     * the string becomes the event message.
     */
    public static SentryEventPayload buildMessageEvent(Context context, String str, SentryLevel sentryLevel) {
        return new SentryEventPayload.Builder().setEventID(UUID.randomUUID().toString()).setTimestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Calendar.getInstance().getTime())).setPlatform("java").setLevel(sentryLevel.getValue()).setSdk(new SDKInterface.Builder().setName("sentry.java").setVersion("1.7.14").build()).setContexts(buildContexts(context)).setMessage(new MessageInterface.Builder().setMessage(str).build()).setTags(buildTags(context)).build();
    }

    public static ContextsInterface buildContexts(Context context) {
        String appVersion = "";
        ContextsInterface.Builder builder = new ContextsInterface.Builder();
        DeviceContextModel.Builder model = new DeviceContextModel.Builder().setName(Build.MODEL);
        String str = "";
        try {
            // Orientation 1 maps to portrait and 2 to landscape; any other value gives null, and
            // an exception leaves the empty string.
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == 1) {
                str = "portrait";
            } else {
                str = orientation == 2 ? "landscape" : null;
            }
        } catch (Exception e) {
        }
        Boolean obj = null;
        try {
            String str6 = Build.FINGERPRINT;
            // Reports a simulator when the fingerprint starts with generic or unknown, or when the
            // model, manufacturer, brand with device, or product matches a known emulator marker.
            // If the check throws, the value stays null.
            boolean z2 = true;
            if (!str6.startsWith("generic") && !str6.startsWith("unknown")) {
                str6 = Build.MODEL;
                if (!str6.contains("google_sdk") && !str6.contains("Emulator") && !str6.contains("Android SDK built for x86") && !Build.MANUFACTURER.contains("Genymotion") && (!Build.BRAND.startsWith("generic") || !Build.DEVICE.startsWith("generic")) && !"google_sdk".equals(Build.PRODUCT)) {
                    z2 = false;
                }
            }
            obj = z2;
        } catch (Exception e) {
        }
        // Online only when an active network exists and is connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // Registering a null receiver returns the sticky battery broadcast without subscribing;
        // status 2 or 5 counts as charging.
        int i = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("status", -1);
        Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The battery level is a float percentage: level 45 with scale 50 gives 45*100/50 = 90.0,
        // and the float cast keeps fractions.
        DeviceContextModel build = model.setOrientation(str).setSimulator(obj).setModelId(Build.ID).setManufacturer(Build.MANUFACTURER).setOnline(activeNetworkInfo != null && activeNetworkInfo.isConnected()).setModel(Build.MODEL).setBrand(Build.BRAND).setCharging(i == 2 || i == 5).setBatteryLevel((float) (intent.getIntExtra("level", -1) * 100) / intent.getIntExtra("scale", -1)).setScreenDensity(displayMetrics.density).setScreenDpi(displayMetrics.densityDpi).setTimezone(Time.getCurrentTimezone()).build();
        ActivityManager.MemoryInfo memInfo = null;
        // Memory figures are optional; if the lookup throws, the free, total and low-memory fields
        // are left unset.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            memInfo = memoryInfo;
        } catch (Exception e2) {
        }
        if (memInfo != null) {
            build.setFreeMemory(memInfo.availMem);
            build.setMemorySize(memInfo.totalMem);
            build.setLowMemory(memInfo.lowMemory);
        }
        ContextsInterface.Builder device = builder.setDevice(build);
        // The app name is empty when the label is null, and the version stays empty when the
        // package lookup fails.
        CharSequence charSequence = context.getApplicationInfo().nonLocalizedLabel;
        AppContextModel.Builder appIdentifier = new AppContextModel.Builder().setAppName(charSequence != null ? charSequence.toString() : "").setAppIdentifier(context.getPackageName());
        PackageManager packageManager2 = context.getPackageManager();
        try {
            appVersion = packageManager2.getPackageInfo(context.getPackageName(), 1).versionName;
        } catch (PackageManager.NameNotFoundException e4) {
        }
        ContextsInterface.Builder app = device.setApp(appIdentifier.setAppVersion(appVersion).build());
        OSContextModel.Builder name = new OSContextModel.Builder().setBuild(Build.DISPLAY).setName("Android").setVersion(Build.VERSION.RELEASE);
        // Counts as rooted when Build.TAGS contains test-keys. Otherwise the listed paths are
        // checked in order, the first that exists sets the flag, and a path whose check throws is
        // skipped.
        boolean rooted = true;
        String tags = Build.TAGS;
        if (tags == null || !tags.contains("test-keys")) {
            rooted = false;
            // Well-known locations of su binaries and superuser apps
            String[] suPaths = {"/data/local/bin/su", "/data/local/su", "/data/local/xbin/su", "/sbin/su", "/su/bin",
                    "/su/bin/su", "/system/app/SuperSU", "/system/app/SuperSU.apk", "/system/app/Superuser",
                    "/system/app/Superuser.apk", "/system/bin/failsafe/su", "/system/bin/su", "/system/sd/xbin/su",
                    "/system/xbin/daemonsu", "/system/xbin/su"};
            for (String suPath : suPaths) {
                try {
                    if (new File(suPath).exists()) {
                        rooted = true;
                        break;
                    }
                } catch (Exception e5) {
                }
            }
        }
        // The kernel version comes from the os.version system property, and the SDK context
        // carries fixed build constants plus the current platform name.
        return app.setOs(name.setRooted(rooted).setKernelVersion(System.getProperty("os.version")).build()).setTapsellSDK(new TapsellSDKContextModel.Builder().setSdkVersionName("4.9.15").setSdkVersionCode(400901599).setSdkBuildType("release").setSdkPluginVersion(SdkHelpers.reportSeparator).setSdkPlatform(PlatformHelper.getInstance().getPlatform().name()).build()).build();
    }

    /**
     * Uses the cause's frames when there is one, matching the type and message chosen in
     * buildExceptionEvent. A frame is marked in-app when its class name starts with the SDK's own
     * package prefix.
     */
    public static StackTraceInterface buildStackTrace(Throwable th) {
        StackTraceElement[] stackTrace = (th.getCause() != null ? th.getCause() : th).getStackTrace();
        ArrayList<StackFrameModel> arrayList = new ArrayList<>();
        for (StackTraceElement stackTraceElement : stackTrace) {
            arrayList.add(new StackFrameModel.Builder().setFilename(stackTraceElement.getFileName()).setFunction(stackTraceElement.getMethodName()).setLineno(stackTraceElement.getLineNumber()).setModule(stackTraceElement.getClassName()).setInApp(stackTraceElement.getClassName().startsWith("ir.tapsell.sdk")).build());
        }
        return new StackTraceInterface.Builder().setFrames(arrayList).build();
    }

    /**
     * The target SDK is included only when the package lookup succeeds; on NameNotFoundException
     * the same tags are built without it.
     */
    public static TagsModel buildTags(Context context) {
        try {
            return new TagsModel.Builder().setAppID(context.getPackageName()).setAppTarget(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion).setBrand(Build.BRAND).setSdkPlatform(PlatformHelper.getInstance().getPlatform().name()).setSdkVersion("4.9.15").build();
        } catch (PackageManager.NameNotFoundException unused) {
            return new TagsModel.Builder().setAppID(context.getPackageName()).setBrand(Build.BRAND).setSdkPlatform(PlatformHelper.getInstance().getPlatform().name()).setSdkVersion("4.9.15").build();
        }
    }
}
