package components;

/** Builds a component's instance from the container. */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
