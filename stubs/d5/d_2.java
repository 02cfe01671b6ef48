package d5;

import android.content.Context;

/**
 * Stand-in: play-services' obfuscated dynamite module versions. A module's local version is its
 * descriptor's MODULE_VERSION when the app bundles it; there is no Play services process here, so no
 * remote module is ever found.
 */
public final class d_2 {
    private d_2() {
    }

    public static int a(Context context, String name) {
        try {
            Class<?> descriptor = context.getClassLoader().loadClass("com.google.android.gms.dynamite.descriptors." + name + ".ModuleDescriptor");
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static int d(Context context, String name, boolean flag) {
        return 0;
    }
}
