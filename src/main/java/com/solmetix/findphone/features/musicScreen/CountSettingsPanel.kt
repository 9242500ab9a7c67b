package com.solmetix.findphone.features.musicScreen

import com.solmetix.findphone.databinding.CountSettingsPanelViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// A count with its minus and plus buttons; the count shown follows countFlow once observed.
class CountSettingsPanel(
    private val binding: CountSettingsPanelViewBinding,
    private val countFlow: Flow<Int>,
    onCountDownClick: () -> Unit,
    onCountUpClick: () -> Unit
) {
    init {
        binding.btnMinus.setOnClickListener { onCountDownClick() }
        binding.btnPlus.setOnClickListener { onCountUpClick() }
    }

    fun observe(scope: CoroutineScope) = scope.launch {
        countFlow.collect { binding.countText.text = it.toString() }
    }
}
