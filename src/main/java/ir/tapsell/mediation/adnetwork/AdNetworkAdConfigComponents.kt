package ir.tapsell.mediation.adnetwork

import app.device.Duration
import app.strategy.AdOptions

// The fields of an AdNetworkAdConfig in constructor order, as its generated JSON adapters read
// them (componentN); Native has nativeVideoOnly before its options.

operator fun AdNetworkAdConfig.component1(): AdNetwork.Name = adNetwork

operator fun AdNetworkAdConfig.component2(): String = zoneId

operator fun AdNetworkAdConfig.component3(): Duration = gapTime

operator fun AdNetworkAdConfig.component4(): Duration = timeout

operator fun AdNetworkAdConfig.component5(): AdOptions = options

operator fun AdNetworkAdConfig.Native.component5(): Boolean = nativeVideoOnly

operator fun AdNetworkAdConfig.Native.component6(): `AdOptions$Native` = options
