/*
 * Holds the set of every NoStandardHeaders.Header value, used when a request names no subset.
 */
package ir.tapsell.mediation.core.network;

import collections.CollectionUtils2;

import java.util.Set;

public abstract class HeaderSets {

    public static final Set allHeaders;

    static {
        allHeaders = CollectionUtils2.toSet(NoStandardHeaders.Header.values());
    }

}
