package adnetwork

/** An ad network's session that fills a zone. */
interface AdNetworkSession {
    fun fill(zoneId: String, mode: Int)
}

/** Fills the zone in the session when run. */
class FillTask(
    @JvmField val session: AdNetworkSession,
    @JvmField val zoneId: String,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        session.fill(zoneId, mode)
    }
}
