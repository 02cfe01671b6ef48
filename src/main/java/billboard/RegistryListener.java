package billboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A registry's listener on its event source (AdRegistry kind 4): each value is the id of an ad
 * whose handler the registry drops.
 */
public final class RegistryListener implements Function1<Object, Unit> {
    public final AdRegistry registry;
    public final int kind;

    public RegistryListener(AdRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object adId) {
        registry.handlers.remove(adId);
        return Unit.INSTANCE;
    }
}
