/*
 * Forwards the system screen-off and screen-on broadcasts to a registered ScreenStateListener,
 * mapping each action to exactly one callback.
 */
package com.solmetix.whistlelibrary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ScreenStateReceiver : BroadcastReceiver() {

    private val TAG = javaClass.simpleName

    /**
     * Listener for screen on or screen off events
     */
    interface ScreenStateListener {
        fun screenOn()
        fun screenOff()
    }

    /**
     * Null until setScreenStateListener is called, so screen broadcasts that arrive earlier have
     * no effect.
     */
    private var listener: ScreenStateListener? = null

    /**
     * The parameter is non-null, so a listener, once set, can be replaced but not cleared.
     */
    fun setScreenStateListener(listener: ScreenStateListener) {
        this.listener = listener
    }

    /**
     * A null intent or any other action skips both branches.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.apply {
            if (action == Intent.ACTION_SCREEN_OFF) {
                listener?.screenOff()
            } else if (action == Intent.ACTION_SCREEN_ON){
                listener?.screenOn()
            }
        }
    }

}
