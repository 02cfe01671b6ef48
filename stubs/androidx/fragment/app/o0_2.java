package androidx.fragment.app;

import androidx.lifecycle.n0;

/** Stand-in: fragment's obfuscated fragment-manager view model (whether non-config state is kept). */
public class o0_2 extends n0 {
    public final boolean stateAutomaticallySaved;

    public o0_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
