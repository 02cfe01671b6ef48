package app.push;

import kotlin.jvm.functions.Function0;

/**
 * The initializer of one of LazyComponents' lazy parts, by index: 1 (lazyFirst) gives the
 * messaging client's message cache, 0 (lazySecond) the Moshi of the services.
 */
public final class ComponentInitializer implements Function0<Object> {
    public final LazyComponents components;
    public final int index;

    public ComponentInitializer(LazyComponents components, int index) {
        this.components = components;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 1:
                return components.config.cache;
            case 0:
                return components.services.moshi;
            default:
                throw new IllegalArgumentException("No component of index " + index);
        }
    }
}
