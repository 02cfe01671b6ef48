/*
 * Groups a name, a raw value map and two measurement-library objects in final fields set once by
 * the constructor. The class has no logic of its own.
 */
package app.config;

import com.google.android.gms.internal.measurement.aa_2;
import com.google.android.gms.internal.measurement.gc_2;

import java.util.Map;

public final class ConfigSnapshot {
    public final String name;
    public final Map values;
    public final aa_2 resolver;
    public final gc_2 settings;

    public ConfigSnapshot(String name, Map values, aa_2 resolver, gc_2 settings) {
        this.name = name;
        this.values = values;
        this.resolver = resolver;
        this.settings = settings;
    }
}
