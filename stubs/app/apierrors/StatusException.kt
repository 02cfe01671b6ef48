// Stand-in: Play services' ApiException (the served class) under the name the app's copy uses.
package app.apierrors

import com.google.android.gms.common.api.ApiException

/** A failed Play services call, carrying its status: the served ApiException. */
typealias StatusException = ApiException
