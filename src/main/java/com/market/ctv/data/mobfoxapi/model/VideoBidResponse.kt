package com.market.ctv.data.mobfoxapi.model

import com.squareup.moshi.Json

/**
 * Video bid response model.
 */
data class VideoBidResponse(

    @Json(name = "ext")
    val ext: Ext? = null,

    @Json(name = "cur")
    val cur: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "seatbid")
    val seatbid: List<SeatbidItem>? = null,

    @Json(name = "bidid")
    val bidid: String? = null,

    @Json(name = "nbr")
    val nbr: Int? = null
)
