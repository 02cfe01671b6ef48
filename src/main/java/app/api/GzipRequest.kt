package app.api

/** Marks a Retrofit method whose request body GzipInterceptor sends gzip-compressed. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class GzipRequest
