package ir.tapsell.mediation.unity

/** The one UnityGateway of the process. */
object UnityGateway_Provider {
    private val instance = UnityGateway()

    @JvmStatic
    fun get(): UnityGateway = instance
}
