/*
 * Wraps a Breadcrumbs client given at construction and adds no behavior of its own.
 */
package ir.tapsell.mediation.sentry;

import app.sentry.Breadcrumbs;

public final class SentryReporter {

    public final Breadcrumbs sentryClient;

    public SentryReporter(Breadcrumbs sentryClient) {
        this.sentryClient = sentryClient;
    }

}
