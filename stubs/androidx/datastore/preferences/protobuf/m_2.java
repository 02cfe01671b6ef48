// Stand-in: RxJava's OpenHashSet (the composite disposable's set) under an obfuscated name.
package androidx.datastore.preferences.protobuf;

/**
 * An open-addressing hash set under its obfuscated name, as the composite disposable uses it:
 * a is the mask, b the size, c the resize threshold, d the slots (linear probing).
 */
public final class m_2 {
    public int a;
    public int b;
    public int c;
    public Object d;

    private static int mix(int x) {
        int h = x * -1640531527;
        return h ^ (h >>> 16);
    }

    /** Adds value; false if it was already there. */
    public boolean b(Object value) {
        Object[] keys = (Object[]) d;
        int mask = a;
        int pos = mix(value.hashCode()) & mask;
        Object current = keys[pos];
        if (current != null) {
            if (current.equals(value)) {
                return false;
            }
            while (true) {
                pos = (pos + 1) & mask;
                current = keys[pos];
                if (current == null) {
                    break;
                }
                if (current.equals(value)) {
                    return false;
                }
            }
        }
        keys[pos] = value;
        if (++b >= c) {
            rehash();
        }
        return true;
    }

    private void rehash() {
        Object[] old = (Object[]) d;
        int capacity = old.length << 1;
        int mask = capacity - 1;
        Object[] keys = new Object[capacity];
        for (Object key : old) {
            if (key != null) {
                int pos = mix(key.hashCode()) & mask;
                while (keys[pos] != null) {
                    pos = (pos + 1) & mask;
                }
                keys[pos] = key;
            }
        }
        a = mask;
        c = (int) (capacity * 0.75f);
        d = keys;
    }

    /** Removes the entry at index and shifts the probe chain after it back. */
    public boolean z(Object[] keys, int index, int mask) {
        b--;
        while (true) {
            int last = index;
            index = (index + 1) & mask;
            Object current;
            while (true) {
                current = keys[index];
                if (current == null) {
                    keys[last] = null;
                    return true;
                }
                int slot = mix(current.hashCode()) & mask;
                if (last <= index ? (last >= slot || slot > index) : (last >= slot && slot > index)) {
                    break;
                }
                index = (index + 1) & mask;
            }
            keys[last] = current;
        }
    }
}
