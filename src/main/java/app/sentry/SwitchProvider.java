/*
 * Index-selected provider reading from a CoreComponent that must be a DependencyContainer, since
 * every branch casts it.
 */
package app.sentry;

import app.mediation.DependencyContainer;
import app.mediation.MoshiPreferenceStore;

import app.singleton.Provider;

import device.MemoryReader;

import app.di.CoreComponent;

import ir.tapsell.sdk.SdkBaseComponent;

public final class SwitchProvider implements Provider {
    /**
     * Fixed at construction; SentryComponents creates instances with 0 and 1.
     */
    public final int index;
    public final CoreComponent source;

    public SwitchProvider(CoreComponent source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        // The index selects which dependency this provider supplies
        switch (index) {
            case 0: {
                DependencyContainer container = (DependencyContainer) source;
                // Index 0: a fresh MemoryReader on each call, built from the container's context.
                return new MemoryReader(container.context, 1);
            }
            case 1: {
                // Index 1 returns the container's MoshiPreferenceStore from config(); the default
                // branch does the same for any index other than 0.
                MoshiPreferenceStore moshiPreferenceStore = ((DependencyContainer) source).config();
                SdkBaseComponent.requireNonNullReturn(moshiPreferenceStore);
                return moshiPreferenceStore;
            }
            default: {
                MoshiPreferenceStore moshiPreferenceStore2 = ((DependencyContainer) source).config();
                SdkBaseComponent.requireNonNullReturn(moshiPreferenceStore2);
                return moshiPreferenceStore2;
            }
        }
    }
}
