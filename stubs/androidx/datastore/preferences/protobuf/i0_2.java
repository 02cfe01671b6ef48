package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/** Stand-in: the datastore protobuf runtime's invalid-protocol-buffer exception under its obfuscated name. */
public class i0_2 extends IOException {
    public i0_2(String message) {
        super(message);
    }
}
