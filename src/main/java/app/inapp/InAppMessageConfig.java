/*
 * Holder grouping the in-app messaging component with the automation state and the work scheduler;
 * all three are null-checked at construction, so a created holder has every collaborator.
 */
package app.inapp;

import app.metrix.task.WorkScheduler;
import config.AutomationStateHolder;

import java.util.Objects;

public final class InAppMessageConfig {
    public final InAppMessagingComponent component;
    public final AutomationStateHolder settings;
    public final WorkScheduler storage;

    public InAppMessageConfig(
            InAppMessagingComponent component,
            AutomationStateHolder settings,
            WorkScheduler storage
    ) {
        Objects.requireNonNull(component);
        this.component = component;
        Objects.requireNonNull(settings);
        this.settings = settings;
        Objects.requireNonNull(storage);
        this.storage = storage;
    }
}
