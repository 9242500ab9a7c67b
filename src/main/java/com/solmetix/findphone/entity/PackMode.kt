/*
 * Decodes Int codes into vibration and flashlight patterns, and declares the PackMode contract
 * that lets both kinds be named, listed and opened or closed through one type.
 */
package com.solmetix.findphone.entity

/**
 * Codes 0 to 6 map in order, and anything else, such as 7 or -1, becomes SINGLE.
 */
fun Int.toVibrationMode(): VibrationMode {
    return when (this) {
        0 -> VibrationMode.SINGLE
        1 -> VibrationMode.DOUBLE
        2 -> VibrationMode.TRIPLE
        3 -> VibrationMode.LONG
        4 -> VibrationMode.WEIDER
        5 -> VibrationMode.FOOTBALL
        6 -> VibrationMode.TIC_TAC
        else -> VibrationMode.SINGLE
    }
}

/**
 * Uses the same code table as toVibrationMode, returning FlashlightMode with the same SINGLE
 * fallback.
 */
fun Int.toFlashlightMode(): FlashlightMode {
    return when (this) {
        0 -> FlashlightMode.SINGLE
        1 -> FlashlightMode.DOUBLE
        2 -> FlashlightMode.TRIPLE
        3 -> FlashlightMode.LONG
        4 -> FlashlightMode.WEIDER
        5 -> FlashlightMode.FOOTBALL
        6 -> FlashlightMode.TIC_TAC
        else -> FlashlightMode.SINGLE
    }
}

// A flashlight or vibration pattern: its name, its on/off timings and whether it is open.
interface PackMode {
    val nameId: Int
    val pattern: LongArray
    fun getId(): Int
    fun getIsOpen(): Boolean
    fun setIsOpen(value: Boolean)
    /**
     * Returns every constant of the implementing enum, so code that holds one mode can list its
     * siblings without naming the concrete type.
     */
    fun getValues(): Array<PackMode>
}
