/*
 * Fills a pack row that still needs several rewarded ads; the adapter uses it when the remaining
 * ad count is neither 0 nor 1. While no ad is loaded only the loader bar shows. Once an ad is
 * ready, the ad icon and the viewed/needed counter replace it. A tap passes the mode's value to
 * onClick.
 */
package com.solmetix.findphone.features.musicScreen.musicPacks.adapters

import android.view.View
import com.solmetix.findphone.databinding.AdsMultiItemBinding
import com.solmetix.findphone.features.musicScreen.musicPacks.entity.MusicPacksModeModel

class AdsMultiViewHolder(
    private val binding: AdsMultiItemBinding,
    private val onClick: (Int) -> Unit,
): BaseViewHolder(binding) {

    override fun bind(musicPackModel: MusicPacksModeModel) {
        binding.adsLoaderBar.visibility = if (!musicPackModel.adIsLoaded) View.VISIBLE else View.GONE
        binding.adsIcon.visibility = if (musicPackModel.adIsLoaded) View.VISIBLE else View.GONE
        binding.adsCountText.visibility = if (musicPackModel.adIsLoaded) View.VISIBLE else View.GONE
        // descId is nullable; a null id sets the text to null, leaving the description blank.
        binding.descriptionText.text = musicPackModel.descId?.let { binding.root.context.getString(it) }
        // For example, 2 viewed of 5 needed shows "2/5".
        binding.adsCountText.text =String.format( "%d/%d", musicPackModel.alreadyViewedAds, musicPackModel.necessaryCountAdsForOpen)
        binding.nameText.text = binding.root.context.getString(musicPackModel.titleId)
        binding.root.setOnClickListener { onClick(musicPackModel.value) }
    }
}
