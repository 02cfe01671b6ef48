/*
 * JSON body model holding the request type, app id and device info for an ad request.
 */
package ir.tapsell.mediation.billboard.network.model

import ad.AdRequestType

import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.core.network.model.DeviceInfoModel

@JsonClass(generateAdapter = true)
internal data class AdRequestModel(
  val request: AdRequestType,
  val appId: String,
  val deviceInfo: DeviceInfoModel
)
