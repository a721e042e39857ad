/*
 * Device coordinates. Each may be null and then reaches the ad request as null.
 */
package app.device.info

data class SdkLocation(
    val latitude: Double?,
    val longitude: Double?
)
