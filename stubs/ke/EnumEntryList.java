// Stand-in: the Kotlin standard library's enum entries list, enums.EntryList under the name DelegateAccessor uses.
package ke;

import enums.EntryList;

/** enums.EntryList over any enum's entries. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class EnumEntryList extends EntryList {
    public EnumEntryList(Enum<?>[] entries) {
        super(entries);
    }
}
