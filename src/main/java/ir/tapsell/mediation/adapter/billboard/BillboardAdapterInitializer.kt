/*
 * Builds the billboard network's adapter registry, registering one adapter each for rewarded,
 * interstitial, banner and native ads, in that order. Each adapter and every provider it needs is
 * kept in a field of a shared holder object. Every step checks its field, creates the object only
 * while the field is null, then reads it back. The first adapter built therefore creates the core
 * provider, the module and the module provider, and later adapters reuse them. A later call finds
 * all four adapters set and only registers those same instances in a new registry.
 */
package ir.tapsell.mediation.adapter.billboard

import adapters.AdapterInstances
import app.mediation.ad.AdType
import android.support.v4.media.session.b_2
import billboard.BannerAdAdapter
import billboard.BillboardComponentImpl
import billboard.BillboardModule
import billboard.InstanceProvider
import billboard.InterstitialAdAdapter
import billboard.NativeAdAdapter
import billboard.RewardedAdAdapter
import billboard.SwitchingProvider
import com.google.firebase.messaging.a0_2
import controller.ControllerHolder
import deps.DependencyProviders
import deps.DependencyWrapper
import billboard.module
import billboard.nativeDependency
import app.time.DurationFormatter
import interstitial.InterstitialInstances
import ir.tapsell.mediation.billboard.AbstractBillboardInitializer
import ir.tapsell.sdk.SdkBaseComponent
import nativead.NativeProviders
import app.mediation.adapter.AdapterRegistry
import shared.SharedProviders
import adapters.AdapterInstances as TypeHelpers

/**
 * Supplies adapters through the createAdapterRegistry override of AbstractBillboardInitializer.
 */
class BillboardAdapterInitializer : AbstractBillboardInitializer() {
    /**
     * Each call creates a fresh registry, but the adapters in it are reused across calls through
     * their holders. A holder still null after its setup step raises
     * UninitializedPropertyAccessException.
     */
    override fun createAdapterRegistry(): AdapterRegistry {
        val registry = AdapterRegistry(adNetwork)

        // Each adapter and its dependencies are created once and cached in shared holders.
        component as BillboardComponentImpl
        // Builds the rewarded adapter and its providers only on the first call; later calls go
        // straight to registration.
        if (AdapterInstances.rewardedAdapter == null) {
            // The core provider wraps DurationFormatter.coreDependency() and, once set, is used by
            // all four adapters.
            if (ControllerHolder.coreProvider == null) {
                ControllerHolder.coreProvider = InstanceProvider(DurationFormatter.coreDependency())
            }
            val coreProvider = ControllerHolder.coreProvider
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            // Fetched again for each of the first three adapters; it is not stored in a holder
            // here.
            val sharedDependency = SharedProviders.sharedDependency()
            // The module provider wraps the single BillboardModule, which is created first if no
            // earlier step has done so.
            if (DependencyProviders.moduleInstanceProvider == null) {
                if (DurationFormatter.module == null) {
                    DurationFormatter.module = BillboardModule()
                }
                val module = DurationFormatter.module
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                DependencyProviders.moduleInstanceProvider = InstanceProvider(module)
            }
            val moduleInstanceProvider = DependencyProviders.moduleInstanceProvider
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            // The rewarded, interstitial and banner adapters take their arguments in this order:
            // core provider, shared dependency, module provider.
            AdapterInstances.rewardedAdapter = RewardedAdAdapter(coreProvider, sharedDependency, moduleInstanceProvider)
        }
        // Reading back from the holder means an adapter built on an earlier call is reused.
        val rewardedAdapter = AdapterInstances.rewardedAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        registry.register(AdType.REWARDED, rewardedAdapter)

        // Throws ClassCastException if component is not a BillboardComponentImpl; the same check
        // comes before each adapter.
        component as BillboardComponentImpl
        // Same steps as the rewarded block. Because that block runs first, the core provider and
        // module provider already exist here, so only the interstitial adapter itself is new.
        if (InterstitialInstances.interstitialAdapter == null) {
            if (ControllerHolder.coreProvider == null) {
                ControllerHolder.coreProvider = InstanceProvider(DurationFormatter.coreDependency())
            }
            val coreProvider = ControllerHolder.coreProvider
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            val sharedDependency = SharedProviders.sharedDependency()
            if (DependencyProviders.moduleInstanceProvider == null) {
                if (DurationFormatter.module == null) {
                    DurationFormatter.module = BillboardModule()
                }
                val module = DurationFormatter.module
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                DependencyProviders.moduleInstanceProvider = InstanceProvider(module)
            }
            val moduleInstanceProvider = DependencyProviders.moduleInstanceProvider
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            InterstitialInstances.interstitialAdapter =
                InterstitialAdAdapter(coreProvider, sharedDependency, moduleInstanceProvider)
        }
        val interstitialAdapter = InterstitialInstances.interstitialAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        registry.register(AdType.INTERSTITIAL, interstitialAdapter)

        component as BillboardComponentImpl
        // TypeHelpers is an import alias of AdapterInstances, so the banner adapter lives in the
        // same holder as the rewarded and native adapters.
        if (TypeHelpers.bannerAdapter == null) {
            if (ControllerHolder.coreProvider == null) {
                ControllerHolder.coreProvider = InstanceProvider(DurationFormatter.coreDependency())
            }
            val coreProvider = ControllerHolder.coreProvider
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            val sharedDependency = SharedProviders.sharedDependency()
            if (DependencyProviders.moduleInstanceProvider == null) {
                if (DurationFormatter.module == null) {
                    DurationFormatter.module = BillboardModule()
                }
                val module = DurationFormatter.module
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                DependencyProviders.moduleInstanceProvider = InstanceProvider(module)
            }
            val moduleInstanceProvider = DependencyProviders.moduleInstanceProvider
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            TypeHelpers.bannerAdapter = BannerAdAdapter(coreProvider, sharedDependency, moduleInstanceProvider)
        }
        val bannerAdapter = TypeHelpers.bannerAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        registry.register(AdType.BANNER, bannerAdapter)

        // The native path needs a different set of dependencies from the other three, built
        // bottom-up in the nested blocks below.
        component as BillboardComponentImpl
        if (AdapterInstances.nativeAdapter == null) {
            // The native dependency is assembled once from four parts: a DependencyWrapper, the
            // provider kept in b_2.c, the module, and the provider kept in NativeProviders.
            if (DurationFormatter.nativeDependency == null) {
                if (SdkBaseComponent.dependencyWrapper == null) {
                    // Here the module goes into a SwitchingProvider built with 0, while the other
                    // adapters receive it through an InstanceProvider.
                    if (SharedProviders.moduleProvider == null) {
                        if (DurationFormatter.module == null) {
                            DurationFormatter.module = BillboardModule()
                        }
                        val module = DurationFormatter.module
                            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                        SharedProviders.moduleProvider = SwitchingProvider(module, 0)
                    }
                    val moduleProvider = SharedProviders.moduleProvider
                        ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                    SdkBaseComponent.dependencyWrapper = DependencyWrapper(moduleProvider)
                }
                val dependencyWrapper = SdkBaseComponent.dependencyWrapper
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                // Created once with 2 and passed to a0_2 as its second argument.
                if (b_2.c == null) {
                    b_2.c = SwitchingProvider(2)
                }
                val secondSwitchingProvider = b_2.c
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                // Ensures the module exists even when the wrapper was already set, since those
                // steps were skipped.
                if (DurationFormatter.module == null) {
                    DurationFormatter.module = BillboardModule()
                }
                val module = DurationFormatter.module
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                // Created once with 1 and passed to a0_2 as its last argument.
                if (NativeProviders.switchingProvider == null) {
                    NativeProviders.switchingProvider = SwitchingProvider(1)
                }
                val firstSwitchingProvider = NativeProviders.switchingProvider
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                DurationFormatter.nativeDependency =
                    a0_2(dependencyWrapper, secondSwitchingProvider, module, firstSwitchingProvider)
            }
            val nativeDependency = DurationFormatter.nativeDependency
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            // This is the same module provider the other three adapters use, so it is usually
            // already set by the earlier blocks.
            if (DependencyProviders.moduleInstanceProvider == null) {
                if (DurationFormatter.module == null) {
                    DurationFormatter.module = BillboardModule()
                }
                val module = DurationFormatter.module
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                DependencyProviders.moduleInstanceProvider = InstanceProvider(module)
            }
            val moduleInstanceProvider = DependencyProviders.moduleInstanceProvider
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            // Reuses the core provider shared with the other adapters, creating it only if still
            // absent.
            if (ControllerHolder.coreProvider == null) {
                ControllerHolder.coreProvider = InstanceProvider(DurationFormatter.coreDependency())
            }
            val coreProvider = ControllerHolder.coreProvider
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            // The native adapter takes its arguments in a different order from the other three:
            // native dependency, module provider, core provider.
            AdapterInstances.nativeAdapter = NativeAdAdapter(nativeDependency, moduleInstanceProvider, coreProvider)
        }
        val nativeAdapter = AdapterInstances.nativeAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        registry.register(AdType.NATIVE, nativeAdapter)
        // Returned with the four adapters registered above.
        return registry
    }
}
