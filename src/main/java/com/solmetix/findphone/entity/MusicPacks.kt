package com.solmetix.findphone.entity

fun Int.toMusicPackMode(): MusicPackMode = MusicPackMode.entries.firstOrNull { it.value == this }
    ?: MusicPackMode.FAVORITES

fun Int.toPacks(): Packs = Packs.entries.firstOrNull { it.value == this } ?: Packs.NOT_1
