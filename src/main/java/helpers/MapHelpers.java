package helpers;

import collections.MapUtils;

import java.util.Map;

/** The map helpers under the name the billboard's back-button element calls. */
public final class MapHelpers {
    private MapHelpers() {
    }

    public static <K, V> void putValue(Map map, K key, V value) {
        MapUtils.putValue(map, key, value);
    }
}
