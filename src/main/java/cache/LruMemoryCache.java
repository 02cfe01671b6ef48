package cache;

import android.util.LruCache;

/**
 * An in-memory cache of at most maxSize entries, dropping the least recently used.
 */
public final class LruMemoryCache extends LruCache<Object, Object> {
    public final int kind;

    public LruMemoryCache(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }
}
