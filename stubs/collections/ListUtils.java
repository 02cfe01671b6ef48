// Stand-in: the standard library's list helpers (toList, toSet, take, plus, chunked, joinToString).
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * List helpers as the standard library has them (toList, toSet, take, plus, chunked,
 * joinToString).
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        for (T element : iterable) list.add(element);
        return list;
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        Set<T> set = new LinkedHashSet<>();
        for (T element : iterable) set.add(element);
        return set;
    }

    public static <T> List<T> copyOf(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> take(int count, Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        Iterator<? extends T> it = iterable.iterator();
        while (list.size() < count && it.hasNext()) list.add(it.next());
        return list;
    }

    public static <T> List<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        List<T> list = new ArrayList<>(first);
        for (T element : second) list.add(element);
        return list;
    }

    public static <T> List<List<T>> chunk(int size, Iterable<? extends T> iterable) {
        List<List<T>> chunks = new ArrayList<>();
        List<T> current = null;
        for (T element : iterable) {
            if (current == null || current.size() == size) {
                current = new ArrayList<>(size);
                chunks.add(current);
            }
            current.add(element);
        }
        return chunks;
    }

    /**
     * Joins the elements; a null separator is ", ", a null prefix or postfix is empty and a null
     * transform is toString (the mask names the parameters that took their defaults).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String joinToString(Iterable<?> iterable, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int mask) {
        StringBuilder text = new StringBuilder(prefix == null ? "" : prefix);
        int count = 0;
        for (Object element : iterable) {
            if (count++ > 0) text.append(separator == null ? ", " : separator);
            text.append(transform == null ? String.valueOf(element) : String.valueOf(transform.invoke(element)));
        }
        return text.append(postfix == null ? "" : postfix).toString();
    }
}
