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

    @Override
    public Object get() {
        return this.context;
    }
}
