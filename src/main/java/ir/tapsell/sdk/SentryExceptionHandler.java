/*
 * Wraps the app's previous uncaught exception handler. It prints the failing stack, decides
 * whether the top frame belongs to the SDK package, and if so sends an error event to a Sentry
 * endpoint. SDK crashes on background threads are swallowed so the app keeps running; anything
 * else is passed on to the previous handler.
 */
package ir.tapsell.sdk;

import android.app.Application;
import android.os.Looper;

import app.util.AppUtils;
import ir.tapsell.sdk.network.remote.RemoteLogger;
import ir.tapsell.sdk.sentry.model.SentryEventPayload;

public final class SentryExceptionHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final AdCallback manager;
    public final Application application;

    public SentryExceptionHandler(
            AdCallback manager, Application application, Thread.UncaughtExceptionHandler defaultHandler) {
        this.manager = manager;
        this.application = application;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        SentryEventFactory eventManager = (SentryEventFactory) manager.payload;
        StackTraceElement[] causeList;
        // Only one level of cause is followed: for an exception wrapping another, the inner
        // exception's frames are printed and checked.
        if (throwable.getCause() == null) {
            causeList = throwable.getStackTrace();
        } else {
            causeList = throwable.getCause().getStackTrace();
        }
        for (StackTraceElement se : causeList) {
            System.out.println(se.toString());
        }
        // An empty stack trace counts as not coming from the SDK.
        boolean isFromTapsell = causeList.length > 0 && causeList[0].toString().contains("ir.tapsell.sdk");
        String message = "Uncaught exception on thread "
                + thread.getName()
                + " - Caused by Tapsell? "
                + (isFromTapsell ? "Yes" : "No");
        
        DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag("SentryManager"), message, null);
        if (isFromTapsell) {
            try {

                String dsn = null;
                String auth;

                // The configured DSN is used only when both it and the auth built from it are
                // non-null. Otherwise the built-in URL and auth header are used together, so a
                // configured value is never paired with a built-in one.
                if (AppUtils.getCachedConfig() != null) dsn = AppUtils.getCachedConfig().getSentryURL();
                auth = AdCallback.buildSentryAuth(dsn);

                // fall back to the built-in endpoint when no usable DSN is configured
                String _url = "https://SENTRY_KEY_PLACEHOLDER@sentry.example/api/63/store/";
                if (dsn != null && auth != null) {
                    _url = dsn;
                } else {
                    auth = "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=SENTRY_KEY_PLACEHOLDER";
                }
                SentryEventPayload payload =
                        eventManager.buildExceptionEvent(application, throwable, SentryLevel.ERROR);
                RemoteLogger.send(application, payload, _url, auth);
            } catch (Throwable errorInSending) {
                // Send failures are logged and swallowed, so the handler still reaches the
                // delegation below.
                DelegateAccessor.logError(errorInSending.getMessage(), errorInSending);
            }
        }

        if (isFromTapsell && !thread.equals(Looper.getMainLooper().getThread())) {
            DelegateAccessor.logMessage(false,
                    4,
                    DelegateAccessor.buildTag("SentryManager"), "Tapsell related crash on background thread. Application will continue", null);
            return;
        }
        if (defaultHandler != null) {
            // Restores the previous handler as the process default before delegating, so later
            // crashes bypass this wrapper.
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
