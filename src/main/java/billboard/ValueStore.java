package billboard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values that a request answered, by key. */
public final class ValueStore {
    public final Map<String, String> values = new ConcurrentHashMap<>();
}
