/*
 * Converts dates to and from one fixed text pattern and measures elapsed time in milliseconds. It
 * also defines hour, day and three-hour spans in milliseconds.
 */
package com.solmetix.findphone.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    /**
     * Uses the default locale, so month names and the AM/PM marker follow the device language.
     */
    private val dateFormat = SimpleDateFormat("MMM dd yyyy, hh:mm:ss a")
    private const val hourInMillis = 3600000
    /**
     * 3,600,000 × 24 = 86,400,000 ms.
     */
    const val dayInMillis = hourInMillis * 24
    /**
     * 3,600,000 × 3 = 10,800,000 ms.
     */
    const val hours3InMillis = hourInMillis * 3

    fun toDate(dateString: String): Date? = dateFormat.parse(dateString)

    fun toString(date: Date): String = dateFormat.format(date)

    /**
     * Positive when date is before dateNow. For example, a date one day ago gives about
     * 86,400,000.
     */
    fun getDiffByNowMillis(date: Date, dateNow: Date = Date()) = dateNow.time - date.time
}
