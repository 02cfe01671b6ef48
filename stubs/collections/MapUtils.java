// Stand-in: the standard library's map helpers (mapOf, toMap, getOrPut of a list entry, put).
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Map helpers as the standard library has them: mapOf/toMap over pairs (insertion order kept),
 * and the get-or-create list entry.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>[] pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) map.put(pair.getFirst(), pair.getSecond());
        return map;
    }

    public static <K, V> Map<K, V> of(Pair<? extends K, ? extends V>[] pairs) {
        return mapOf(pairs);
    }

    public static <K, V> Map<K, V> toMap(Collection<? extends Pair<? extends K, ? extends V>> pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) map.put(pair.getFirst(), pair.getSecond());
        return map;
    }

    /** The list stored under the key, created and stored on first use. */
    @SuppressWarnings("unchecked")
    public static <K, V> List<V> getOrCreateEntry(K key, Map map) {
        List<V> list = (List<V>) map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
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
