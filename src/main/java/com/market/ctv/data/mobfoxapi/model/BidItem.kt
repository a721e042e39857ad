/*
 * Holds one bid that Moshi parses from an ad response.
 */
package com.market.ctv.data.mobfoxapi.model

import com.squareup.moshi.Json

/**
 * Each field defaults to null, so any key missing from the JSON stays null, and the JSON keys w
 * and h fill W and H.
 */
data class BidItem(
    @Json(name = "crid") val crid: String? = null,
    @Json(name = "adomain") val adomain: List<String>? = null,
    @Json(name = "price") val price: Double? = null,
    @Json(name = "w") val W: Int? = null,
    @Json(name = "h") val H: Int? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "adm") val adm: String? = null,
    @Json(name = "impid") val impid: String? = null,
    @Json(name = "cid") val cid: String? = null,
)
