/*
 * na_2.a_2 callback that passes the stored flag and the payload, cast to z7_2, to fa_2.a when kind
 * is 0, or to t9.a for any other kind.
 */
package app.bridge;

import com.adivery.sdk.fa_2;
import com.adivery.sdk.na_2;
import com.adivery.sdk.t9;
import com.adivery.sdk.z7_2;

public final class ResultListener implements na_2.a_2 {
    public final int kind;
    public final boolean enabled;

    public ResultListener(boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final void a_5(Object payload) {
        switch (kind) {
            case 0:
                fa_2.a(enabled, (z7_2) payload);
                return;
            default:
                t9.a(enabled, (z7_2) payload);
                return;
        }
    }
}
