package ir.tapsell.mediation.core.network

/**
 * Marks a request (a Retrofit method, or a request tag) that takes only the listed standard
 * headers; HeaderInterceptor adds every header when a request has no such mark.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class NoStandardHeaders(val only: Array<Header> = []) {
    enum class Header {
        SdkVersion,
        Platform,
        UserId,
    }
}
