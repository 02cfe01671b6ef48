package initializers;

/** A component that the component registry hands out by its class (ComponentLocator). */
public interface Marker {
}
