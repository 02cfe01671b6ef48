/*
 * Precision levels with fixed integer codes from 0 for UNKNOWN to 3 for PRECISE, read through
 * getValue.
 */
package app.mediation.adapter;

public enum Precision {
    UNKNOWN(0),
    ESTIMATED(1),
    PUBLISHER_PROVIDED(2),
    PRECISE(3);

    public static final PrecisionCompanion Companion = new PrecisionCompanion();

    private final int value;

    private Precision(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
