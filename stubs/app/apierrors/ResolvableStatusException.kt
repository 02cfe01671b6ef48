// Stand-in: Play services' ResolvableApiException (the served class) under the name the app's copy uses.
package app.apierrors

import com.google.android.gms.common.api.ResolvableApiException

/** A failed Play services call that the user can resolve: the served ResolvableApiException. */
typealias ResolvableStatusException = ResolvableApiException
