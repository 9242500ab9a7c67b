/*
 * Shows a list of MusicPackModel rows in a RecyclerView, picking one of two row layouts for each
 * item. getItemViewType maps isOpen to a view type, and onCreateViewHolder turns that type into a
 * DefaultMusicPackViewHolder or an AdSingleMusicPackViewHolder. onBindViewHolder then hands the
 * item to that holder's bind. The four constructor callbacks are only passed through to the
 * holders, which call them with the item's value.
 */
package com.solmetix.findphone.features.musicScreen.musicPack

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.solmetix.findphone.coreFeatures.viewHolders.DefaultListAdapter
import com.solmetix.findphone.databinding.AdsMultiMusicPackItemBinding
import com.solmetix.findphone.databinding.MusicItemPanelViewBinding
import com.solmetix.findphone.features.musicScreen.musicPack.adapters.AdSingleMusicPackViewHolder
import com.solmetix.findphone.features.musicScreen.musicPack.adapters.BaseMusicPackViewHolder
import com.solmetix.findphone.features.musicScreen.musicPack.adapters.DefaultMusicPackViewHolder
import com.solmetix.findphone.features.musicScreen.musicPack.entity.MusicPackModel

class TestMusicAdapter(
    private val onClick: (Int) -> Unit,
    private val openAdClick: (Int) -> Unit,
    private val onClickAddFavorite: (Int) -> Unit,
    private val onSelected: (Int, Boolean) -> Unit
) : DefaultListAdapter<MusicPackModel, BaseMusicPackViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMusicPackViewHolder {
        val bindingFull = MusicItemPanelViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val bindingSmall = AdsMultiMusicPackItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Any type other than OpenedType, LockedType included, gets the ad row, which receives
        // only openAdClick.
        return if (viewType == OpenedType) DefaultMusicPackViewHolder(
            bindingFull,
            onClick,
            onClickAddFavorite,
            onSelected
        ) else AdSingleMusicPackViewHolder(
            bindingSmall,
            openAdClick,
        )
    }

    override fun onBindViewHolder(holder: BaseMusicPackViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isOpen) OpenedType else LockedType
    }

    companion object {
        private const val LockedType = 1
        private const val OpenedType = 0
    }

    /**
     * Items are matched by value, so entries sharing a value count as the same item. Contents use
     * data class equality over every field, so a change to isFavorite, isSelectedItem or
     * isAdsLoaded rebinds the row.
     */
    class DiffCallback : DiffUtil.ItemCallback<MusicPackModel>() {
        override fun areItemsTheSame(oldItem: MusicPackModel, newItem: MusicPackModel): Boolean {
            return oldItem.value == newItem.value
        }

        override fun areContentsTheSame(oldItem: MusicPackModel, newItem: MusicPackModel): Boolean {
            return newItem == oldItem
        }
    }
}
