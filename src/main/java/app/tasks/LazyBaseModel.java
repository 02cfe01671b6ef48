/*
 * Base task that resolves a PersistentStoreFactory through ComponentLookup.PROVIDER on first
 * access.
 */
package app.tasks;

import app.metrix.task.BaseTask;

import config.PersistentStoreFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import notification.ComponentLookup;

public abstract class LazyBaseModel extends BaseTask {
    public final Lazy<PersistentStoreFactory> cachedLazy = (Lazy) LazyKt.lazy(ComponentLookup.PROVIDER);
}
