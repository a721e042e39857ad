/*
 * Describes a video ad request that Moshi serializes under short wire names such as rt, s and u.
 * Every value is a String, including sizes and on/off flags, so callers must format numbers and
 * booleans before building it.
 */
package com.market.ctv.data.mobfoxapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first ten parameters have no default and must always be supplied. Location, user and privacy
 * fields default to null, which Moshi's writer leaves out of the JSON unless null serialization is
 * turned on.
 */
@JsonClass(generateAdapter = true)
data class VideoAdsRequest(
    // Protocol
    @field:Json(name = "rt") val requestType: String,
    @field:Json(name = "r_type") val adType : String,
    @field:Json(name = "r_resp") val responseType : String,

    // Campaign
    @field:Json(name = "s") val inventoryHash : String,

    // User
    @field:Json(name = "u") val userAgent : String,

    // Device
    @field:Json(name = "adspace_width") val adspaceWidth: String,
    @field:Json(name = "adspace_height") val adspaceHeight :String,
    @field:Json(name = "imp_instl") val fullscreen : String,

    // Video
    @field:Json(name = "v_startmute") val startMute : String,
    @field:Json(name = "v_rewarded") val rewarded : String,

    // Location
    @field:Json(name = "latitude") val latitude : String? = null,
    @field:Json(name = "longitude") val longitude : String? = null,

    // Enriched User
    @field:Json(name = "o_andadvid") val advertisingId : String? = null,
    @field:Json(name ="dev_dnt") val doNotTrack : String? = null,
    @field:Json(name = "demo_gender") val gender : String? = null,
    @field:Json(name = "demo_age") val ageOrYearOfBirth : String? = null,

    // Privacy
    @field:Json(name = "coppa") val coppa: String? = null,
    @field:Json(name = "gdpr") val gdpr: String? = null,
    @field:Json(name = "gdpr_consent") val gdprConsent: String? = null,

    )
