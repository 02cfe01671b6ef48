// Stand-in: firebase-components' RestrictedComponentContainer publisher (only the declared event types, handed on to the container's publisher), under the name the app's container copy uses.
package components;

import com.google.firebase.components.DependencyException;
import com.google.firebase.events.Event;

import events.EventPublisher;

import java.util.Set;

/**
 * The publisher as a component receives it from its restricted container: it publishes only the
 * event types that the component declared and hands them on to the container's own publisher.
 */
public final class ComponentDependencyWrapper implements EventPublisher {
    public final Set allowedEvents;
    public final EventPublisher delegate;

    public ComponentDependencyWrapper(Set allowedEvents, EventPublisher delegate) {
        this.allowedEvents = allowedEvents;
        this.delegate = delegate;
    }

    @Override
    public void publish(Event<?> event) {
        if (!allowedEvents.contains(event.getType())) {
            throw new DependencyException("Attempting to publish an undeclared event " + event + ".");
        }
        delegate.publish(event);
    }
}
