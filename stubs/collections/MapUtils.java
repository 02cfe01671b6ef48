// Stand-in: the standard library's map helpers (mapOf, toMap, getOrPut of a list entry, put).
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Map helpers as the standard library has them: mapOf/toMap over pairs (insertion order kept, the
 * map mutable), and the get-or-create list entry.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>[] pairs) {
        return MapsKt.mutableMapOf(pairs);
    }

    public static <K, V> Map<K, V> of(Pair<? extends K, ? extends V>[] pairs) {
        return mapOf(pairs);
    }

    public static <K, V> Map<K, V> toMap(Collection<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs, new LinkedHashMap<K, V>());
    }

    /** The list stored under the key, created and stored on first use. */
    @SuppressWarnings("unchecked")
    public static <K, V> List<V> getOrCreateEntry(K key, Map map) {
        return (List<V>) map.computeIfAbsent(key, absent -> new ArrayList<V>());
    }

    public static <K, V> void addToList(Map map, K key, V value) {
        MapUtils.<K, V>getOrCreateEntry(key, map).add(value);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> void addValue(Map map, K key, V value) {
        map.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> void putValue(Map map, K key, V value) {
        map.put(key, value);
    }
}
