/*
 * Sends one NotificationStatusReport tracking event per call and then clears that message's stored
 * error record. reportStatus only extracts the message id. reportStatusById reads the
 * ValidationErrors entry from the error-stats store and turns its build errors, validation errors
 * and exhausted steps into strings. It then queues the event on the tracker's source under
 * DeliveryPolicy.WHENEVER. The entry is removed after queuing, so a later report for the same id
 * carries no error data.
 */
package notification2;

import app.install.ValidationErrors;

import collections.EmptyList;
import collections.MapUtils;

import ir.dorravo.notification.messages.downstream.NotificationMessage;
import ir.dorravo.notification.messaging.TrackNotification;

import inapp.adapter.DeliveryPolicy;

import config.PersistentStore;

import messaging.SecondProviderHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

public final class NotificationStatusReporter {
    public final SecondProviderHolder tracker;
    public final NotificationErrorStats repository;

    public NotificationStatusReporter(SecondProviderHolder tracker, NotificationErrorStats repository) {
        this.tracker = Objects.requireNonNull(tracker);
        this.repository = Objects.requireNonNull(repository);
    }

    public final void reportStatus(NotificationMessage notification, NotificationStatus status) {
        String mid = notification.messageId;
        NotificationStatus statusCode = Objects.requireNonNull(status);
        reportStatusById(mid, statusCode);
    }

    public final void reportStatusById(String messageId, NotificationStatus status) {
        String mid = Objects.requireNonNull(messageId);
        // The status travels as its numeric code in text, so FAILED becomes "2".
        String statusNumStr = String.valueOf(status.getStatusCode());
        Pair cstatusNum = new Pair("status", statusNumStr);
        NotificationErrorStats er = repository;
        PersistentStore store = er.errorStats;
        ValidationErrors errStats = (ValidationErrors)store.get(mid);
        Map map;
        if (errStats == null) {
            map = null;
        } else {
            map = errStats.buildErrs;
        }
        // Missing or empty maps become null, and String.valueOf then yields the text "null"
        // instead of "{}".
        if (map == null || map.isEmpty()){
            map = null;
        }
        Pair cerr = new Pair("exceptions", String.valueOf(map));
        // The entry is read again for each field; nothing in this method changes it before the
        // remove at the end.
        ValidationErrors vstats = (ValidationErrors)store.get(mid);
        if (vstats == null) {
            map = null;
        } else {
            map = vstats.validationErrs;
        }
        if (map == null || map.isEmpty()){
            map = null;
        }
        Pair cvalErr = new Pair("validationErrors", String.valueOf(map));
        ValidationErrors estats = (ValidationErrors)store.get(mid);
        Collection steps;
        Iterable keys;
        if (estats == null) {
            steps = null;
        } else if ((keys = estats.buildErrs.keySet()) == null) {
            steps = null;
        } else {
            // Lists only those build-error elements for which hasExhaustedAttempts returns true.
            ArrayList list = new ArrayList<NotificationElement>();
            for (Object element : keys) {
                NotificationElement it = (NotificationElement) element;
                if (er.hasExhaustedAttempts(mid, it)) {
                    list.add(element);
                }
            }
            steps = list;
        }
        if (steps == null) {
            steps = EmptyList.INSTANCE;
        }
        // An empty list becomes null, so skippedSteps reads "null" unless some step was skipped;
        // one exhausted ICON step gives "[ICON]".
        Collection skipped = !steps.isEmpty() ? steps : null;
        Pair cskippedSteps = new Pair("skippedSteps", String.valueOf(skipped));
        Pair[] values = {cstatusNum, cerr, cvalErr, cskippedSteps};
        Map dataMap = MapUtils.of(values);
        SecondProviderHolder ft = tracker;
        // Throws NullPointerException here if the tracker is null, before the event is built.
        ft.getClass();
        TrackNotification event = new TrackNotification("NotificationStatusReport", mid, dataMap);
        ft.source.insert(event, DeliveryPolicy.WHENEVER, false);
        // Cleaning errors and exceptions for this notification as it has been reported to server
        store.remove(mid);
    }

}
