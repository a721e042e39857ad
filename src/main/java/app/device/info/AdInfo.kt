/*
 * Advertising identifier and do-not-track flag. Both are nullable, so either may be absent.
 */
package app.device.info

data class AdInfo(
    val adId: String?,
    val isDoNotTrack: Boolean?,
)
