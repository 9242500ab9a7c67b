/*
 * Shows pack modes as one of three row types, chosen by how many rewarded ads each mode still
 * needs to open. Items are diffed by their value. Taps on open rows go to onClick, and taps on
 * ad-locked rows go to openAdClick, each with the mode's value. The view type ties getItemViewType
 * to the holder that onCreateViewHolder picks.
 */
package com.solmetix.findphone.features.musicScreen.musicPacks.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.solmetix.findphone.coreFeatures.viewHolders.DefaultListAdapter
import com.solmetix.findphone.databinding.AdsMultiItemBinding
import com.solmetix.findphone.databinding.AdsSingleItemBinding
import com.solmetix.findphone.databinding.MusicPackPanelViewBinding
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.features.musicScreen.musicPacks.entity.MusicPacksModeModel

class TestMusicPackAdapter(
    private val onClick: (Int) -> Unit,
    private val openAdClick: (Int) -> Unit
) : DefaultListAdapter<MusicPacksModeModel, BaseViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<MusicPacksModeModel>() {
        /**
         * Rows with the same mode value count as the same item, so a count change rebinds that row
         * in place.
         */
        override fun areItemsTheSame(oldItem: MusicPacksModeModel, newItem: MusicPacksModeModel) =
            oldItem.value == newItem.value

        override fun areContentsTheSame(
            oldItem: MusicPacksModeModel,
            newItem: MusicPacksModeModel
        ) =
            oldItem == newItem && newItem.alreadyViewedAds == oldItem.alreadyViewedAds
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val bindingDefault = MusicPackPanelViewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        val bindingAdsSingle = AdsSingleItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        val bindingAdsMulti = AdsMultiItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        // 0 means no ads left and 1 means one left; any other value, including a negative one when
        // more were viewed than needed, falls to the multi-ad holder.
        return when(viewType) {
            0 -> DefaultViewHolder(binding = bindingDefault, onClick = onClick, selectedMusicPackMode = MusicPackMode.NOTIFICATIONS)
            1 -> AdsSingleViewHolder(binding = bindingAdsSingle, onClick = openAdClick)
            else ->
            {
                AdsMultiViewHolder(binding = bindingAdsMulti, onClick = openAdClick)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * For example, 3 needed and 1 viewed gives 2 and the multi-ad row; 3 viewed gives 0 and the
     * regular row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.necessaryCountAdsForOpen - item.alreadyViewedAds
    }
}
