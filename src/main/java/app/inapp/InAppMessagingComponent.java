/*
 * Holds the collaborators of in-app messaging and builds one InAppMessageManager from them on
 * first request. The five dependencies are null-checked and kept final; getMessageHandler passes
 * them all to the manager, and later calls return the same cached instance.
 */
package app.inapp;

import app.rules.DisplayRules;
import config.PersistentStoreFactory;
import messaging.SecondProviderHolder;

import java.util.Objects;

public final class InAppMessagingComponent {
    /**
     * The lock is static, so every component instance serialises its first manager creation on the
     * same object.
     */
    public static final Object LOCK = new Object();
    public final InAppMessageRepository messageStore;
    public final InAppLifecycleTracker activityTracker;
    public final DisplayRules displayRules;
    public final SecondProviderHolder renderer;
    public final PersistentStoreFactory analytics;
    /**
     * Marked volatile so that a thread reading a non-null value outside the lock also sees a fully
     * constructed manager.
     */
    public volatile InAppMessageManager cachedManager;

    public InAppMessagingComponent(
            InAppMessageRepository messageStore,
            InAppLifecycleTracker activityTracker,
            DisplayRules displayRules,
            SecondProviderHolder renderer,
            PersistentStoreFactory analytics
    ) {
        Objects.requireNonNull(messageStore);
        this.messageStore = messageStore;
        Objects.requireNonNull(activityTracker);
        this.activityTracker = activityTracker;
        Objects.requireNonNull(displayRules);
        this.displayRules = displayRules;
        Objects.requireNonNull(renderer);
        this.renderer = renderer;
        Objects.requireNonNull(analytics);
        this.analytics = analytics;
    }

    // lazily creates the manager once, guarded by double-checked locking
    public final InAppMessageManager getMessageHandler() {
        if (cachedManager == null) {
            synchronized (LOCK) {
                // This second check inside the lock stops two threads that both saw null from
                // building two managers.
                if (cachedManager == null) {
                    cachedManager = new InAppMessageManager(
                            messageStore,
                            activityTracker,
                            displayRules,
                            renderer,
                            analytics
                    );
                }
            }
        }
        Objects.requireNonNull(cachedManager);
        return cachedManager;
    }
}
