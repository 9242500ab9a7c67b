/*
 * Binds an unlocked pack row: row and like-icon clicks each report the pack's value, and the like
 * icon is red when isFavorite is set and gray otherwise. The switch reports value along with its
 * new checked state.
 */
package com.solmetix.findphone.features.musicScreen.musicPack.adapters

import com.solmetix.findphone.R
import com.solmetix.findphone.databinding.MusicItemPanelViewBinding
import com.solmetix.findphone.features.musicScreen.musicPack.entity.MusicPackModel
import com.solmetix.findphone.utils.setTextById
import com.solmetix.findphone.utils.setTintColor

class DefaultMusicPackViewHolder(
    val binding: MusicItemPanelViewBinding,
    val onClick: (Int) -> Unit,
    private val onClickFavorite: (Int) -> Unit,
    private val onSelectedClick: (Int, Boolean) -> Unit
) : BaseMusicPackViewHolder(binding) {
    override fun bind(musicPackModel: MusicPackModel) {
        binding.root.setOnClickListener {
            onClick(musicPackModel.value)
        }
        binding.titleMusic.setTextById(musicPackModel.title)
        binding.likeImage.setOnClickListener {
           onClickFavorite(musicPackModel.value)
        }
        val colorTine = if (musicPackModel.isFavorite) {
            R.color.red
        } else {
            R.color.gray
        }
        binding.likeImage.setTintColor(colorTine)
        // Registered before isChecked is assigned below, so that assignment fires this listener.
        // Comparing with isSelectedItem keeps it from reporting the model's own state, so only a
        // toggle away from that state calls onSelectedClick.
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
          if (isChecked != musicPackModel.isSelectedItem) {
              onSelectedClick(musicPackModel.value,isChecked)
          }
        }
        binding.switchView.isChecked = musicPackModel.isSelectedItem
        binding.switchView.setOnClickListener {
            binding.switchView.isChecked
        }
    }
}
