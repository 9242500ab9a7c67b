package com.solmetix.findphone.entity

import androidx.annotation.StringRes
import com.solmetix.findphone.R

@Suppress("SpellCheckingInspection")
enum class FlashlightMode(
    private val value: Int,
    @StringRes override val nameId: Int,
    private var isOpen: Boolean,
    override val pattern: LongArray
) : PackMode {

    SINGLE(0, R.string.pack_mode_single, true, longArrayOf(0, 500, 300)),
    DOUBLE(
        1, R.string.pack_mode_double,
        true,
        longArrayOf(0, 500, 100, 500)
    ),
    TRIPLE(
        2, R.string.pack_mode_triple,
        true,
        longArrayOf(0, 500, 100, 500, 500, 100)
    ),
    LONG(3, R.string.pack_mode_long, false, longArrayOf(0, 2000, 300)),

    WEIDER(
        4,
        R.string.pack_mode_weider,
        true,
        longArrayOf(0, 300, 100, 300, 100, 300, 100, 300, 50, 100, 50, 100)
    ),

    FOOTBALL(
        5,
        R.string.pack_mode_football,
        true,
        longArrayOf(
            0,
            500,
            100,
            500,
            100,
            300,
            100,
            300,
            100,
            500,
            100
        )
    ),

    TIC_TAC(6, R.string.pack_mode_tick_tack, false, longArrayOf(0, 300, 150, 300, 150));


    override fun getId(): Int = value
    override fun getIsOpen(): Boolean = isOpen
    override fun setIsOpen(value: Boolean) {
        isOpen = value
    }
    override fun getValues(): Array<PackMode> = entries.toTypedArray()
}
