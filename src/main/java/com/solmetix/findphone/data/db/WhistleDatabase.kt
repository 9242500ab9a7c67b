/*
 * Declares an abstract Room database class with six abstract accessors, each returning one DAO
 * type; Room's generated subclass supplies their bodies, so callers reach the DAOs through these
 * getters.
 */
package com.solmetix.findphone.data.db

import androidx.room.RoomDatabase
import effect.EffectDao
import flashlight.FlashlightDao
import music.MusicDao
import profile.ProfileDao
import record.RecordDao
import vibration.VibrationDao

abstract class WhistleDatabase : RoomDatabase() {
    abstract fun getFirstDao(): FlashlightDao
    abstract fun getSecondDao(): MusicDao
    abstract fun getThirdDao(): ProfileDao
    abstract fun getFourthDao(): RecordDao
    abstract fun getFifthDao(): EffectDao
    abstract fun getSixthDao(): VibrationDao

}
