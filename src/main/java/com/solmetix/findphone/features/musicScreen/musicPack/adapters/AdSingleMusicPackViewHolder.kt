/*
 * Binds a locked pack row: a click anywhere on it reports the pack's value through onClick.
 * isAdsLoaded switches between the ad image and a loading bar, so exactly one of them is visible.
 * The title is set through setTextById from the pack's title.
 */
package com.solmetix.findphone.features.musicScreen.musicPack.adapters

import android.view.View
import com.solmetix.findphone.databinding.AdsMultiMusicPackItemBinding
import com.solmetix.findphone.features.musicScreen.musicPack.entity.MusicPackModel
import com.solmetix.findphone.utils.setTextById

class AdSingleMusicPackViewHolder(
    val binding: AdsMultiMusicPackItemBinding,
    val onClick: (Int) -> Unit
) : BaseMusicPackViewHolder(binding) {
    override fun bind(musicPackModel: MusicPackModel) {
        binding.root.setOnClickListener {
            onClick(musicPackModel.value)
        }
        binding.adsImage.visibility = if (musicPackModel.isAdsLoaded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.adsLoaderBar.visibility = if (musicPackModel.isAdsLoaded) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.titleMusic.setTextById(musicPackModel.title)
    }
}
