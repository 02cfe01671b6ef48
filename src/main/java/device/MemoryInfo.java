/*
 * An immutable value holding total and free memory and a low-memory flag, with equals, hashCode
 * and toString computed over all three fields.
 */
package device;

public final class MemoryInfo {

    public final Long totalMemory;

    public final Long freeMemory;

    public final Boolean lowMemory;

    public MemoryInfo(Long totalMemory, Long freeMemory, Boolean lowMemory) {
        super();
        this.totalMemory = totalMemory;
        this.freeMemory = freeMemory;
        this.lowMemory = lowMemory;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof MemoryInfo) {
            MemoryInfo that = (MemoryInfo) other;
            // Compares through each field's own equals, so a null field on this side throws
            // NullPointerException. Objects are equal only when all three fields match.
            return this.totalMemory.equals(that.totalMemory) && this.freeMemory.equals(that.freeMemory) && this.lowMemory.equals(that.lowMemory);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes (total.hash * 31 + free.hash) * 31 + low.hash, so a null field throws here as
        // well.
        int result = totalMemory.hashCode();
        result = 31 * result + freeMemory.hashCode();
        result = 31 * result + lowMemory.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MemoryInfo(total=" + totalMemory + ", free=" + freeMemory + ", lowMemory=" + lowMemory + ")";
    }
}
