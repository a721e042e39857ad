/*
 * Serializes an object to a URL query string by letting Moshi flatten it into a key-value map,
 * then form-encoding each pair.
 */
package app.ctv.ads.network.api

import app.common.UrlEncoder

import com.squareup.moshi.Moshi

import javax.inject.Inject

class ObjectToQueryMapStringMapper @Inject constructor(moshi: Moshi) {
    private val adapter = moshi.adapter(Any::class.java)

    fun serialize(dataObject: Any): String =
        UrlEncoder.toUrlQueryString(adapter.toJsonValue(dataObject) as Map<String, String>)
}
