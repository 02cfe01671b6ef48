package billboard;

import dimensions.Dimension;

/**
 * Stateless Dimension with two shared instances that differ only by identity.
 */
public final class DefaultBillboardListener implements Dimension {
    public static final DefaultBillboardListener FIRST = new DefaultBillboardListener();
    public static final DefaultBillboardListener SECOND = new DefaultBillboardListener();
}
