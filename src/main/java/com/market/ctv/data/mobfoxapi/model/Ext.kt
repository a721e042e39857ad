/*
 * Holds two optional strings from response JSON; each stays null when its key is absent.
 */
package com.market.ctv.data.mobfoxapi.model

import com.squareup.moshi.Json

data class Ext(
    @Json(name = "nbr_reason") val nbrReason: String? = null,
    @Json(name = "nbr_verbose") val nbrVerbose: String? = null)
