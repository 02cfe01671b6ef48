/*
 * A single-method callback that stores one value, implemented by PreferenceSetter.
 */
package config;

public interface ValueSetter {
    void set(Object value);
}
