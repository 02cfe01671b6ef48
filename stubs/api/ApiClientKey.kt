// Stand-in: the name play-services' connection listeners give the key of one API client; it is the
// library's own ApiKey, of any options type.
package api

typealias ApiClientKey = com.google.android.gms.common.api.internal.ApiKey<*>
