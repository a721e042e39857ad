/*
 * Converts the app's Gender to SdkGender. The when has no else, so it covers every Gender value
 * and never yields SdkGender.UNKNOWN.
 */
package app.demographics

import com.market.ctv.Gender
import javax.inject.Inject

class GenderToSdkGenderMapper @Inject constructor() {

    fun map(gender: Gender): SdkGender {
        return when(gender) {
            Gender.MALE -> SdkGender.MALE
            Gender.FEMALE -> SdkGender.FEMALE
        }
    }
}
