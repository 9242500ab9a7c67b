/*
 * Keeps the alert's running state in companion fields and forwards each change to a single
 * listener callback. register attaches a new receiver to the app-local broadcast manager. After
 * that, each matching broadcast sets isRunning and then invokes listener.
 */
package com.solmetix.findphone.detect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solmetix.findphone.receiverUtils.IntentFilters

// Follows whether the alert (NotificationService) is running, and tells the listener when that changes.
class NotificationServiceStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any action other than SERVICE_STARTED that passes the filter counts as stopped, so the
        // state always follows the last broadcast.
        isRunning = intent.action == SERVICE_STARTED
        listener?.invoke(isRunning)
    }

    companion object {
        private const val SERVICE_STARTED = "android.intent.action.SERVICE_STARTED"

        var isRunning = false
            private set

        var listener: ((isRunning: Boolean) -> Unit)? = null

        /**
         * Each call registers another receiver instance, so calling it twice makes every broadcast
         * update the state and call the listener twice.
         */
        fun register(context: Context) {
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(NotificationServiceStateReceiver(), IntentFilters.filterNotificationServiceState)
        }
    }
}
