// Stand-in: firebase-components' Publisher, under the name the app's container copy hands out.
package events;

import com.google.firebase.events.Publisher;

/** The publisher of events that a DependencyContainer hands to the components asking for it. */
public interface EventPublisher extends Publisher {
}
