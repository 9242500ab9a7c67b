/*
 * Wraps one image URL in a data value that Moshi serialises through a generated adapter under the
 * key imageUrl, and adds a static factory that Java callers can use.
 */
package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL

@JsonClass(generateAdapter = true)
@Keep
data class CriteoMedia(
    @Internal("AdMob Adapter") @Json(name = "imageUrl") val imageUrl: URL
) {
    companion object {
        @JvmStatic
        fun create(imageUrl: URL): CriteoMedia {
            return CriteoMedia(imageUrl)
        }
    }
}
