/*
 * Holds a publisher ID together with COPPA and GDPR settings, each of which may be null.
 */
package app.config

data class DomainConfiguration (
    val publisherId: String,
    val isCOPPACompliant: Boolean?,
    val isGDPRCompliant: Boolean?,
    val gdprUserConsent: String?,
)
