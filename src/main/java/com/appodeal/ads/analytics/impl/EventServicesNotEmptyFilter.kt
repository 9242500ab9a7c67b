/*
 * Suspending predicate that is true only when the service set is non-empty.
 */
package com.appodeal.ads.analytics.impl

import com.appodeal.ads.modules.common.internal.service.Service

internal class EventServicesNotEmptyFilter : suspend (Set<Service<*>>) -> Boolean {

    override suspend fun invoke(services: Set<Service<*>>): Boolean = services.isNotEmpty()

}
