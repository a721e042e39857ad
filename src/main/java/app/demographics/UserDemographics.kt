/*
 * Stored user demographics, where empty strings and UNKNOWN mean the value is not known.
 */
package app.demographics

data class UserDemographics(
    val age: String = "",
    val yearOfBirth: String = "",
    val gender: SdkGender = SdkGender.UNKNOWN
)
