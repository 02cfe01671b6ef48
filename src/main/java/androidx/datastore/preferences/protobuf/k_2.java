package androidx.datastore.preferences.protobuf;

import kotlin.jvm.functions.Function1;

/**
 * A downstream message type and how to parse it: field a is the message type, field b makes the
 * JSON adapter of the type's payload from the SDK's Moshi.
 */
public class k_2 {
    public final int a;
    public final Function1 b;

    public k_2(int type, Function1 adapterFactory) {
        this.a = type;
        this.b = adapterFactory;
    }
}
