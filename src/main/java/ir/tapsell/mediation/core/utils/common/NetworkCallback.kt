/*
 * Retrofit callback that routes outcomes to two lambdas. Transport errors pass their throwable to
 * failureHandler. Only successful responses reach successHandler, and the body they carry may be
 * null.
 */
package ir.tapsell.mediation.core.utils.common

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class NetworkCallback(
    private val failureHandler: (Throwable) -> Unit,
    private val successHandler: (Any?) -> Unit
) : Callback<Any?> {

  override fun onFailure(call: Call<Any?>, e: Throwable) = failureHandler(e)

  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    // isSuccessful means a 2xx code. A 404, for example, becomes an exception whose message
    // includes 404 and the response message.
    if (response.isSuccessful) {
      successHandler(response.body())
    } else {
      val exception = NetworkFailureResponseException(
          "Failure response code, ${response.code()}, was received " +
              "on network call: ${response.message()}"
      )
      failureHandler(exception)
    }
  }
}
