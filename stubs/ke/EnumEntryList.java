// Stand-in for the Kotlin standard library's internal enum entries list (served by no registry
// under this name): the entries of an enum, in declaration order.
package ke;

import java.util.AbstractList;

public final class EnumEntryList extends AbstractList<Enum<?>> {
    private final Enum<?>[] entries;

    public EnumEntryList(Enum<?>[] entries) {
        this.entries = entries;
    }

    @Override
    public Enum<?> get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
