/*
 * Builds a consent request from the update parameters and cache store and sends it as UTF-8 JSON
 * through FileLoader, giving it a fixed file in the app cache directory. It then turns a
 * successful response into ConsentInformation. The class is itself a suspend function taking a
 * CoroutineScope, so callers invoke the instance directly. The response's CmpType decides the
 * result: a web form built from the payload, or UMP consent info requested separately.
 */
package com.appodeal.consent.networking

import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.cache.CacheStore
import com.appodeal.consent.logger.ConsentLogger
import com.appodeal.consent.parameters.ParametersProvider
import com.appodeal.consent.ump.ConsentInfoUpdater
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class ConsentFormLoadAction(
    private val fetcher: ConsentFetcher,
    private val parameters: ConsentUpdateRequestParameters,
    private val cacheStore: CacheStore
) : suspend (CoroutineScope) -> Result<ConsentInformation> {

    /**
     * Only a failure from load is carried in the returned Result, because map runs just on
     * success. Exceptions thrown while building the request or inside the map block are not caught
     * here.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<ConsentInformation> {
        val requestJson = fetcher.buildRequest(parameters, cacheStore).toJsonBytes()

        val context = ParametersProvider.context(parameters)
        // The form path is always cacheDir/stack_consent_dir/form.html, so each load replaces the
        // one saved before.
        val dir = context.cacheDir.resolve("stack_consent_dir")
        val filename = "form.html"
        val file = File(dir, filename)
        // Drop a previously saved form, or make sure the directory exists for the new one
        if (file.exists()) {
            file.delete()
        } else {
            dir.mkdirs()
        }

        return FileLoader(
            headers = mapOf(
                "Content-Type" to listOf("application/json; charset=UTF-8")
            ),
            cookies = emptyList()
        ).load(requestJson, file).map { response ->
            ConsentLogger.log("[FileLoader] - response: $response", null)
            when (response.type) {
                CmpType.None -> {
                    ConsentLogger.log("[FileLoader] - saved: ${file.absolutePath}", null)
                    ConsentInformation.WebConsentInformation(response.payload)
                }

                // For UMP the loaded payload is not used; consent info is requested anew with the
                // same parameters.
                CmpType.Ump -> {
                    val information = ConsentInfoUpdater().requestConsentInfo(parameters)
                    ConsentInformation.UmpConsentInformation(information)
                }
            }
        }
    }
}
