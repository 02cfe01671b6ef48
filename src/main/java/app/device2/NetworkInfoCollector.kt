/*
 * Gathers a snapshot of the cellular connection: radio type and generation, operator codes, and
 * the serving cell's ID and area code. collectNetworkInfo calls four private collectors in turn
 * and packs their results into a NetworkInfo. Each collector falls back to unknown or null values
 * when a permission is missing, the telephony service is absent or a call throws, so those paths
 * do not make the method fail. All telephony access goes through one lazily created
 * TelephonyManager supplied by SystemServiceProvider.
 */
package app.device2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellInfoGsm
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation

internal class NetworkInfoCollector(internal val context: Context) {

    /**
     * Each lazy runs its SystemServiceProvider once, on the first read of value, and keeps the
     * result, null included, for the life of this collector.
     */
    private val telephonyLazy = lazy(SystemServiceProvider(this, 1))
    private val connectivityLazy = lazy(SystemServiceProvider(this, 0))
    private val wifiLazy = lazy(SystemServiceProvider(this, 2))

    fun collectNetworkInfo(): NetworkInfo {
        val (netType, netGen) = collectNetworkType()
        val simOperatorName = collectSimOperatorName()
        val (mnc, mcc) = collectMncMcc(simOperatorName)
        val (cid, lac) = collectLacAndCid()
        return NetworkInfo(netType, netGen, mnc, mcc, cid, lac)
    }

    /**
     * Without READ_PHONE_STATE, or when the manager or its type is null, the result is unknown to
     * unknown; otherwise the first element names the radio technology and the second its
     * generation, for example NETWORK_TYPE_LTE gives lte and 4g.
     */
    private fun collectNetworkType(): Pair<String, String> {
        val grantedPermission = context.checkCallingOrSelfPermission(
            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

        return if (grantedPermission) {
            val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getTelephonyManager()?.dataNetworkType
            } else {
                @Suppress("DEPRECATION")
                getTelephonyManager()?.networkType
            }

            when (networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS -> "gprs" to "2g"

                TelephonyManager.NETWORK_TYPE_EDGE -> "edge" to "2g"

                TelephonyManager.NETWORK_TYPE_UMTS -> "umts" to "3g"

                TelephonyManager.NETWORK_TYPE_CDMA -> "cdma" to "2g"

                TelephonyManager.NETWORK_TYPE_EVDO_0 -> "evdo_0" to "3g"

                TelephonyManager.NETWORK_TYPE_EVDO_A -> "evdo_a" to "3g"

                TelephonyManager.NETWORK_TYPE_1xRTT -> "1xrtt" to "2g"

                TelephonyManager.NETWORK_TYPE_HSDPA -> "hsdpa" to "3g"

                TelephonyManager.NETWORK_TYPE_HSUPA -> "hsupa" to "3g"

                TelephonyManager.NETWORK_TYPE_HSPA -> "hspa" to "3g"

                TelephonyManager.NETWORK_TYPE_IDEN -> "iden" to "2g"

                TelephonyManager.NETWORK_TYPE_EVDO_B -> "evdo_b" to "3g"

                TelephonyManager.NETWORK_TYPE_LTE -> "lte" to "4g"

                TelephonyManager.NETWORK_TYPE_EHRPD -> "ehrpd" to "3g"

                TelephonyManager.NETWORK_TYPE_HSPAP -> "hspap" to "3g"

                TelephonyManager.NETWORK_TYPE_GSM -> "gsm" to "2g"

                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "scdma" to "3g"

                TelephonyManager.NETWORK_TYPE_IWLAN -> "iwam" to "4g"

                TelephonyManager.NETWORK_TYPE_NR -> "nr" to "5g"

                // NETWORK_TYPE_LTE_CA
                19 -> "lte_ca" to "4g"

                else -> "unknown" to "unknown"
            }
        } else {
            "unknown" to "unknown"
        }
    }

    /**
     * Returns the networkOperator string, the numeric MCC followed by the MNC; no phone radio, an
     * absent SIM, an empty string or any thrown error all give null.
     */
    private fun collectSimOperatorName(): String? {
        return try {
            if (getTelephonyManager()?.phoneType != TelephonyManager.PHONE_TYPE_NONE && getTelephonyManager()?.simState != TelephonyManager.SIM_STATE_ABSENT) {
                getTelephonyManager()?.networkOperator?.let { operator ->
                    if (operator.isNotEmpty() && operator.length > 0) {
                        return operator
                    }
                }
            }
            null
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * Splits the operator string so that the first three digits are the MCC and the rest the MNC,
     * e.g. 12345 gives mcc 123 and mnc 45. A string shorter than three characters, or one with
     * non-digits, makes substring or toInt throw, and that part becomes null. The pair comes back
     * MNC first.
     */
    private fun collectMncMcc(sim: String?): Pair<Int?, Int?> = if (sim == null) {
        null to null
    } else {
        val mnc = try {
            sim.substring(3).toInt()
        } catch (throwable: Throwable) {
            null
        }

        val mcc = try {
            sim.substring(0, 3).toInt()
        } catch (throwable: Throwable) {
            null
        }

        mnc to mcc
    }

    /**
     * Needs coarse or fine location permission, else null to null. The first GSM entry of
     * allCellInfo supplies cid and lac, and only when both are null is the older cellLocation
     * used; a non-GSM location there fails the cast and ends in the catch as null to null.
     */
    private fun collectLacAndCid(): Pair<Int?, Int?> {
        return try {
            if ((context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // An empty GSM list gives no cell info, so the cellLocation fallback below is tried.
                val info = getTelephonyManager()?.allCellInfo?.filterIsInstance<CellInfoGsm>()?.firstOrNull()?.cellIdentity

                var cid = info?.cid
                var lac = info?.lac

                if (cid == null && lac == null) {
                    getTelephonyManager()?.cellLocation?.let { location ->
                        val gsm = location as GsmCellLocation
                        cid = gsm.cid
                        lac = gsm.lac
                    }
                }

                return cid to lac
            }
            null to null
        } catch (throwable: Throwable) {
            null to null
        }
    }

    private fun getTelephonyManager(): TelephonyManager? = telephonyLazy.value as TelephonyManager?
}
