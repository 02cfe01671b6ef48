/*
 * Reports revenue and custom analytics events. Each static entry point first clears optional
 * arguments chosen by a bit mask, then checks the analyticsSDKEnabled setting. It logs the event
 * through the analytics logger for immediate sending, then gives a Revenue or Action message to
 * the reporter's MessageInserter with DeliveryPolicy.WHENEVER. Both entry points take the reporter
 * as their first argument and read the two fields that the constructor fills after rejecting null.
 */
package app.analytics;

import ee.s_2;
import ee.v_2;

import ir.dorravo.analytics.messaging.Action;
import ir.dorravo.analytics.messaging.Revenue;

import app.model.Currency;

import inapp.adapter.DeliveryPolicy;

import java.util.Map;

import config.SdkConfig;

import logging.LogEventBuilder;
import app.logging.Logger2;

import messagestore.MessageInserter;

public final class EventReporter {
    public final MessageInserter messenger;
    public final SdkConfig settings;

    public EventReporter(MessageInserter messenger, SdkConfig settings) {
        // getClass() throws NullPointerException on a null argument, so a reporter is never built
        // with a missing inserter or config.
        messenger.getClass();
        settings.getClass();
        this.messenger = messenger;
        this.settings = settings;
    }

    /**
     * Bit 1 of defaultsMask replaces slug with null and bit 2 replaces customName. For example, a
     * mask of 3 drops both, while 0 keeps the caller's values.
     */
    public static void a(EventReporter eventReporter, String slug, String customName, double value, Currency currency, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            slug = null;
        }
        if ((defaultsMask & 2) != 0) {
            customName = null;
        }
        SdkConfig settings = eventReporter.settings;
        settings.getClass();
        // A missing setting counts as enabled; when it is false, nothing is logged or queued.
        if (settings.getBoolean("analyticsSDKEnabled", true)) {
            Logger2 logger2 = Logger2.AnalyticsLogger;
            LogEventBuilder eventBuilder = logger2.newEvent();
            eventBuilder.message = "New revenue received";
            String[] keys = {"Action"};
            s_2.X(eventBuilder.messageTypes, keys);
            eventBuilder.addParam(slug, "Slug");
            eventBuilder.addParam(customName, "CustomName");
            eventBuilder.addParam(value, "Revenue");
            eventBuilder.sendImmediately = true;
            eventBuilder.send();
            eventReporter.messenger.insert(new Revenue(slug, customName, value, currency), DeliveryPolicy.WHENEVER, false);
        }
    }

    public static void b(EventReporter eventReporter, String slug, String customName, Map map, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            slug = null;
        }
        if ((defaultsMask & 2) != 0) {
            customName = null;
        }
        SdkConfig settings = eventReporter.settings;
        settings.getClass();
        if (settings.getBoolean("analyticsSDKEnabled", true)) {
            Logger2 logger2 = Logger2.AnalyticsLogger;
            LogEventBuilder eventBuilder = logger2.newEvent();
            eventBuilder.message = "New custom event received";
            String[] keys = {"Action"};
            s_2.X(eventBuilder.messageTypes, keys);
            eventBuilder.addParam(slug, "Slug");
            eventBuilder.addParam(customName, "CustomName");
            eventBuilder.addParam(map, "Attributes");
            eventBuilder.sendImmediately = true;
            eventBuilder.send();
            MessageInserter messageInserter = eventReporter.messenger;
            // A null attribute map is replaced with v_2.a before building the Action, although the
            // log entry above still records the original null.
            Action action = new Action(slug, customName, map == null ? v_2.a : map);
            messageInserter.insert(action, DeliveryPolicy.WHENEVER, false);
        }
    }
}
