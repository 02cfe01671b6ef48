/*
 * Holds one MessageAdapters instance in a public field, rejecting null at construction.
 */
package app.analytics;

import messagestore.MessageAdapters;

public final class AnalyticsDependencyHolder {
    public final MessageAdapters dependency;

    public AnalyticsDependencyHolder(MessageAdapters messageAdapters) {
        messageAdapters.getClass();
        this.dependency = messageAdapters;
    }
}
