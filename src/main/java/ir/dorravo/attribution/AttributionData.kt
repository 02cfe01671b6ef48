package ir.dorravo.attribution

/** The install's attribution as the analytics server answers it. */
class AttributionData(
    @JvmField val acquisitionAd: String? = null,
    @JvmField val acquisitionAdSet: String? = null,
    @JvmField val acquisitionCampaign: String? = null,
    @JvmField val acquisitionSource: String? = null,
    @JvmField val attributionStatus: String? = null,
    @JvmField val trackerToken: String? = null,
)
