/*
 * Clears stored consent according to which kind of ConsentInformation is given. UMP consent is
 * reset through the UserMessagingPlatform SDK, and web consent by clearing every CacheRegistry
 * entry from the cache store. runCatching wraps any exception in the returned Result instead of
 * throwing it.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.cache.CacheRegistry
import com.appodeal.consent.cache.CacheStore
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConsentRevoker {

    suspend fun revoke(context: Context, information: ConsentInformation, cacheStore: CacheStore): Result<Unit> = runCatching {
        when (information) {
            is ConsentInformation.UmpConsentInformation -> {
                val consentInformation = UserMessagingPlatform.getConsentInformation(context)
                consentInformation.reset()
            }

            is ConsentInformation.WebConsentInformation -> {
                // The store is initialized with the application context and loaded before its
                // entries are cleared, all on Dispatchers.IO rather than the caller's thread.
                withContext(Dispatchers.IO) {
                    cacheStore.initialize(context.applicationContext)
                    cacheStore.loadCache()
                    CacheRegistry.entries().forEach { entry ->
                        cacheStore.clearCacheEntry(entry)
                    }
                }
            }
        }
    }
}
