/*
 * Maps ApprovalState ordinals to switch case numbers: APPROVED to 1, REJECTED to 2 and UNKNOWN to
 * 3. Any other constant keeps 0.
 */
package mediator;

import install.ApprovalState;

public abstract /* synthetic */ class ApprovalStatusSwitchMap {
    public static final int[] $SwitchMap$approval$ApprovalStatus;

    static {
        // Sized by the current constant count so every ordinal has a slot.
        int[] ordinals = new int[ApprovalState.values().length];
        try {
            ordinals[ApprovalState.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ApprovalState.REJECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ApprovalState.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$approval$ApprovalStatus = ordinals;
    }
}
