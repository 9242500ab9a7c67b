/*
 * Requests a refresh of the Google User Messaging Platform consent status and suspends until the
 * SDK reports the result. It first picks the activity from the request parameters, then builds the
 * UMP request, and then calls the SDK. On success it resumes with the refreshed
 * ConsentInformation. On failure it throws the converted error to the caller.
 */
package com.appodeal.consent.ump

import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.logger.ConsentLogger
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class ConsentInfoUpdater {
    suspend fun requestConsentInfo(
        consentUpdateRequestParameters: ConsentUpdateRequestParameters
    ): ConsentInformation {
        // The async parameter type supplies its activity through getActivity(), and every other
        // type uses requiredActivity.
        val activity = if (consentUpdateRequestParameters is ConsentUpdateRequestParametersAsync) {
            consentUpdateRequestParameters.getActivity()
        } else {
            consentUpdateRequestParameters.requiredActivity
        }
        return suspendCoroutine { continuation ->
            ConsentLogger.log("[UMP] requestConsentInfoUpdate", null)
            val parameters = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(consentUpdateRequestParameters.tagForUnderAgeOfConsent ?: false)
                .build()

            // The consent information is obtained from the application context, while the update
            // call itself receives the activity.
            val consentInformation = UserMessagingPlatform.getConsentInformation(activity.applicationContext)
            consentInformation.requestConsentInfoUpdate(
                activity,
                parameters,
                {
                    ConsentLogger.log("[UMP] OnConsentInfoUpdateSuccessListener", null)
                    // This is the same object passed to requestConsentInfoUpdate, whose status the
                    // SDK has now updated.
                    continuation.resume(consentInformation)
                },
                { formError ->
                    ConsentLogger.log("[UMP] OnConsentInfoUpdateFailureListener: $formError", null)
                    // The FormError is converted with toConsentError and thrown from
                    // requestConsentInfo.
                    continuation.resumeWithException(formError.toConsentError())
                }
            )
        }
    }
}
