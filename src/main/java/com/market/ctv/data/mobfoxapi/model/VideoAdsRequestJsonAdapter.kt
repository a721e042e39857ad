/*
 * Reads and writes VideoAdsRequest objects as flat JSON objects with short wire keys, using Moshi.
 * The options table fixes the key order, and fromJson uses each key's position as the index in its
 * when branches, so the options list, those indices and the name calls in toJson must stay
 * aligned. The first ten properties are required non-null strings read through stringAdapter, and
 * the last nine go through nullableStringAdapter and may be absent or null. Reading first collects
 * values into locals and only builds the object after the whole JSON object is consumed, so the
 * missing-property checks run at the end.
 */
package com.market.ctv.data.mobfoxapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for request objects.
 */
class VideoAdsRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VideoAdsRequest>() {
    /**
     * A key's position in this list is the index selectName returns. For example, "imp_instl" is
     * 7, which fromJson stores into fullscreen. Inserting a key shifts every later index, so the
     * when branches must be renumbered along with it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("rt",
            "r_type",
            "r_resp",
            "s",
            "u",
            "adspace_width",
            "adspace_height",
            "imp_instl",
            "v_startmute",
            "v_rewarded",
            "latitude",
            "longitude",
            "o_andadvid",
            "dev_dnt",
            "demo_gender",
            "demo_age",
            "coppa",
            "gdpr",
            "gdpr_consent")
    /**
     * Shared by the ten required fields. It yields null for a JSON null, and each caller turns
     * that null into an exception.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "requestType")
    /**
     * Used for keys from index 10 onward, where null is accepted both when reading and when
     * writing.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "latitude")

    override fun toString(): String = "GeneratedJsonAdapter(VideoAdsRequest)"

    /**
     * Each local starts as null, meaning the key has not been seen. A key that appears twice
     * overwrites the earlier value, so {"rt":"a","rt":"b"} yields requestType "b".
     */
    override fun fromJson(reader: JsonReader): VideoAdsRequest {
        var requestType: String? = null
        var adType: String? = null
        var responseType: String? = null
        var inventoryHash: String? = null
        var userAgent: String? = null
        var adspaceWidth: String? = null
        var adspaceHeight: String? = null
        var fullscreen: String? = null
        var startMute: String? = null
        var rewarded: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var advertisingId: String? = null
        var doNotTrack: String? = null
        var gender: String? = null
        var ageOrYearOfBirth: String? = null
        var coppa: String? = null
        var gdpr: String? = null
        var gdprConsent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required value that is present but null fails immediately here. An absent one
                // fails only later, in the constructor call, with a "missing" message instead.
                0 -> requestType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'requestType' was null at ${reader.path}")
                1 -> adType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'adType' was null at ${reader.path}")
                2 -> responseType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'responseType' was null at ${reader.path}")
                3 -> inventoryHash = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'inventoryHash' was null at ${reader.path}")
                4 -> userAgent = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'userAgent' was null at ${reader.path}")
                5 -> adspaceWidth = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'adspaceWidth' was null at ${reader.path}")
                6 -> adspaceHeight = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'adspaceHeight' was null at ${reader.path}")
                7 -> fullscreen = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'fullscreen' was null at ${reader.path}")
                8 -> startMute = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'startMute' was null at ${reader.path}")
                9 -> rewarded = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'rewarded' was null at ${reader.path}")
                // For optional keys, an explicit null and an absent key end up the same after
                // reading. A later duplicate null also clears a value read earlier.
                10 -> latitude = nullableStringAdapter.fromJson(reader)
                11 -> longitude = nullableStringAdapter.fromJson(reader)
                12 -> advertisingId = nullableStringAdapter.fromJson(reader)
                13 -> doNotTrack = nullableStringAdapter.fromJson(reader)
                14 -> gender = nullableStringAdapter.fromJson(reader)
                15 -> ageOrYearOfBirth = nullableStringAdapter.fromJson(reader)
                16 -> coppa = nullableStringAdapter.fromJson(reader)
                17 -> gdpr = nullableStringAdapter.fromJson(reader)
                18 -> gdprConsent = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipName, skipValue discards the whole value, including any nested
                    // object or array, which leaves the reader at the next name or at the closing
                    // brace.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any required-property check. Those checks therefore
        // report reader.path as it stands after the object, not at a field.
        reader.endObject()
        // Required properties are checked in argument order, and only the first missing one is
        // reported. For example, a body containing only "rt" throws for adType, and the other
        // eight missing names are not mentioned.
        return VideoAdsRequest(
                requestType = requestType ?: throw JsonDataException(
                        "Required property 'requestType' missing at ${reader.path}"),
                adType = adType ?: throw JsonDataException(
                        "Required property 'adType' missing at ${reader.path}"),
                responseType = responseType ?: throw JsonDataException(
                        "Required property 'responseType' missing at ${reader.path}"),
                inventoryHash = inventoryHash ?: throw JsonDataException(
                        "Required property 'inventoryHash' missing at ${reader.path}"),
                userAgent = userAgent ?: throw JsonDataException(
                        "Required property 'userAgent' missing at ${reader.path}"),
                adspaceWidth = adspaceWidth ?: throw JsonDataException(
                        "Required property 'adspaceWidth' missing at ${reader.path}"),
                adspaceHeight = adspaceHeight ?: throw JsonDataException(
                        "Required property 'adspaceHeight' missing at ${reader.path}"),
                fullscreen = fullscreen ?: throw JsonDataException(
                        "Required property 'fullscreen' missing at ${reader.path}"),
                startMute = startMute ?: throw JsonDataException(
                        "Required property 'startMute' missing at ${reader.path}"),
                rewarded = rewarded ?: throw JsonDataException(
                        "Required property 'rewarded' missing at ${reader.path}"),
                latitude = latitude,
                longitude = longitude,
                advertisingId = advertisingId,
                doNotTrack = doNotTrack,
                gender = gender,
                ageOrYearOfBirth = ageOrYearOfBirth,
                coppa = coppa,
                gdpr = gdpr,
                gdprConsent = gdprConsent
        )
    }

    /**
     * Writes all nineteen names in the same order as options, whatever the values are, so output
     * read back by fromJson maps to the same fields.
     */
    override fun toJson(writer: JsonWriter, request: VideoAdsRequest?) {
        // Only a non-null request can be written directly. Callers holding a nullable value need
        // this adapter wrapped with nullSafe().
        if (request == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name/value pair here mirrors options positions 0 through 18. Renaming a key in one
        // place without the other breaks round-tripping.
        writer.name("rt")
        stringAdapter.toJson(writer, request.requestType)
        writer.name("r_type")
        stringAdapter.toJson(writer, request.adType)
        writer.name("r_resp")
        stringAdapter.toJson(writer, request.responseType)
        writer.name("s")
        stringAdapter.toJson(writer, request.inventoryHash)
        writer.name("u")
        stringAdapter.toJson(writer, request.userAgent)
        writer.name("adspace_width")
        stringAdapter.toJson(writer, request.adspaceWidth)
        writer.name("adspace_height")
        stringAdapter.toJson(writer, request.adspaceHeight)
        writer.name("imp_instl")
        stringAdapter.toJson(writer, request.fullscreen)
        writer.name("v_startmute")
        stringAdapter.toJson(writer, request.startMute)
        writer.name("v_rewarded")
        stringAdapter.toJson(writer, request.rewarded)
        writer.name("latitude")
        // Optional values are passed through unchanged. A null reaches the writer as a JSON null,
        // and whether the name stays in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, request.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, request.longitude)
        writer.name("o_andadvid")
        nullableStringAdapter.toJson(writer, request.advertisingId)
        writer.name("dev_dnt")
        nullableStringAdapter.toJson(writer, request.doNotTrack)
        writer.name("demo_gender")
        nullableStringAdapter.toJson(writer, request.gender)
        writer.name("demo_age")
        nullableStringAdapter.toJson(writer, request.ageOrYearOfBirth)
        writer.name("coppa")
        nullableStringAdapter.toJson(writer, request.coppa)
        writer.name("gdpr")
        nullableStringAdapter.toJson(writer, request.gdpr)
        writer.name("gdpr_consent")
        nullableStringAdapter.toJson(writer, request.gdprConsent)
        // Closes the object opened by beginObject. Every name call between the two must be
        // followed by exactly one value, or the writer rejects the sequence.
        writer.endObject()
    }
}
