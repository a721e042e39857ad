/*
 * Checks that a second update carrying only a year of birth keeps the age and gender stored by the
 * first update, so empty fields do not overwrite stored values; age 30 is stored as "30".
 */
package app.demographics

import app.ctv.ads.network.fallback.UserDemographicsStore
import com.market.ctv.Gender
import com.market.ctv.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class UserDemographicsUpdaterTest {
    @Test
    fun emptyFieldsKeepTheStoredValues() {
        val store = UserDemographicsStore()
        val updater = UserDemographicsUpdater(store, GenderToSdkGenderMapper())
        updater.updateDemographics(UserInfo.Builder().withAge(30).withGender(Gender.MALE).build())
        updater.updateDemographics(UserInfo.Builder().withYearOfBirth("1994").build())
        assertEquals(UserDemographics("30", "1994", SdkGender.MALE), store.demographics)
    }
}
