/*
 * Always returns null, so no general params are added to events.
 */
package com.appodeal.ads.analytics.impl

import com.appodeal.ads.analytics.models.GeneralParams

internal object NullGeneralParamsProvider : () -> GeneralParams? {
    override fun invoke(): GeneralParams? = null
}
