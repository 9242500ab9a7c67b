package com.solmetix.findphone.features.musicScreen.musicSelect

import com.solmetix.findphone.utils.secondToTime

/**
 * Shows the played position; when it reaches the track end, stops playback
 * and moves the seek bar back to the track start.
 */
internal suspend fun LocalMusicFragment.setProgressPlayed(secondProgress: Int){
    // Playback stops only on an exact match with trackEnd; every other value just updates the time
    // text and thumb position.
    if (secondProgress == viewModel.savedMusicEntity.trackEnd){
        playerIsPlaying = false
        binding.seekBarRangedTrack.setSelectedMinValue(viewModel.savedMusicEntity.trackStart,true)
    }
    else {
        binding.startTimeText.text = secondToTime(secondProgress)
        binding.seekBarRangedTrack.setSelectedMinValueWithoutCallback(secondProgress)
    }
}
