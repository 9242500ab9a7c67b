/*
 * Collects analytics services and forwards events to them in the background. Each log call
 * launches a coroutine on the scope, abandoned after 20 seconds; the name-and-params form waits
 * there for a non-empty service set, puts general params under the event's own and hands the
 * result to every service.
 */
package com.appodeal.ads.analytics.impl

import com.appodeal.ads.analytics.SdkAnalytics
import com.appodeal.ads.analytics.models.Event
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.modules.common.internal.service.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class SdkAnalyticsImpl(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) : SdkAnalytics {

    /**
     * A service equal to one already present is kept once.
     */
    internal val services = MutableStateFlow(emptySet<Service<*>>())
    internal var generalParamsProvider: () -> GeneralParams? = NullGeneralParamsProvider

    override fun addServices(vararg service: Service<*>): SdkAnalytics {
        // update retries the merge atomically, so concurrent addServices calls lose no service.
        services.update {
            it + service.toList()
        }
        return this
    }

    override fun setGeneralParamsProvider(params: () -> GeneralParams?): SdkAnalytics {
        generalParamsProvider = params
        return this
    }

    override fun log(event: Event) {
        scope.launch {
            withTimeoutOrNull(20000, TrackEventSuspendLambda(this@SdkAnalyticsImpl, event))
        }
    }

    // Truncates string values to 100 characters and passes the event to every service.
    internal fun logToServices(
        processors: Set<Service<*>>,
        eventName: String,
        fullParams: Map<String, Any>
    ) {
        // Example: a 150-character string value reaches services as its first 100 characters;
        // other types pass unchanged.
        val params = fullParams.mapValues { (_, value) ->
            when (value) {
                is String -> value.take(100)
                else -> value
            }
        }
        processors.forEach { processor ->
            processor.logEvent(eventName, params)
        }
    }

    override fun log(eventName: String, params: Map<String, Any>) {
        scope.launch {
            withTimeoutOrNull(20000) {
                // Waits until at least one service has been added.
                val processors = services.first { it.isNotEmpty() }
                val generalParams = generalParamsProvider.invoke()?.params()
                // Event params come last in the sum, so they override general params with the same
                // key.
                logToServices(processors, eventName, (generalParams ?: emptyMap()) + params)
            }
        }
    }
}
