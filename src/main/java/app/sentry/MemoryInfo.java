/*
 * Value object for a memory snapshot: total and free amounts plus a low-memory flag, with
 * field-by-field equality.
 */
package app.sentry;

public final class MemoryInfo {
    public final Long free;
    public final Boolean lowMemory;
    public final Long total;

    public MemoryInfo(Long total, Long free, Boolean lowMemory) {
        this.total = total;
        this.free = free;
        this.lowMemory = lowMemory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MemoryInfo) {
                MemoryInfo memoryInfo = (MemoryInfo) obj;
                // All three fields are dereferenced here and in hashCode, so both expect them
                // non-null.
                if (this.total.equals(memoryInfo.total) && this.free.equals(memoryInfo.free) && this.lowMemory.equals(memoryInfo.lowMemory)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: total 100, free 40, lowMemory false gives (40 + 100 * 31) * 31 + 1237 = 98577.
        return this.lowMemory.hashCode() + ((this.free.hashCode() + (this.total.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "MemoryInfo(total=" + this.total + ", free=" + this.free + ", lowMemory=" + this.lowMemory + ')';
    }
}
