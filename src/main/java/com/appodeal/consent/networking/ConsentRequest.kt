/*
 * Holds the app, device, SDK, consent and COPPA data for one consent request and turns it into the
 * JSON bytes of the request body. toJsonBytes nests the app, device and SDK parts as their own
 * objects, built by separate builders that receive this whole request. The consent object is
 * placed as given, and the coppa flag and the fixed version string become top-level values.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.jsonObject
import org.json.JSONObject

internal class ConsentRequest(
    val app: AppInfo,
    val device: DeviceInfo,
    val sdk: SdkInfo,
    val consent: JSONObject,
    val coppa: Boolean?
) {
    /**
     * Fixed format version, sent under the "ver" key of every body that toJsonBytes builds.
     */
    val ver = "3.3.1"

    /**
     * Builds the JSON object anew on each call. If the built object's toString gives null, the
     * result is an empty array rather than an exception.
     */
    fun toJsonBytes(): ByteArray {
        return jsonObject {
            // Each builder receives the enclosing request, not the nested info object, so it can
            // read any of the request's fields.
            hasObject("app", jsonObject(AppJsonBuilder(this@ConsentRequest)))
            hasObject("device", jsonObject(DeviceJsonBuilder(this@ConsentRequest)))
            hasObject("sdk", jsonObject(SdkJsonBuilder(this@ConsentRequest)))
            hasObject("consent", consent)
            hasValue("coppa", coppa)
            hasValue("ver", ver)
        }.toString()?.toByteArray() ?: ByteArray(0)
    }

    internal class AppInfo(
        val key: String,
        val packageName: String,
        val packageVersion: String,
        val extra: String?
    )

    class DeviceInfo(
        val idfa: String,
        val trackingLimited: Boolean,
        val extraId: String?,
        val type: String,
        val locale: String,
        val screenWidth: Int,
        val screenHeight: Int,
        val screenScale: Float,
        val model: String,
        val make: String,
        val os: String,
        val osv: String,
        val colorTheme: String
    ) {
        /**
         * Secondary constructor for callers that have no extra identifier; it passes null as
         * extraId and forwards the other arguments in the same order.
         */
        constructor(
            idfa: String,
            trackingLimited: Boolean,
            type: String,
            locale: String,
            screenWidth: Int,
            screenHeight: Int,
            screenScale: Float,
            model: String,
            make: String,
            os: String,
            osv: String,
            colorTheme: String
        ) : this(
            idfa,
            trackingLimited,
            null,
            type,
            locale,
            screenWidth,
            screenHeight,
            screenScale,
            model,
            make,
            os,
            osv,
            colorTheme
        )
    }

    internal class SdkInfo(
        val name: String?,
        val version: String?
    )
}
