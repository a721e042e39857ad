package app.device.info

/**
 * Null coordinates stay null in the request instead of becoming text.
 */
internal data class SdkLocation(
    val latitude: Double?,
    val longitude: Double?
)
