/*
 * Sends a consent request by POST to a fixed endpoint, writes the response body to a file, and
 * reports the outcome as a Result. load merges the encoder headers with the headers passed to the
 * constructor and encodes the body with the same encoders. It then opens the connection and hands
 * everything to the post extension. post sets timeouts and headers, writes the body, and on a 2xx
 * code copies the body to the file. It reads the consent status and CMP type from response headers
 * into a ConsentResponse. Other codes and I/O errors become ConsentManagerError failures.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.network.encoders.RequestDataEncoder
import com.appodeal.ads.network.encoders.ext.encodeWith
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ConsentStatus
import com.appodeal.consent.logger.ConsentLogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

internal class FileLoader(
    private val headers: Map<String, List<String>>,
    private val encoders: List<RequestDataEncoder>
) {

    fun load(body: ByteArray?, file: File): Result<ConsentResponse> {
        val url = URL("https://a.appbaqend.com/consent_manager/check")

        val requestData = "[FileLoader] --> POST $url, request body: ${String(body ?: ByteArray(0))}"
        ConsentLogger.log(requestData)

        // Encoder headers are combined with map plus, so a key that appears in a later encoder
        // replaces the earlier value instead of merging with it.
        var headers = encoders.fold(emptyMap<String, List<String>>()) { acc, encoder ->
            acc + encoder.headers
        }.toMutableMap()

        // Configured headers are added on top of the encoder headers; values of shared keys are joined
        headers = headers.toMutableMap().also { result ->
            for ((key, value) in this@FileLoader.headers) {
                // Example: an encoder value ["a"] and a configured value ["a", "b"] for the same
                // key give ["a", "b"] after distinct.
                val existingValues = result[key]
                if (existingValues != null) {
                    result[key] = (existingValues + value).distinct()
                } else {
                    result[key] = value
                }
            }
        }

        val connection = url.openConnection()
        try {
            // A null body is not encoded, and post then writes no output. The connection is
            // disconnected in finally whether post returns success or failure.
            return connection.post(body?.encodeWith(encoders), headers, file)
        } finally {
            if (connection is HttpURLConnection) {
                connection.disconnect()
            }
        }
    }

    private companion object {

        fun URLConnection.post(
            byteArray: ByteArray?,
            headers: Map<String, List<String>>,
            file: File
        ): Result<ConsentResponse> {
            // runCatching turns exceptions thrown outside the inner try into a failed Result,
            // including the RequestError thrown when writing the body fails.
            return runCatching {
                connectTimeout = 20_000
                readTimeout = 20_000
                (this as? HttpURLConnection)?.apply {
                    requestMethod = "POST"
                }

                for (header in headers) {
                    // Several values for one key are sent as a single header joined with ";".
                    setRequestProperty(header.key, header.value.joinToString(";"))
                }

                if (byteArray != null) {
                    doOutput = true
                    var stream: BufferedOutputStream? = null
                    try {
                        stream = BufferedOutputStream(outputStream)
                        stream.write(byteArray)
                    } catch (e: Exception) {
                        throw ConsentManagerError.RequestError(cause = e)
                    } finally {
                        stream?.flush()
                        stream?.close()
                    }
                }

                var inputStream: InputStream? = null
                // The file is opened, which truncates it, before the response code is known, so an
                // error response still leaves an empty file.
                val outputFile = FileOutputStream(file)
                return try {
                    // A connection that is not HTTP reports -1, which falls through to the
                    // InternalError branch.
                    val responseCode = (this as? HttpURLConnection)?.responseCode ?: -1
                    ConsentLogger.log("[FileLoader] <-- POST $responseCode $url")
                    // Accepts every code from 200 to 299.
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode in 201..299) {
                        val headerFields = headerFields.orEmpty()
                        // A missing header, or a value that matches no statusName, falls back to
                        // ConsentStatus.Unknown. The CMP type below falls back to CmpType.None in
                        // the same way.
                        val consentStatus = headerFields["X-ConsentStatus"]?.firstOrNull()
                            .let { name -> ConsentStatus.values().firstOrNull { it.statusName == name } }
                            ?: ConsentStatus.Unknown
                        val cmpType = headerFields["X-CMP-Type"]?.firstOrNull()
                            .let { name -> CmpType.values().firstOrNull { it.typeName == name } }
                            ?: CmpType.None

                        inputStream = this.getInputStream()
                        try {
                            val buffer = ByteArray(1024)
                            while (true) {
                                val bytesRead = inputStream.read(buffer)
                                if (bytesRead == -1) break
                                outputFile.write(buffer, 0, bytesRead)
                            }
                        } catch (error: Throwable) {
                            val message = "POST $responseCode $url"
                            ConsentLogger.log("[FileLoader] <-- $message", error)
                            return ConsentManagerError.RequestError(message, error).asFailure()
                        } finally {
                            inputStream.close()
                        }
                        ConsentResponse(consentStatus, cmpType).asSuccess()
                    } else {
                        val message = "Response code: $responseCode"
                        // For example, 404 gives RequestError, 503 gives ServerError, and 302 or
                        // -1 gives InternalError.
                        when (responseCode) {
                            in 400..499 -> ConsentManagerError.RequestError(message)
                            in 500..599 -> ConsentManagerError.ServerError(message)
                            else -> ConsentManagerError.InternalError(message)
                        }.asFailure()
                    }
                } catch (error: Exception) {
                    // Exceptions from reading the response code or headers, or from opening the
                    // input stream, end up here as a RequestError failure.
                    ConsentLogger.log("[FileLoader] <-- POST $url", error)
                    ConsentManagerError.RequestError("POST $url", error).asFailure()
                } finally {
                    // Runs on every path, including the early return after a read failure, so the
                    // file stream is always closed.
                    inputStream?.close()
                    outputFile.close()
                }
            }
        }
    }
}
