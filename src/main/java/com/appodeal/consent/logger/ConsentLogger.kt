/*
 * Writes debug log lines under a fixed tag and appends the current thread to every message;
 * messages over 200 characters are shortened before logging.
 */
package com.appodeal.consent.logger

import android.util.Log

internal object ConsentLogger {

    fun log(message: String) = log(message, null)

    fun log(message: String, throwable: Throwable?) {
        // A 250-character message becomes its first 100 characters, "...", and its last 20
        // characters, so 123 characters in all.
        val formattedMessage = if (message.length > 200) {
            message.take(MAX_SYMBOLS / 2) + "..." + message.takeLast(MAX_SYMBOLS / 10)
        } else {
            message
        }
        Log.d(
            DEBUG_TAG,
            "$formattedMessage, thread ${Thread.currentThread()}",
            throwable
        )
    }

    private const val DEBUG_TAG = "ConsentManager"
    private const val MAX_SYMBOLS = 200
}
