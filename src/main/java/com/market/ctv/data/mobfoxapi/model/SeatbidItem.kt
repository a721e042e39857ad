/*
 * Wraps a list of BidItem, which is null rather than empty when the JSON has no bid key.
 */
package com.market.ctv.data.mobfoxapi.model

import com.squareup.moshi.Json

data class SeatbidItem(
    @Json(name = "bid") val bid: List<BidItem>? = null)
