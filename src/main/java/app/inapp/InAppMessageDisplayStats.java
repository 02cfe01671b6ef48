package app.inapp;

/**
 * Tracks how often an in-app message has been displayed and its display limits.
 */
public final class InAppMessageDisplayStats {

    // the time this in-app message was last displayed
    public long lastDisplayTime = -1;
    // the number of times the message has been displayed
    public int displayCount = 0;
    // the display limit of this in-app message (i.e. the max number of times it can be displayed)
    public int displayLimit = 1;
    // the delay between displays
    public long displayDelay;

    @Override
    public final String toString() {
        // The labels differ from the field names: displayCount prints as displayQuantity. A fresh
        // instance prints lastDisplayTime=-1, displayQuantity=0, displayLimit=1, displayDelay=0.
        return "OSInAppMessageDisplayStats{" +
                "lastDisplayTime=" + lastDisplayTime +
                ", displayQuantity=" + displayCount +
                ", displayLimit=" + displayLimit +
                ", displayDelay=" + displayDelay +
                '}';
    }
}
