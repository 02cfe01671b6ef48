package billboard;

import dimensions.Dimension;

/**
 * Stateless Dimension with two shared instances that differ only by identity.
 */
public final class DefaultBillboardListener implements Dimension {
    public static final DefaultBillboardListener FIRST = new DefaultBillboardListener();
    public static final DefaultBillboardListener SECOND = new DefaultBillboardListener();
    /** The two instances under the names the page drawer reads: WRAP_CONTENT and MATCH_CONSTRAINT. */
    public static final DefaultBillboardListener wrapContent = FIRST;
    public static final DefaultBillboardListener zero = SECOND;
}
