/*
 * Supplies a value from z3_2 for a stored a4_2 source, with kind 0 calling z3_2.d and any other
 * kind calling z3_2.b.
 */
package app.bridge;

import com.adivery.sdk.a4_2;
import com.adivery.sdk.z3_2;

public final class ValueSupplier implements z3_2.b_2 {

    public final int kind;
    public final a4_2 source;

    public ValueSupplier(a4_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return z3_2.d(this.source);
            default:
                return z3_2.b(this.source);
        }
    }
}
