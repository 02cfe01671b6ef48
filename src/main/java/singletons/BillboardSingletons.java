package singletons;

import billboard.ComponentContainerImpl;

/** The billboard's process-wide element store (the click handler's), created on first use by BillboardUtils. */
public final class BillboardSingletons {
    public static ComponentContainerImpl componentContainer;

    private BillboardSingletons() {
    }
}
