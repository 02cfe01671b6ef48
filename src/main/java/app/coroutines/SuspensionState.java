/*
 * Three coroutine suspension states, whose entries are exposed through a static list built once
 * from values().
 */
package app.coroutines;

import enums.EntryList;

import ir.tapsell.sdk.q0_2;

public enum SuspensionState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EntryList $ENTRIES = q0_2.g(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
