/*
 * Holds two time lists, a window dim level and a list of elements, and compares, hashes and prints
 * by all four values.
 */
package billboard;

import java.util.ArrayList;
import java.util.List;

public final class PauseLayout {
    public final List appearTime;
    public final List dismissTime;
    public final float windowDimLevel;
    public final ArrayList elements;

    public PauseLayout(List appearTime, List dismissTime, float windowDimLevel, ArrayList elements) {
        this.appearTime = appearTime;
        this.dismissTime = dismissTime;
        this.windowDimLevel = windowDimLevel;
        this.elements = elements;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // null fails the instanceof test, so equals(null) returns false.
        if (!(other instanceof PauseLayout)) return false;

        PauseLayout that = (PauseLayout) other;
        // Every list field must be non-null, since equals and hashCode call methods on the lists
        // directly.
        if (!appearTime.equals(that.appearTime)) return false;
        if (!dismissTime.equals(that.dismissTime)) return false;
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which matches Float.hashCode below.
        if (Float.compare(windowDimLevel, that.windowDimLevel) != 0) return false;
        return elements.equals(that.elements);
    }

    @Override
    public int hashCode() {
        int result = appearTime.hashCode();
        result = 31 * result + dismissTime.hashCode();
        result = 31 * result + Float.hashCode(windowDimLevel);
        result = 31 * result + elements.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PauseLayout(appearTime=" + appearTime +
                ", dismissTime=" + dismissTime +
                ", windowDimLevel=" + windowDimLevel +
                ", elements=" + elements + ")";
    }
}
