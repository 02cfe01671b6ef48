/*
 * Optional that holds a value: a() returns the value and b() always reports presence. Equality and
 * hashing delegate to the value, so it must be non-null. toString gives Optional.of(42) for a
 * value of 42.
 */
package app.optional;

import ir.tapsell.sdk.u0_2;

public final class PresentOptional extends u0_2 {
    public final Object value;

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override // ir.tapsell.sdk.u0_2
    public final Object a() {
        return this.value;
    }

    @Override // ir.tapsell.sdk.u0_2
    public final boolean b() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.value + ")";
    }
}
