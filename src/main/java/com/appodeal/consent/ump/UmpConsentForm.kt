/*
 * Adapts the UMP consent form to the app's ConsentForm interface. prepare loads the form on the
 * main thread and stores it in umpConsentForm, and show reads that field later. Call prepare and
 * let it succeed before show, or show reports FormNotReadyError. show runs its checks in a
 * main-thread coroutine. It reports a dead activity or missing form straight to the listener;
 * otherwise it displays the form, and dismissal is reported through onConsentFormDismissed.
 */
package com.appodeal.consent.ump

import android.app.Activity
import android.content.Context
import com.appodeal.ads.ext.asSuccess
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormDismissedListener
import com.appodeal.consent.logger.ConsentLogger
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.google.android.ump.ConsentForm as UmpForm

internal class UmpConsentForm : ConsentForm {
    /**
     * With immediate, code already on the main thread runs at once instead of being re-dispatched.
     */
    private val mainDispatcher = Dispatchers.Main.immediate
    private val scope = CoroutineScope(mainDispatcher)
    /**
     * Stays null until a prepare call succeeds, because only the load success callback writes it.
     */
    private var umpConsentForm: UmpForm? = null

    suspend fun prepare(context: Context): Result<Unit> {
        ConsentLogger.log("[UMP] UmpConsentForm - prepare", null)
        // Switches to the main dispatcher so loadConsentForm is called on the main thread.
        return withContext(mainDispatcher) {
            // Suspends until one of the two load listeners fires.
            suspendCancellableCoroutine { continuation ->
                UserMessagingPlatform.loadConsentForm(
                    context,
                    {
                        umpConsentForm = it
                        ConsentLogger.log("[UMP] UmpConsentForm - OnConsentFormLoadSuccessListener", null)

                        // The returned Result is only ever a success; a load failure is thrown as
                        // an exception instead.
                        continuation.resume(Unit.asSuccess())
                    },
                    {
                        ConsentLogger.log("[UMP] UmpConsentForm - OnConsentFormLoadFailureListener: $it", null)

                        // The failure is converted with toConsentError and thrown from prepare,
                        // and umpConsentForm keeps its previous value.
                        continuation.resumeWithException(it.toConsentError())
                    },
                )
            }
        }
    }

    override fun show(
        activity: Activity,
        onConsentFormDismissedListener: OnConsentFormDismissedListener?,
    ) {
        // show returns at once; the checks and the display run later in this main-thread scope.
        scope.launch {
            // Copied into a local so the null check below smart-casts it for the show call.
            val consentForm = umpConsentForm
            val error: ConsentManagerError? = when {
                // Activity liveness is checked first, so a finishing or destroyed activity is
                // reported even when no form is loaded.
                activity.isFinishing || activity.isDestroyed -> {
                    val message = "Consent form cannot be shown: $activity is not alive"
                    ConsentManagerError.ActivityIsDestroyedError(message)
                        .also { ConsentLogger.log("[UMP] UmpConsentForm - $message", it) }
                }

                consentForm == null -> {
                    val message = "Consent form cannot be shown: umpConsentForm is null"
                    ConsentLogger.log("[UMP] UmpConsentForm - $message", null)
                    ConsentManagerError.FormNotReadyError("umpConsentForm is null")
                }

                else -> {
                    ConsentLogger.log("[UMP] UmpConsentForm - show", null)

                    // The UMP callback fires on dismissal with a null FormError when the form
                    // closed without error.
                    consentForm.show(activity) { formError: FormError? ->
                        onConsentFormDismissed(onConsentFormDismissedListener, formError)
                    }
                    // no error
                    null
                }
            }
            // Only the two failure branches notify the listener here; the display branch notifies
            // later from the dismissal callback.
            if (error != null) {
                onConsentFormDismissedListener?.onConsentFormDismissed(error)
            }
        }
    }

    private fun onConsentFormDismissed(
        onConsentFormDismissedListener: OnConsentFormDismissedListener?,
        formError: FormError?
    ) {
        ConsentLogger.log("[UMP] UmpConsentForm - onConsentFormDismissed: $formError", null)
        // A null formError becomes a null error for the listener, so null means the form closed
        // without error.
        onConsentFormDismissedListener?.onConsentFormDismissed(formError?.toConsentError())
    }
}
