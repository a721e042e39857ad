/*
 * Receives ad start and stop events after it is passed to CtvSdk.playAds.
 */
package com.market.ctv

import androidx.annotation.Keep

@Keep
interface AdCallbacksListener {
    fun onAdStart()

    fun onAdStopped(hasVideoEnded: Boolean)
}
