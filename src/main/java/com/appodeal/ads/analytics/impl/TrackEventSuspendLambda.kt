/*
 * Turns one analytics event into a flat map of named values and hands it to the manager's services
 * that track internal events. The lambda first suspends until manager.services emits a value
 * accepted by EventServicesNotEmptyFilter. It then keeps only the services that implement
 * InternalEventTracker with tracking enabled. It merges the general params from
 * manager.generalParamsProvider with params picked by the event's subtype, drops null values, and
 * makes a single logToServices call. Because it has the shape suspend (CoroutineScope) -> Unit, it
 * can be passed wherever such a block is expected, but the scope argument is never read.
 */
package com.appodeal.ads.analytics.impl

import com.appodeal.ads.analytics.models.AdImpressionEvent
import com.appodeal.ads.analytics.models.AdUnitsEvent
import com.appodeal.ads.analytics.models.AppEvent
import com.appodeal.ads.analytics.models.Event
import com.appodeal.ads.analytics.models.MediationEvent
import com.appodeal.ads.analytics.models.PublicApiEvent
import com.appodeal.ads.analytics.models.SdkInternalEvent
import com.appodeal.ads.analytics.models.WaterfallResult
import com.appodeal.ads.modules.common.internal.service.InternalEventTracker
import com.appodeal.ads.modules.common.internal.service.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Sends [event] with the general params to every service that has internal event tracking enabled.
 */
@Suppress("CyclomaticComplexMethod", "ComplexMethod")
internal class TrackEventSuspendLambda(
    private val manager: SdkAnalyticsImpl,
    private val event: Event,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each call ends in at most one logToServices call. Nothing is returned, and the given scope
     * plays no part in the result.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // suspend until the services flow passes the filter
        val services = manager.services.first(EventServicesNotEmptyFilter())
        // The cast to Service<*> requires every enabled tracker to also be a Service, otherwise it
        // throws ClassCastException. toSet removes duplicates. An empty set is still passed on to
        // logToServices.
        val inited = services.filterIsInstance<InternalEventTracker>()
            .filter { it.isInternalEventTrackingEnabled }
            .map { it as Service<*> }
            .toSet()

        val eventName = event.name
        // If generalParamsProvider returns null, the safe call yields null and orEmpty turns it
        // into an empty map, so only the event's own params are sent.
        val commonParams = manager.generalParamsProvider()?.convert().orEmpty()
        // This when is used as a value, so it must cover every subtype of Event. Adding a new
        // subtype means adding a branch here before the code compiles.
        val eventParams: Map<String, Any?> = when (event) {
            is PublicApiEvent -> {
                when (event) {
                    // SdkApiInitialized adds no params, so only the common params are logged for
                    // it.
                    PublicApiEvent.SdkApiInitialized -> mapOf()
                    is PublicApiEvent.SdkApiCache -> {
                        mutableMapOf(
                            "ad_type" to event.adType.code,
                        )
                    }

                    is PublicApiEvent.SdkApiCanShow -> {
                        mutableMapOf(
                            "ad_type" to event.adType.code,
                            "result" to event.result.code,
                        )
                    }

                    is PublicApiEvent.SdkApiHide -> {
                        mutableMapOf(
                            "ad_type" to event.adType.code,
                        )
                    }

                    is PublicApiEvent.SdkApiShow -> {
                        mutableMapOf(
                            "ad_type" to event.adType.code,
                            "result" to event.result.code,
                        )
                    }

                    is PublicApiEvent.SdkApiIsLoaded -> {
                        // isLoaded is sent as the string "TRUE" or "FALSE" rather than a Boolean,
                        // the same convention used for the other result values in this method.
                        mutableMapOf(
                            "ad_type" to event.adType.code,
                            "result" to if (event.isLoaded) "TRUE" else "FALSE",
                        )
                    }
                }
            }

            is MediationEvent -> {
                when (event) {
                    is MediationEvent.WaterfallStart -> {
                        mutableMapOf(
                            "ad_type" to event.adType.code,
                            "impid" to event.impressionId,
                            "main_id" to event.mainId,
                        )
                    }

                    is MediationEvent.WaterfallFinish -> {
                        // The map is mutable only so that apply can add the result keys.
                        mutableMapOf(
                            "ad_type" to event.adType.code,
                            "impid" to event.impressionId,
                            "main_id" to event.mainId,
                        ).apply {
                            // A Loaded result adds result "TRUE" plus its ecpm. NoFill adds only
                            // result "FALSE", so a no-fill finish carries no ecpm key at all.
                            when (val result = event.result) {
                                is WaterfallResult.Loaded -> {
                                    set("result", "TRUE")
                                    set("ecpm", result.ecpm)
                                }
                                is WaterfallResult.NoFill -> {
                                    set("result", "FALSE")
                                }
                            }
                        }
                    }

                    is MediationEvent.WaterfallCancel -> {
                        // Cancel uses the same result mapping as WaterfallFinish and
                        // WaterfallRoundFinish. These three copies must be kept in step.
                        mutableMapOf(
                            "ad_type" to event.adType.code,
                            "impid" to event.impressionId,
                            "main_id" to event.mainId,
                        ).apply {
                            when (val result = event.result) {
                                is WaterfallResult.Loaded -> {
                                    set("result", "TRUE")
                                    set("ecpm", result.ecpm)
                                }
                                is WaterfallResult.NoFill -> {
                                    set("result", "FALSE")
                                }
                            }
                        }
                    }

                    is MediationEvent.WaterfallRoundStart -> {
                        // Round events carry the same four keys as the waterfall events, plus
                        // waterfall_type.
                        mutableMapOf(
                            "waterfall_type" to event.waterfallType.code,
                            "ad_type" to event.adType.code,
                            "impid" to event.impressionId,
                            "main_id" to event.mainId,
                        )
                    }

                    is MediationEvent.WaterfallRoundFinish -> {
                        mutableMapOf(
                            "waterfall_type" to event.waterfallType.code,
                            "ad_type" to event.adType.code,
                            "impid" to event.impressionId,
                            "main_id" to event.mainId,
                        ).apply {
                            when (val result = event.result) {
                                is WaterfallResult.Loaded -> {
                                    set("result", "TRUE")
                                    set("ecpm", result.ecpm)
                                }
                                is WaterfallResult.NoFill -> {
                                    set("result", "FALSE")
                                }
                            }
                        }
                    }
                }
            }

            is AppEvent -> emptyMap()

            is AdUnitsEvent -> {
                // The shared ad unit keys are built once, then merged with the keys specific to
                // each subtype.
                val adUnitParamsMap = event.adUnitParams.let {
                    mapOf(
                        "waterfall_type" to it.waterfallType.code,
                        "ad_type" to it.adType.code,
                        "impid" to it.impressionId,
                        "main_id" to it.mainId,
                        "adunit_id" to it.adUnitId,
                        "adunit_name" to it.adUnitName,
                        "ecpm" to it.ecpm,
                        "network" to it.adNetwork,
                    )
                }
                // AdUnitStart and AdUnitExpired add nothing, so they log only the shared ad unit
                // keys.
                val eventParamsMap = when (event) {
                    is AdUnitsEvent.AdUnitStart -> {
                        emptyMap()
                    }

                    is AdUnitsEvent.AdUnitFinish -> {
                        mapOf(
                            "result" to event.result.code,
                        )
                    }

                    is AdUnitsEvent.AdUnitExpired -> {
                        emptyMap()
                    }

                    is AdUnitsEvent.AdUnitRevenue -> {
                        // precision?.code is null when precision is null. That entry is then
                        // removed by the null filter before logging, so the precision key is
                        // simply missing.
                        mapOf(
                            "revenue" to event.revenue,
                            "precision" to event.precision?.code,
                            "currency" to event.currency,
                            "demand_source" to event.demandSource,
                        )
                    }
                }
                // Map plus lets right-hand entries win on duplicate keys. Here the subtype keys
                // (result, revenue, precision, currency, demand_source) never overlap the ad unit
                // keys, so nothing is overwritten.
                adUnitParamsMap + eventParamsMap
            }

            is AdImpressionEvent -> {
                // Impression params add placement_id to the shared set but have no waterfall_type,
                // unlike the ad unit params.
                val adImpParamsMap = event.adImpressionParams.let {
                    mapOf(
                        "ad_type" to it.adType.code,
                        "impid" to it.impressionId,
                        "main_id" to it.mainId,
                        "placement_id" to it.placementId,
                        "network" to it.adNetwork,
                        "adunit_id" to it.adUnitId,
                        "adunit_name" to it.adUnitName,
                        "ecpm" to it.ecpm,
                    )
                }
                val eventParamsMap = when (event) {
                    is AdImpressionEvent.AdClosed -> {
                        emptyMap()
                    }

                    is AdImpressionEvent.AdShowFailed -> {
                        // If either error value is null, it is removed by the final null filter
                        // like every other null.
                        mapOf(
                            "network_error" to event.networkError,
                            "appodeal_sdk_error" to event.appodealSdkError,
                        )
                    }

                    is AdImpressionEvent.AdRewarded -> {
                        emptyMap()
                    }

                    is AdImpressionEvent.AdShown -> {
                        emptyMap()
                    }

                    is AdImpressionEvent.AdViewRender -> {
                        emptyMap()
                    }

                    is AdImpressionEvent.AdClicked -> {
                        emptyMap()
                    }
                }
                // network_error and appodeal_sdk_error do not clash with the impression keys, so
                // the merge only adds entries.
                adImpParamsMap + eventParamsMap
            }

            is SdkInternalEvent -> {
                when (event) {
                    is SdkInternalEvent.SdkInternalCmp -> {
                        // SdkInternalCmp reports only its two timestamps. Unlike Config and Init,
                        // it has no result key.
                        mapOf(
                            "timestamp_start" to event.timestampStartMs,
                            "timestamp_finish" to event.timestampFinishMs,
                        )
                    }

                    is SdkInternalEvent.SdkInternalConfig -> {
                        // isRequestSuccessful becomes "TRUE" or "FALSE", following the string
                        // convention above.
                        mapOf(
                            "timestamp_start" to event.timestampStartMs,
                            "timestamp_finish" to event.timestampFinishMs,
                            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
                        )
                    }

                    is SdkInternalEvent.SdkInternalInit -> {
                        mapOf(
                            "timestamp_start" to event.timestampStartMs,
                            "timestamp_finish" to event.timestampFinishMs,
                            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
                        )
                    }

                    is SdkInternalEvent.SdkInternalGet -> {
                        // Get and PostBid differ from Init only by the extra ad_type key.
                        mapOf(
                            "ad_type" to event.adType.code,
                            "timestamp_start" to event.timestampStartMs,
                            "timestamp_finish" to event.timestampFinishMs,
                            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
                        )
                    }

                    is SdkInternalEvent.SdkInternalPostBid -> {
                        mapOf(
                            "ad_type" to event.adType.code,
                            "timestamp_start" to event.timestampStartMs,
                            "timestamp_finish" to event.timestampFinishMs,
                            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
                        )
                    }
                }
            }
        }

        // In commonParams + eventParams, event values replace common values that share a key. The
        // null filter then runs on the merged map, so the !! cannot throw. For example,
        // commonParams {"x" to 1} merged with eventParams {"x" to 2, "precision" to null} produces
        // {"x" to 2}.
        manager.logToServices(
            processors = inited,
            eventName = eventName,
            fullParams = (commonParams + eventParams).filterValues { it != null }.mapValues { it.value!! }
        )
    }
}
