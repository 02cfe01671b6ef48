package app.velvotor;

import com.google.android.gms.common.c_2;

public abstract class VelvoTorConstants {
    public static final c_2 velvoTorScope;

    public static final c_2[] velvoTorScopes;

    static {
        c_2 scope = new c_2("app_set_id");
        velvoTorScope = scope;
        // The array holds the same instance as velvoTorScope, so both refer to one scope object.
        velvoTorScopes = new c_2[]{scope};
    }
}
