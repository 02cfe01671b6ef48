// Stand-in: firebase-components' Component (its dependencies, published events and factory), under the name the app's container copy registers.
package components;

import java.util.Set;

/** A component as the container registers it: what it depends on, the events it publishes and its factory. */
public final class ComponentSpec {
    /** The declared dependencies (DependencyEntry each). */
    @SuppressWarnings("rawtypes")
    public final Set dependencies;
    @SuppressWarnings("rawtypes")
    public final Set eventTypes;
    public final InstanceFactory factory;

    @SuppressWarnings("rawtypes")
    public ComponentSpec(Set dependencies, Set eventTypes, InstanceFactory factory) {
        this.dependencies = dependencies;
        this.eventTypes = eventTypes;
        this.factory = factory;
    }
}
