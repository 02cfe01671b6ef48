package init;

/**
 * A factory of the Sentry component that gives the display helper on request (ComponentContainerImpl kind 7
 * reads its sources through it; app.init.tasks.CoreSource implements it).
 */
public interface DisplayFactory {
    Object get();
}
