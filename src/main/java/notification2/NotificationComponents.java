/*
 * Bundles the Android context, notification config, error stats, file downloader, persistent-store
 * factory and Moshi holder into one immutable holder, so they can be passed around together.
 */
package notification2;

import android.content.Context;

import app.utils.FileDownloader;

import config.MoshiHolder;
import config.PersistentStoreFactory;

import java.util.Objects;

public final class NotificationComponents {

    public final Context context;
    public final NotificationConfig config;
    public final NotificationErrorStats repository;
    public final FileDownloader tracker;
    public final PersistentStoreFactory storeFactory;
    public final MoshiHolder serializer;

    public NotificationComponents(
            Context context,
            NotificationConfig config,
            NotificationErrorStats repository,
            FileDownloader tracker,
            PersistentStoreFactory storeFactory,
            MoshiHolder serializer
    ) {
        // Every argument goes through Objects.requireNonNull, so a null dependency throws
        // NullPointerException here rather than failing later on first use.
        this.context = Objects.requireNonNull(context);
        this.config = Objects.requireNonNull(config);
        this.repository = Objects.requireNonNull(repository);
        this.tracker = Objects.requireNonNull(tracker);
        this.storeFactory = Objects.requireNonNull(storeFactory);
        this.serializer = Objects.requireNonNull(serializer);
    }
}
