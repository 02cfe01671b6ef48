package app.instance;

import app.singleton.Provider;

import contexts.ContextHolder;

/**
 * A provider of one instance given up front (the application context, for the core's factories).
 */
public final class InstanceFactory extends ContextHolder implements Provider {

    public InstanceFactory(Object instance) {
        super(instance);
    }

    /** The component-factory role (kind 3, a library version component): it gives the instance too. */
    public InstanceFactory(Object instance, int kind) {
        super(instance);
    }

    @Override
    public Object get() {
        return this.context;
    }
}
