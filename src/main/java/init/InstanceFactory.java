package init;

/**
 * A factory of the Sentry component that gives a helper instance (the Play services or package info helper) on request (ComponentContainerImpl kind 7
 * reads its sources through it; app.init.tasks.CoreSource implements it).
 */
public interface InstanceFactory {
    Object get();
}
