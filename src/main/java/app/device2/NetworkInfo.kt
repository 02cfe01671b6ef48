package app.device2

/** What NetworkInfoCollector reads from the telephony service. */
internal data class NetworkInfo(
    val networkType: String,
    val networkGeneration: String,
    val mnc: Int?,
    val mcc: Int?,
    val cid: Int?,
    val lac: Int?,
)
