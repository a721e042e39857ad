/*
 * Checks the Moshi adapter for VideoAdsRequest. Writing skips null fields and puts the set fields
 * under their short JSON names in declaration order, and reading the JSON back gives an equal
 * object. Reading rejects a missing or null required field such as rewarded, accepts null optional
 * fields and skips unknown keys.
 */
package com.market.ctv.data

import com.market.ctv.data.mobfoxapi.model.VideoAdsRequest
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class VideoAdsRequestJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(VideoAdsRequest::class.java)
    /**
     * Ten positional required values come first, then three named optional ones; the other
     * optional fields stay null.
     */
    private val request = VideoAdsRequest("api-fetchip", "video", "vast30", "pub-1", "agent", "1920", "1080", "1", "0", "0",
        gender = "f", gdpr = "1", gdprConsent = "consent")
    private val requiredJson = """"rt":"api-fetchip","r_type":"video","r_resp":"vast30","s":"pub-1","u":"agent",""" +
        """"adspace_width":"1920","adspace_height":"1080","imp_instl":"1","v_startmute":"0""""

    @Test
    fun requestIsWrittenWithoutNullsAndReadBack() {
        val json = adapter.toJson(request)
        assertEquals("{$requiredJson,\"v_rewarded\":\"0\",\"demo_gender\":\"f\",\"gdpr\":\"1\",\"gdpr_consent\":\"consent\"}", json)
        assertEquals(request, adapter.fromJson(json))
    }

    @Test
    fun requiredKeysMustBePresentAndNotNullWhileOthersMayBeNullOrUnknown() {
        assertRejected("{$requiredJson}", "Required property 'rewarded' missing")
        assertRejected("{$requiredJson,\"v_rewarded\":null}", "Non-null value 'rewarded' was null")
        // The unknown key holds a nested object and array, to show that unknown keys are skipped
        // whatever their shape.
        val read = adapter.fromJson("{$requiredJson,\"v_rewarded\":\"0\",\"gdpr\":null,\"extra\":{\"a\":[1]}}")!!
        assertNull(read.gdpr)
        assertEquals(request.copy(gender = null, gdpr = null, gdprConsent = null), read)
    }

    private fun assertRejected(json: String, message: String) {
        try {
            adapter.fromJson(json)
            fail("accepted $json")
        } catch (e: JsonDataException) {
            // Only the start of the message is compared, so any text that follows it is ignored.
            assertEquals(true, e.message!!.startsWith(message))
        }
    }
}
