/*
 * Shared settings logic for a music screen, as an interface with default methods. Implementers
 * supply the three shared flows and the three change functions. The defaults clamp pause and
 * repetition values into their bounds and emit results from coroutines on the IO dispatcher. They
 * also build count panels whose buttons step values by one.
 */
package com.solmetix.findphone.features.musicScreen

import com.solmetix.findphone.databinding.CountSettingsPanelViewBinding
import com.solmetix.findphone.entity.MusicPackMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

interface MusicMenuWithSettingsViewModel {
    /**
     * Implementers provide this writable flow, and numberOfRepetitionsFlow exposes the same object
     * as a read-only Flow.
     */
    val _numberOfRepetitionsFlow: MutableSharedFlow<Int>
    val numberOfRepetitionsFlow: Flow<Int>
        get() = _numberOfRepetitionsFlow

    val _durationOfPausesFlow: MutableSharedFlow<Int>
    val durationOfPausesFlow: Flow<Int>
        get() = _durationOfPausesFlow

    val _isPlayedRandomFlow: MutableSharedFlow<Boolean>
    val isPlayedRandomFlow: Flow<Boolean>
        get() = _isPlayedRandomFlow


    /**
     * The null default lets callers omit the pack mode.
     */
    fun changeIsPlayedRandom(musicPackMode: MusicPackMode? = null)

    fun changeNumberOfRepetitions(number: Int)
    fun changeDurationOfPauses(number: Int)

    /**
     * These four helpers pass a fixed step of -1 or +1 to the implementer's change functions.
     */
    fun minusDurationOfPauses() = changeDurationOfPauses(-1)
    fun plusDurationOfPauses() = changeDurationOfPauses(1)
    fun minusNumberOfRepetitions() = changeNumberOfRepetitions(-1)
    fun plusNumberOfRepetitions() = changeNumberOfRepetitions(1)

    /**
     * Each call creates a new IO scope and emits pauses before repetitions. The random flag is
     * emitted by a separate job, so the returned Job may complete before that flag is emitted.
     */
    fun updateSettingsState(durationOfPauses: Int, numberOfRepetitions: Int, isPlayedRandom: Boolean): Job =
        CoroutineScope(Dispatchers.IO).launch {
            _durationOfPausesFlow.emit(durationOfPauses)
            _numberOfRepetitionsFlow.emit(numberOfRepetitions)
            updateIsPlayerRandomState(isPlayedRandom)
        }

    fun updateIsPlayerRandomState(isPlayedRandom: Boolean): Job =
        CoroutineScope(Dispatchers.IO).launch {
            _isPlayedRandomFlow.emit(isPlayedRandom)
        }

    /**
     * Returns the toggled value at once, e.g. false gives true, while the emission runs
     * asynchronously.
     */
    fun updateIsPlayedRandom(oldIsPlayedRandom: Boolean): Boolean {
        val changing = !oldIsPlayedRandom
        updateIsPlayerRandomState(changing)
        return changing
    }

    /**
     * Example: old 10 with step +1 sums to 11, which is above the maximum of 10, so 10 is returned
     * before its emission finishes.
     */
    fun updateNumberOfRepetitionsState(oldNumberOfRepetitions: Int, changingNumberOfRepetitions: Int): Int {
        val result = getValue(
            old = oldNumberOfRepetitions,
            changing = changingNumberOfRepetitions,
            min = minNumberOfRepetitions,
            max = maxNumberOfRepetitions
        )
        updateState(_numberOfRepetitionsFlow, result)
        return result
    }

    /**
     * Example: old 1 with step -1 gives 0, which is below the minimum of 1, so 1 is returned.
     */
    fun updateDurationOfPausesState(oldDurationOfPauses: Int, changingDurationOfPauses: Int): Int {
        val result = getValue(
            old = oldDurationOfPauses,
            changing = changingDurationOfPauses,
            min = minDurationOfPauses,
            max = maxDurationOfPauses
        )
        updateState(_durationOfPausesFlow, result)
        return result
    }

    /**
     * Both callers ignore the returned Job.
     */
    private fun updateState(flow: MutableSharedFlow<Int>, optionValue: Int) =
        CoroutineScope(Dispatchers.IO).launch {
            flow.emit(optionValue)
        }

    // Clamps old + changing into [min, max]
    private fun getValue(old: Int, changing: Int, min: Int, max: Int): Int {
        val possibleResult = old + changing
        return if (possibleResult < min) min
        else if (possibleResult > max) max
        else possibleResult
    }

    /**
     * Bounds are default getters that implementers may override, and they are read on each update.
     */
    val minNumberOfRepetitions: Int get() = 1
    val maxNumberOfRepetitions: Int get() = 10
    val minDurationOfPauses: Int get() = 1
    val maxDurationOfPauses: Int get() = 10

    fun numberOfRepetitionsCountSettingsPanel(binding: CountSettingsPanelViewBinding) =
        CountSettingsPanel(
            binding = binding,
            countFlow = numberOfRepetitionsFlow,
            onCountDownClick = { minusNumberOfRepetitions() },
            onCountUpClick = { plusNumberOfRepetitions() }
        )

    fun durationOfPausesCountSettingsPanel(binding: CountSettingsPanelViewBinding) =
        CountSettingsPanel(
            binding = binding,
            countFlow = durationOfPausesFlow,
            onCountDownClick = { minusDurationOfPauses() },
            onCountUpClick = { plusDurationOfPauses() }
        )
}
