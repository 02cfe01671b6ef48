// Stand-in: firebase-components' ComponentFactory, under the name CctTransportAdapter's copy implements.
package components;

/** Builds a component's instance from the container. */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
