// Stand-in: the Kotlin standard library's enum entries list (internal there), also named ke.EnumEntryList.
package enums;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;

/**
 * The entries of an enum class, in declaration order: a read-only list over its values array,
 * as kotlin's EnumEntries (ir.tapsell.sdk.q0_2.g builds it).
 */
public class EntryList<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E> {
    private final E[] entries;

    public EntryList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }
}
