package inject;

/** Hands out a value of a component graph (a context, a package name, a built service). */
public interface ContextSupplier {

    Object get();
}
