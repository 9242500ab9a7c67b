package com.solmetix.findphone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solmetix.findphone.detect.NotificationService
import com.solmetix.findphone.receiverUtils.IntentFilters

// Ends the alert on "action.stop.playing": the notification's Stop button and the end of the melody or the torch.
class StopPlayingReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        context.stopService(Intent(context, NotificationService::class.java))
    }

    companion object {
        // The action comes both through LocalBroadcastManager and through sendBroadcast.
        fun register(context: Context) {
            val receiver = StopPlayingReceiver()
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilters.filterStopPlayingIntent)
            ContextCompat.registerReceiver(
                context, receiver, IntentFilters.filterStopPlayingIntent, ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }
}
