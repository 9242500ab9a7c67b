/*
 * Flashlight patterns that take their name resource, timing pattern and ID from a matching
 * VibrationMode. Each pattern keeps its own mutable open flag. Through PackMode they can be listed
 * with getValues and unlocked with setIsOpen.
 */
package com.solmetix.findphone.entity

// The flashlight patterns mirror the vibration patterns (names and timings); each opens on its own.
enum class FlashlightMode(
    private val mode: VibrationMode,
    private var isOpen: Boolean
) : PackMode {

    SINGLE(VibrationMode.SINGLE, true),
    DOUBLE(VibrationMode.DOUBLE, true),
    TRIPLE(VibrationMode.TRIPLE, true),
    LONG(VibrationMode.LONG, false),
    WEIDER(VibrationMode.WEIDER, true),
    FOOTBALL(VibrationMode.FOOTBALL, true),
    TIC_TAC(VibrationMode.TIC_TAC, false);

    override val nameId: Int
        get() = mode.nameId
    override val pattern: LongArray
        get() = mode.pattern

    override fun getId(): Int = mode.getId()
    override fun getIsOpen(): Boolean = isOpen
    /**
     * The flag lives on the enum constant, which is shared across the process, so a change here is
     * seen by every holder of that mode.
     */
    override fun setIsOpen(value: Boolean) {
        isOpen = value
    }
    override fun getValues(): Array<PackMode> = entries.toTypedArray()
}
