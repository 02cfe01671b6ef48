package sdkcore

/** The installed Google Play services version code. */
data class GmsVersion(val versionCode: Long)
