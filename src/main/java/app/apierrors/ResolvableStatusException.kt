package app.apierrors

import com.google.android.gms.common.api.ResolvableApiException

/** A failed Play services call that the user can resolve: the served ResolvableApiException. */
typealias ResolvableStatusException = ResolvableApiException
