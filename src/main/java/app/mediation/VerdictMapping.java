/*
 * A lookup table from ApprovalState ordinal to case numbers 1, 2 and 3 for APPROVED, REJECTED and
 * UNKNOWN; the slots for other constants, or for ones missing at run time, stay 0.
 */
package app.mediation;

import install.ApprovalState;

public abstract class VerdictMapping {

    public static final int[] $SwitchMap$app$privacy$ApprovalStatus;

    static {
        int[] ordinals = new int[ApprovalState.values().length];
        try {
            ordinals[ApprovalState.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ApprovalState.REJECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ApprovalState.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$privacy$ApprovalStatus = ordinals;
    }
}
