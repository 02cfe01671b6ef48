package contexts;

/**
 * Holds the instance an instance factory was built with, read by the factories that take it.
 */
public class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
