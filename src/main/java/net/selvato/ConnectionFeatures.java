/*
 * Declares two c_2 constants, labelled register and unregister, and gathers them into the shared
 * FEATURES array.
 */
package net.selvato;

import com.google.android.gms.common.c_2;

public abstract class ConnectionFeatures {
    public static final c_2[] FEATURES;
    public static final c_2 REGISTER_FEATURE = new c_2(true, "register", -1, 1L);
    public static final c_2 UNREGISTER_FEATURE = new c_2(true, "unregister", -1, 1L);

    static {
        // Static initialisers run in textual order, so both constants already exist here and the
        // array holds those two instances rather than nulls.
        FEATURES = new c_2[]{REGISTER_FEATURE, UNREGISTER_FEATURE};
    }
}
