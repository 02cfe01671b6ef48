package billboard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values that a request answered, by key, kept for the whole process. */
public final class ValueRegistry {
    public final Map<String, String> values = new ConcurrentHashMap<>();
}
