package helpers;

import collections.MapUtils;

import java.util.Map;

/**
 * The map helpers under the name the billboard's back-button element calls: putValue adds the
 * value to the list kept under the key (the back-button listeners, which the ad activity runs).
 */
public final class MapHelpers {
    private MapHelpers() {
    }

    public static <K, V> void putValue(Map map, K key, V value) {
        MapUtils.addToList(map, key, value);
    }
}
