package app.core;

/** A component the SDK registers; nothing is called through this type. */
public interface Component {
}
