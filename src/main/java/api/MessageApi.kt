/*
 * Declares a Retrofit GET endpoint that returns a user's in-app messages of one type as an
 * unexecuted Call.
 */
package api

import ir.dorravo.notification.messages.downstream.InAppMessage
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface MessageApi {

    @GET("/apps/{appId}/users/{userId}/messages/{type}")
    fun fetchInAppMessages(
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Path("type") type: String
    ): Call<List<InAppMessage>>
}
